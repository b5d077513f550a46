/*
 * Shows an incoming request as a fixed caption plus the sender's fromUserName. bind keeps the
 * request so the tap listener set in init can pass it to clickInItem, and taps before bind do
 * nothing.
 */
package app.heart.ui

import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.R
import com.quabenor.heart.entities.Request
import app.ui.binding.RequestItemIncomingBinding

class RequestReceivedViewHolder(
    private val binding: RequestItemIncomingBinding,
    private val clickInItem: (Request) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            currentRequest?.let { clickInItem(it) }
        }
    }

    private var currentRequest: Request? = null

    fun bind(request: Request) {
        this.currentRequest = request
        val binding = this.binding

        binding.requestSenderText.text = binding.root.context.getString(R.string.request_sender)
        binding.fromUser.text = request.fromUserName
    }
}
