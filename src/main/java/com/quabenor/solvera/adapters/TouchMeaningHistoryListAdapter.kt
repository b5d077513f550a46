/*
 * Shows the history messages that have no meaning assigned as a tappable list and tracks which one
 * is selected. A new message list and a selection change both go through updateInnerList. It swaps
 * historyList first and then diffs it against the previous list, so rows are notified by range
 * instead of redrawn. Each row uses one of two holders, chosen by the message's generation. A row
 * is tinted with the partner color for received messages and the user color otherwise. A tap
 * reports the message to the HistoryListener and then rebuilds the list with only that message
 * marked selected.
 */
package com.quabenor.solvera.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ReplayTouchMessageBinding
import app.ui.binding.TouchMessageV3ReplayBinding
import com.quabenor.solvera.models.HistoryMessage
import com.quabenor.solvera.models.MessageGeneration

class TouchMeaningHistoryListAdapter(
   private val listener: HistoryListener,
) : RecyclerView.Adapter<TouchMeaningHistoryListAdapter.BaseViewHolder>() {


   /**
    * This list is replaced whole and never changed in place. It is internal because
    * HistoryDiffCallback reads the new list from here.
    */
   internal var historyList: List<TouchMeaningHistoryItem> = emptyList()
   /**
    * This starts at -1, so the first call to a color setter with any other value triggers a
    * redraw.
    */
   private var userColor = -1
   private var partnerColor = -1
   private val callback = AdapterUpdateCallback(this)

   /**
    * Fresh items are built instead of flipping flags in place, so the old list keeps its states
    * for the diff. Selecting B while A is selected changes the contents of A and B only. Every
    * item sharing selectedId becomes selected.
    */
   private fun updateAdapterSelectedItem(selectedId: String) {
      updateInnerList(historyList.map {
         TouchMeaningHistoryItem(it.message).apply {
            isSelected = (it.message.id == selectedId)
         }
      })
   }

   /**
    * historyList must be assigned before calculateDiff runs, because the diff callback reads the
    * new list from the adapter.
    */
   private fun updateInnerList(items: List<TouchMeaningHistoryItem>) {
      val oldList = historyList
      historyList = items
      val diffResult = DiffUtil.calculateDiff(HistoryDiffCallback(oldList, this))
      diffResult.dispatchUpdatesTo(callback)
   }

   override fun getItemCount(): Int {
      return historyList.size
   }

   override fun getItemViewType(position: Int): Int {
      val item = historyList[position]
      // The when has no else branch, so it must cover every MessageGeneration value.
      return when (item.message.content.generation) {
         MessageGeneration.THIRD -> TouchMeaningHistoryItem.ViewType.V3.ordinal
         MessageGeneration.SECOND -> TouchMeaningHistoryItem.ViewType.V2.ordinal
      }
   }

   fun setPartnerColor(color: Int) {
      if (partnerColor == color) return
      partnerColor = color

      // Every row's tint depends on these colors, so all rows are redrawn. An unchanged value
      // returns early.
      notifyDataSetChanged()
   }

   fun setUserColor(color: Int) {
      if (userColor == color) return
      userColor = color

      notifyDataSetChanged()
   }

   fun updateHistoryMessages(items: List<HistoryMessage>) {
      // Only messages without an assigned meaning are listed
      val finalMessageList = items
         .filter { it.meaningId == null }
         .map { TouchMeaningHistoryItem(it) }
      // Selection is not carried over, so every item in a new list starts unselected.
      updateInnerList(finalMessageList)
   }

   override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
      val item = historyList[position]
      val messageColor = if (item.message.isReceived) partnerColor else userColor
      val itemViewType = getItemViewType(position)
      when (itemViewType) {
         TouchMeaningHistoryItem.ViewType.V2.ordinal -> {
            (holder as TouchMessageViewHolder).bind(item.message, messageColor, item.isSelected)
         }
         TouchMeaningHistoryItem.ViewType.V3.ordinal -> {
            (holder as TouchMessageV3ViewHolder).bind(item.message, messageColor, item.isSelected)
         }
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      // Any view type other than V3 gets the V2 holder.
      return if (viewType == TouchMeaningHistoryItem.ViewType.V3.ordinal) {
         TouchMessageV3ViewHolder(TouchMessageV3ReplayBinding.inflate(inflater, parent, false), onItemSelectedListener)
      } else {
         TouchMessageViewHolder(ReplayTouchMessageBinding.inflate(inflater, parent, false), onItemSelectedListener)
      }
   }

   private val onItemSelectedListener = object : OnItemSelectedListener {
      override fun onViewSelected(position: Int) {
         // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) when the holder is
         // detached from the adapter, so out-of-range positions are ignored. The listener is told
         // before the selection is rebuilt.
         if ((position >= 0) && (position < historyList.size)) {
            listener.onHistoryItemSelected(historyList[position].message)
            updateAdapterSelectedItem(historyList[position].message.id)
         }
      }
   }


   interface OnItemSelectedListener {
      fun onViewSelected(position: Int)
   }


   open class BaseViewHolder(
      open val binding: ViewBinding,
      private val onItemSelectedListener: OnItemSelectedListener
   ) : RecyclerView.ViewHolder(binding.root) {

      fun bindItemViewClick() {
         // The listener is set again on every bind. It reads the position at click time, so a
         // recycled holder reports its current row.
         itemView.setOnClickListener {
            onItemSelectedListener.onViewSelected(absoluteAdapterPosition)
         }
      }

   }


   class TouchMessageViewHolder(
      override val binding: ReplayTouchMessageBinding,
      onItemSelectedListener: OnItemSelectedListener
   ) : BaseViewHolder(binding, onItemSelectedListener) {

      fun bind(item: HistoryMessage, messageColor: Int, selected: Boolean) {
         // Selection is shown through the root view's selected state. The touch view itself always
         // gets isSelected = false.
         binding.root.isSelected = selected
         binding.touchMessage.update(
            pattern = item.content.pattern,
            color = messageColor,
            totalDuration = item.content.totalDuration,
            isGlowing = false,
            enabled = true,
            isSelected = false,
         )
         bindItemViewClick()
      }

   }


   class TouchMessageV3ViewHolder(
      override val binding: TouchMessageV3ReplayBinding,
      onItemSelectedListener: OnItemSelectedListener
   ) : BaseViewHolder(binding, onItemSelectedListener) {

      fun bind(item: HistoryMessage, messageColor: Int, selected: Boolean) {
         binding.root.isSelected = selected
         binding.touchMessageV3.update(
            pattern = item.content.pattern.map { it.toInt() }.toIntArray(),
            color = messageColor,
            totalDuration = item.content.totalDuration,
            isGlowing = false,
            enabled = true,
         )
         bindItemViewClick()
      }

   }


   class AdapterUpdateCallback(
      val adapter: RecyclerView.Adapter<BaseViewHolder>,
   ) : ListUpdateCallback {

      override fun onInserted(position: Int, count: Int) {
         // These methods forward each DiffUtil result to the matching range notification, passing
         // any payload through unchanged.
         adapter.notifyItemRangeInserted(position, count)
      }

      override fun onRemoved(position: Int, count: Int) {
         adapter.notifyItemRangeRemoved(position, count)
      }

      override fun onMoved(fromPosition: Int, toPosition: Int) {
         adapter.notifyItemMoved(fromPosition, toPosition)
      }

      override fun onChanged(position: Int, count: Int, payload: Any?) {
         adapter.notifyItemRangeChanged(position, count, payload)
      }

   }


   data class TouchMeaningHistoryItem(
      var message: HistoryMessage
   ) {

      /**
       * This is declared in the body, not the constructor, so equals, hashCode and copy ignore it.
       */
      var isSelected: Boolean = false

      fun areItemsTheSame(other: TouchMeaningHistoryItem): Boolean {
         // Items are matched by message id alone.
         return other.message.id == message.id
      }

      // Only the selection state is compared as content
      fun areContentsTheSame(other: TouchMeaningHistoryItem): Boolean {
         // A message whose other fields change under the same id produces no change notification.
         return isSelected == other.isSelected
      }

      enum class ViewType {
         V2, V3
      }

   }


   private class HistoryDiffCallback(
      private val oldItemList: List<TouchMeaningHistoryItem>,
      private val adapter: TouchMeaningHistoryListAdapter,
   ) : DiffUtil.Callback() {

      override fun getOldListSize(): Int {
         return oldItemList.size
      }

      override fun getNewListSize(): Int {
         return adapter.historyList.size
      }

      override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
         // The old list is captured at construction, while the new list is read live from the
         // adapter at each call.
         return adapter.historyList[newItemPosition].areItemsTheSame(oldItemList[oldItemPosition])
      }

      override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
         return adapter.historyList[newItemPosition].areContentsTheSame(oldItemList[oldItemPosition])
      }

   }


   interface HistoryListener {
      fun onHistoryItemSelected(message: HistoryMessage)
   }

}
