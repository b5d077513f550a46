/*
 * Shows a list of LibraryItem entries in a RecyclerView, where each item's own type number picks
 * between a heartbeat card and a spacer line. getItemViewType reads that number,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only heartbeat
 * cards, leaving spacer rows as inflated. Card taps go from the view holder to the shared click
 * listener.
 */
package app.heart.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.heartcommon.extensions.HeartColorMapper
import heartbeat.items.HeartItem
import heartbeat.items.HeartItemClickListener
import heartbeat.items.HeartItemType
import heartbeat.items.LibraryItem
import heartbeat.items.LibraryItemTypeHolder
import app.ui.binding.HeartCardBinding
import app.ui.binding.TopLineBinding

class LibraryHeartAdapter(
    private val context: Context,
    private val libraryItems: List<LibraryItem>,
    private val heartColorHelper: HeartColorMapper,
    private val clickListener: HeartItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = libraryItems.size

    /**
     * Every item must implement LibraryItemTypeHolder, or this cast throws ClassCastException, and
     * the type it returns must be one that onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int): Int = (libraryItems[position] as LibraryItemTypeHolder).type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LibraryHeartbeatViewHolder -> {
                // A LibraryHeartbeatViewHolder is only made for the HEARTBEAT type, so the item at
                // this position is expected to be a LibraryHeartItemHolder.
                holder.bind((libraryItems[position] as LibraryItem.LibraryHeartItemHolder).item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HeartItemType.HEARTBEAT.type -> {
                val binding: HeartCardBinding =
                    HeartCardBinding.inflate(layoutInflater, parent, false)
                // The listener gets the item wrapped as HeartItem.HeartItemHolder, not the
                // bare HeartbeatItem.
                LibraryHeartbeatViewHolder(context, binding, heartColorHelper) {
                    clickListener.onClicked(HeartItem.HeartItemHolder(it))
                }
            }
            HeartItemType.SPACER.type -> {
                val binding = TopLineBinding.inflate(layoutInflater, parent, false)
                BindingViewHolder(binding)
            }
            else -> throw IllegalStateException("Invalid type: $viewType")
        }
    }
}
