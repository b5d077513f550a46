/*
 * Shows heartbeat items as cards in a list where the user can pick one card or clear the pick, and
 * reports each pick to the outer listener. updateHeartbeatList wraps incoming items with no
 * selection, and a card click builds a new list with the selection toggled. Both paths end in
 * updateInnerList, which sets the display flags, swaps in the new list and lets DiffUtil compute
 * the changes. AdapterUpdateCallback turns those changes into notify calls. ChooseDiffCallback
 * reads the adapter's current list as the new side of the diff, so the list must be swapped before
 * the diff runs.
 */
package com.quabenor.heart.ui.request.choose.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChooseHeartbeatItemBinding
import com.quabenor.heart.entities.HeartbeatItem
import heartbeat.items.HeartMemoryStorageInfo

class ChooseHeartbeatAdapter(
    private val listener: OnHeartbeatSelectedListener
) :
    RecyclerView.Adapter<ChooseHeartbeatAdapter.HeartbeatViewHolder>() {
    /**
     * Replaced as a whole on each update and never edited in place once installed; each click maps
     * it into a new list of copies.
     */
    private var chooseHeartbeatList: List<ChooseHeartbeatItem> =
        emptyList()

    data class ChooseHeartbeatItem(
        var item: HeartbeatItem,
        var isSelected: Boolean = false,
        var showAsSelected: Boolean = false
    ) {
        // The wrapped item and the two selection flags count as content, so a diff rebinds a row
        // when its data or its selection state changes.
        fun areContentsTheSame(other: ChooseHeartbeatItem): Boolean {
            return item == other.item && isSelected == other.isSelected &&
                showAsSelected == other.showAsSelected
        }

        // Identity is localId alone, so an item whose other fields change keeps its row and is
        // rebound in place rather than removed and reinserted.
        fun areItemsTheSame(other: ChooseHeartbeatItem): Boolean {
            return other.item.localId == item.localId
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnHeartbeatSelectedListener {
        fun onHeartbeatItemSelected(item: HeartbeatItem?)
    }

    /**
     * Passes DiffUtil's batched results to the range notify calls, so only the affected rows are
     * rebound or animated.
     */
    class AdapterUpdateCallback(
        val adapter: RecyclerView.Adapter<HeartbeatViewHolder>
    ) :
        ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position, count)
        }
    }

    private val callback = AdapterUpdateCallback(this)

    /**
     * Each incoming item starts unselected, so a refresh drops any current pick without calling
     * the outer listener.
     */
    fun updateHeartbeatList(items: List<HeartbeatItem>) {
        val newList = items.map { heartbeatItem ->
            ChooseHeartbeatItem(heartbeatItem)
        }
        updateInnerList(newList)
    }

    private fun updateInnerList(newList: List<ChooseHeartbeatItem>) {
        // While nothing is selected, every item is shown at full opacity
        val noneSelected = newList.none { it.isSelected }
        // Once one item is selected, every flag becomes false, so only the selected card stays
        // opaque. With none selected, all three of three items get true.
        newList.forEach { item ->
            item.showAsSelected = noneSelected
        }
        val oldList = chooseHeartbeatList
        // Must be assigned before calculateDiff, because ChooseDiffCallback reads
        // chooseHeartbeatList as the new list; assigning it afterwards would diff the old list
        // against itself.
        chooseHeartbeatList = newList
        val diffResult = DiffUtil.calculateDiff(ChooseDiffCallback(oldList))
        diffResult.dispatchUpdatesTo(callback)
    }

    open class HeartbeatViewHolder(
        open val binding: ChooseHeartbeatItemBinding,
        private val onItemSelectedListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The position is read when the click happens, not when the row was bound, so a row that
         * has moved since still maps to its current index. It can be -1 (NO_POSITION), which the
         * click handler's range check rejects.
         */
        private fun bindItemViewClick() {
            itemView.setOnClickListener {
                onItemSelectedListener.onItemClick(absoluteAdapterPosition)
            }
        }

        fun bind(item: HeartbeatItem, isSelected: Boolean, showAsSelected: Boolean) {
            // The card dims only when this item is unselected while some other item is selected;
            // 0x42 is 66 of 255, about 26% opacity.
            val showDeselected = !isSelected && !showAsSelected
            binding.cardView.background.alpha = if (showDeselected) 0x42 else 0xFF
            binding.cardView.setCardBackgroundColor(item.color)
            binding.heartbeatName.text = item.name
            val memInfo = HeartMemoryStorageInfo.fromHeartbeatItem(item)
            // A non-empty local Uri takes precedence over a storage reference. If there is a
            // memory but neither source is set, no photo call is made.
            if (memInfo.hasMemory) {
                if(memInfo.imageUri != Uri.EMPTY) {
                    binding.heartAnimationView.setPhoto(memInfo.imageUri)
                } else if(memInfo.storageReference != null){
                    binding.heartAnimationView.setPhoto(memInfo.storageReference, memInfo.imageTimestamp)
                }
            } else {
                binding.heartAnimationView.reset()
            }
            // Only the selected card plays its pattern. isSelected is part of a row's contents, so
            // a change of selection rebinds the old and new rows and stops the previous animation.
            if (isSelected) {
                binding.heartAnimationView.startPlaying(item.pattern)
            } else {
                binding.heartAnimationView.stopPlaying()
            }
            bindItemViewClick()
        }

    }


    /**
     * Declared inner so it can read the adapter's current list as the new list.
     */
    inner class ChooseDiffCallback(
        private val oldItemList: List<ChooseHeartbeatItem>
    ) :
        DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return chooseHeartbeatList[newItemPosition].areItemsTheSame(oldItemList[oldItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return chooseHeartbeatList[newItemPosition].areContentsTheSame(oldItemList[oldItemPosition])
        }

        override fun getNewListSize(): Int {
            return chooseHeartbeatList.size
        }

        override fun getOldListSize(): Int {
            return oldItemList.size
        }

    }

    private val itemSelectedListener = object : OnItemClickListener {
        override fun onItemClick(position: Int) {
            // Rejects NO_POSITION and clicks on rows that no longer exist after the list shrank.
            if (position >= 0 && position < chooseHeartbeatList.size) {
                val clickedItem = chooseHeartbeatList[position]
                // Clicking the selected card clears the pick and reports null. For example, with A
                // selected, clicking B yields A false, B true and C false, and B is reported. The
                // listener is called before updateInnerList redraws.
                val newList = if (clickedItem.isSelected) {
                    chooseHeartbeatList.map { item ->
                        item.copy(isSelected = false)
                    }.also { listener.onHeartbeatItemSelected(null) }
                } else {
                    chooseHeartbeatList.map { item ->
                        item.copy(isSelected = item.item.localId == clickedItem.item.localId)
                    }.also { listener.onHeartbeatItemSelected(clickedItem.item) }
                }
                updateInnerList(newList)
            }
        }

    }

    override fun getItemCount(): Int {
        return chooseHeartbeatList.size
    }

    override fun onBindViewHolder(holder: HeartbeatViewHolder, position: Int) {
        val item = chooseHeartbeatList[position]
        holder.bind(item.item, item.isSelected, item.showAsSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartbeatViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ChooseHeartbeatItemBinding.inflate(inflater, parent, false)
        // All holders share the one click listener, which resolves the item from the position
        // passed to it.
        return HeartbeatViewHolder(binding, itemSelectedListener)
    }

}
