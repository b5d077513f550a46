/*
 * Shows one outgoing Request's recipient in a RecyclerView row and reports each row tap with the
 * Request most recently bound.
 */
package app.heart.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RequestItemOutgoingBinding
import com.quabenor.heart.entities.Request

class RequestViewHolder(private val binding: RequestItemOutgoingBinding, private val clickInItem: (Request)->Unit) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // Taps before the first bind find no request and are ignored.
            currentRequest?.let(clickInItem)
        }
    }

    private var currentRequest: Request? = null

    fun bind(request: Request) {
        currentRequest = request
        binding.toUser.text = request.toUser
    }
}
