package app.heart.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RequestItemOutgoingBinding
import com.quabenor.heart.entities.Request2

class RequestViewHolder(private val binding: RequestItemOutgoingBinding, private val clickInItem: (Request2)->Unit) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Reads currentRequest at click time, so a recycled holder reports its latest bind; clicks
        // before any bind are ignored.
        binding.root.setOnClickListener {
            currentRequest?.let(clickInItem)
        }
    }

    private var currentRequest: Request2? = null

    fun bind(request: Request2) {
        currentRequest = request
        binding.toUser.text = request.toUser
    }
}
