/*
 * Lists pending entries in a RecyclerView: received heartbeats, received requests and sent
 * requests. Each PendingItem's type number picks the layout and view holder in onCreateViewHolder.
 * onBindViewHolder casts the item to the PendingItem subtype that matches the holder. Every tap is
 * wrapped in the PendingItemAction case for its row before it reaches the shared listener.
 */
package app.heart.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import heartbeat.items.PendingItem
import heartbeat.items.PendingItemType
import heartbeat.items.PendingItemTypeHolder
import app.ui.binding.HeartbeatItemBinding2
import app.ui.binding.RequestItemIncomingBinding
import app.ui.binding.RequestItemOutgoingBinding

class PendingItemsAdapter(
    private val pendingItems: List<PendingItem>,
    private val heartColorHelper: HeartColorMapper,
    private val clickListener: PendingItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = pendingItems.size

    /**
     * Every item must implement PendingItemTypeHolder, or this cast throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = (pendingItems[position] as PendingItemTypeHolder).type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PendingHeartbeatViewHolder -> {
                holder.bind((pendingItems[position] as PendingItem.PendingHeartbeatReceivedItemHolder).item)
            }
            is RequestViewHolder -> {
                // RequestViewHolder is only built for REQUEST_SENT, so its row holds a
                // PendingRequestSentItemHolder.
                holder.bind((pendingItems[position] as PendingItem.PendingRequestSentItemHolder).item)
            }
            is RequestReceivedViewHolder -> {
                holder.bind((pendingItems[position] as PendingItem.PendingRequestReceivedItemHolder).item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // A type with no branch here throws IllegalStateException, so a new PendingItemType value
        // needs a layout and holder added here and a bind case above.
        return when (viewType) {
            PendingItemType.HEARTBEAT_RECEIVED.type -> {
                val binding: HeartbeatItemBinding2 =
                    HeartbeatItemBinding2.inflate(layoutInflater, parent, false)
                PendingHeartbeatViewHolder(binding, heartColorHelper) {
                    // The wrapper type tells the listener which kind of row sent the click, since
                    // heartbeats and both request kinds share one callback.
                    clickListener.onClicked(PendingItemAction.HeartbeatReceivedItem(it))
                }
            }
            PendingItemType.REQUEST_RECEIVED.type -> {
                val binding = RequestItemIncomingBinding.inflate(layoutInflater, parent, false)
                RequestReceivedViewHolder(binding) {
                    clickListener.onClicked(PendingItemAction.RequestReceivedItem(it))
                }
            }
            PendingItemType.REQUEST_SENT.type -> {
                val binding = RequestItemOutgoingBinding.inflate(layoutInflater, parent, false)
                RequestViewHolder(binding) {
                    clickListener.onClicked(PendingItemAction.RequestSentItem(it))
                }
            }
            else -> throw IllegalStateException("Invalid type: $viewType")
        }
    }
}
