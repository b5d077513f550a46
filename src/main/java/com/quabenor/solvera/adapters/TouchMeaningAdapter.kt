/*
 * Lists touch-meaning library items in a RecyclerView and picks a row layout by the generation of
 * each item's message content. update sorts the incoming list newest first, stores it, and runs
 * DiffUtil against a snapshot of the previous list. AdapterUpdateCallback then turns the diff
 * result into item-range notifications. Display state shared by all rows (the two colors and the
 * enabled flag) is held in the adapter, and any change to it rebinds every row. Row and options
 * clicks go through adapter-owned listeners that filter them before forwarding to the
 * TouchMeaningListener passed in.
 */
package com.quabenor.solvera.adapters

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TouchMeaningItemBinding
import app.ui.binding.TouchMeaningV3ItemBinding
import com.quabenor.solvera.models.TouchMessageContent
import java.util.Comparator
import com.quabenor.solvera.models.MessageGeneration

class TouchMeaningAdapter(val context: Context, val listener: TouchMeaningListener)
    : RecyclerView.Adapter<TouchMeaningAdapter.TouchMeaningViewHolder>() {

    internal var touchMeaningItemList: List<TouchMeaningLibraryItem> = mutableListOf()
        private set
    /**
     * Forwards DiffUtil results to this adapter's notifyItem range methods.
     */
    private var touchMeaningListUpdateCallback: AdapterUpdateCallback = AdapterUpdateCallback(this)

    private val onItemClickListener: ItemClickListener

    private val onOptionsClickListener: OptionsClickListener

    private var userColor: Int = 0

    /**
     * The early return skips the full rebind that notifyDataSetChanged triggers when the color is
     * unchanged.
     */
    fun setUserColor(color: Int) {
        if (color == userColor) return
        userColor = color
        notifyDataSetChanged()
    }

    private var partnerUserColor: Int = 0

    fun setPartnerColor(color: Int) {
        if (color == partnerUserColor) return
        partnerUserColor = color
        notifyDataSetChanged()
    }

    private var enabled = true

    /**
     * Disabling rebinds every row so each shows its disabled look; while false, the item click
     * listener also drops replay taps.
     */
    fun setEnabled(enable: Boolean) {
        if (enabled == enable) return
        enabled = enable
        notifyDataSetChanged()
    }

    /**
     * V1 and V2 share the V2 holder and layout; only V3 selects the V3 layout in
     * onCreateViewHolder.
     */
    enum class ViewType {
        V1, V2, V3
    }

    init {
        this.onItemClickListener = object : ItemClickListener {
            override fun onClick(view: View, position: Int) {
                // Replay taps are dropped while any item is replaying, while the adapter is
                // disabled, or when the position is outside the list, e.g. the -1 NO_POSITION
                // reported for a holder whose row is being removed.
                val isReplaying = touchMeaningItemList.any { item -> item.isReplaying }
                if (enabled && !isReplaying && position >= 0 && position < touchMeaningItemList.size) {
                    listener.onReplayTouch(touchMeaningItemList[position])
                }
            }
        }
        this.onOptionsClickListener = object : OptionsClickListener {
            override fun onClick(view: View?) {
                // Null views are dropped because onMeaningOptions takes a non-null View.
                if (view != null) {
                    listener.onMeaningOptions(view)
                }
            }
        }
    }

    override fun getItemCount(): Int = touchMeaningItemList.size

    /**
     * Maps the item's message generation to a ViewType ordinal: SECOND to V2 and THIRD to V3.
     */
    override fun getItemViewType(position: Int): Int =
        when (touchMeaningItemList[position].touchMessageContent.generation) {
            MessageGeneration.SECOND -> ViewType.V2.ordinal
            MessageGeneration.THIRD -> ViewType.V3.ordinal
        }

    fun update(updatedTouchMeaningList: List<TouchMeaningLibraryItem>) {
        // toList copies the current list, so the diff keeps comparing against the old contents
        // after the field is reassigned.
        val oldTouchMeaningList = touchMeaningItemList.toList()
        // Assigned before calculateDiff because TouchMeaningDiffCallback reads the new list from
        // this field; the diff runs on the calling thread before any notification is dispatched.
        touchMeaningItemList = updatedTouchMeaningList.sortedWith(TimestampComparator())
        DiffUtil.calculateDiff(TouchMeaningDiffCallback(oldTouchMeaningList, this))
            .dispatchUpdatesTo(touchMeaningListUpdateCallback)
    }

    private fun bind(holder: TouchMeaningViewHolder, item: TouchMeaningLibraryItem, position: Int) {
        val isReplaying = item.isReplaying
        // The view type is recomputed from the item, so the cast matches the holder class that
        // onCreateViewHolder built for that same type.
        when (getItemViewType(position)) {
            ViewType.V1.ordinal, ViewType.V2.ordinal -> {
                val v2ViewHolder = holder as TouchMeaningV2ViewHolder
                v2ViewHolder.bind(item, userColor, partnerUserColor, enabled, isReplaying)
            }
            ViewType.V3.ordinal -> {
                val v3ViewHolder = holder as TouchMeaningV3ViewHolder
                v3ViewHolder.bind(item, userColor, partnerUserColor, enabled, isReplaying)
            }
        }
    }

    override fun onBindViewHolder(holder: TouchMeaningViewHolder, position: Int) {
        bind(holder, touchMeaningItemList[position], position)
    }

    private fun createViewHolder(parent: ViewGroup, isV3: Boolean): TouchMeaningViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (isV3) {
            val binding = TouchMeaningV3ItemBinding.inflate(inflater, parent, false)
            return TouchMeaningV3ViewHolder(binding, this.onItemClickListener, this.onOptionsClickListener)
        } else {
            val binding = TouchMeaningItemBinding.inflate(inflater, parent, false)
            return TouchMeaningV2ViewHolder(binding, this.onItemClickListener, this.onOptionsClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TouchMeaningViewHolder =
        createViewHolder(parent, viewType == ViewType.V3.ordinal)

    // Orders items by timestamp, newest first.
    internal class TimestampComparator : Comparator<TouchMeaningLibraryItem> {
        override fun compare(first: TouchMeaningLibraryItem?, second: TouchMeaningLibraryItem?): Int {
            // Arguments are swapped so that later timestamps sort first; e.g. timestamps 5 and 9
            // give compareValues(9, 5) > 0, placing the 9 item before the 5 item. A null item
            // throws through the !! operator.
            return compareValues(second!!.touchMessageContent.timestamp, first!!.touchMessageContent.timestamp)
        }
    }

    inner class TouchMeaningV2ViewHolder(override val binding: TouchMeaningItemBinding,
                                         itemClickListener: ItemClickListener,
                                         optionsClickListener: OptionsClickListener) :
        TouchMeaningViewHolder(binding, itemClickListener, optionsClickListener) {
        override fun bind(item: TouchMeaningLibraryItem,
                          userColor: Int,
                          partnerColor: Int,
                          isEnabled: Boolean,
                          isReplaying: Boolean) {
            // The row glows and shows as selected, with the replay button fully opaque, only when
            // the adapter is enabled and this item is replaying; otherwise the button is dimmed to
            // 0.4 alpha.
            val userView = isEnabled && isReplaying

            binding.touchMeaningName.text = item.name
            binding.newMeaningBadge.visibility = if (item.isNew) View.VISIBLE else View.GONE

            item.touchMessageContent.let { touch ->
                binding.touchMeaning.update(
                    touch.pattern,
                    item.startColor,
                    item.endColor,
                    touch.totalDuration,
                    isGlowing = userView,
                    enabled = isEnabled,
                    isSelected = userView
                )
            }

            binding.replayButton.alpha = if (userView) 1.0f else 0.4f

            bindItemView()
            bindOptionsButton(item, binding.meaningOptions)
        }
    }

    inner class TouchMeaningV3ViewHolder(override val binding: TouchMeaningV3ItemBinding,
                                         itemClickListener: ItemClickListener,
                                         optionsClickListener: OptionsClickListener) :
        TouchMeaningViewHolder(binding, itemClickListener, optionsClickListener) {
        override fun bind(item: TouchMeaningLibraryItem,
                          userColor: Int,
                          partnerColor: Int,
                          isEnabled: Boolean,
                          isReplaying: Boolean) {
            val userView = isEnabled && isReplaying

            binding.touchMeaningName.text = item.name
            binding.newMeaningBadge.visibility = if (item.isNew) View.VISIBLE else View.GONE

            item.touchMessageContent.let { touch ->
                binding.touchMeaningV3.update(
                    pattern = touch.pattern.map(Number::toInt).toIntArray(),
                    startColor = item.startColor,
                    endColor = item.endColor,
                    totalDuration = touch.totalDuration,
                    isGlowing = userView,
                    enabled = isEnabled)
            }

            binding.replayButton.alpha = if (userView) 1.0f else 0.4f

            bindItemView()
            bindOptionsButton(item, binding.meaningOptions)
        }
    }

    abstract class TouchMeaningViewHolder(open val binding: ViewBinding,
                                          private val itemClickListener: ItemClickListener,
                                          private val optionsClickListener: OptionsClickListener) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The position is read from absoluteAdapterPosition at click time, not at bind time, so it
         * stays current after rows move without a rebind.
         */
        fun bindItemView() {
            this.itemView.setOnClickListener {
                itemClickListener.onClick(it, this.absoluteAdapterPosition)
            }
        }

        /**
         * The tapped view's tag is set to the item so that the options listener, which receives
         * only the view, can tell which item's options were requested.
         */
        fun bindOptionsButton(item: TouchMeaningLibraryItem, optionsView: View) {
            optionsView.setOnClickListener {
                it.tag = item
                optionsClickListener.onClick(it)
            }
        }

        abstract fun bind(item: TouchMeaningLibraryItem,
                          userColor: Int,
                          partnerColor: Int,
                          isEnabled: Boolean,
                          isReplaying: Boolean)
    }

    data class TouchMeaningLibraryItem(val id: String,
                                       val name: String,
                                       val touchMessageContent: TouchMessageContent,
                                       val isReplaying: Boolean,
                                       val isNew: Boolean,
                                       val startColor: Int,
                                       val endColor: Int) {
        /**
         * Identity is the id alone, so DiffUtil treats rows with equal ids as the same item and
         * reports a move or change rather than a removal plus an insertion.
         */
        fun areItemsTheSame(other: TouchMeaningLibraryItem?): Boolean {
            if (other == null) return false
            if (this.id != other.id) return false
            return true
        }

        /**
         * id and isNew are not compared, so an update that differs only in isNew produces no
         * change notification for that row.
         */
        fun areContentsTheSame(other: TouchMeaningLibraryItem?): Boolean {
            return other != null &&
                this.name == other.name &&
                this.startColor == other.startColor &&
                this.endColor == other.endColor &&
                this.isReplaying == other.isReplaying &&
                this.touchMessageContent == other.touchMessageContent
        }
    }

    interface ItemClickListener {
        fun onClick(view: View, position: Int)
    }

    interface OptionsClickListener {
        fun onClick(view: View?)
    }

    /**
     * Callbacks to the host: a replay request for a tapped row, and the options view whose tag
     * holds its item.
     */
    interface TouchMeaningListener {
        fun onReplayTouch(touchMeaning: TouchMeaningLibraryItem)
        fun onMeaningOptions(view: View)
    }

    /**
     * Compares the snapshot taken in update against the adapter's current list, which must already
     * hold the new, sorted items.
     */
    class TouchMeaningDiffCallback(private val oldTouchMeaningLibraryItemList: List<TouchMeaningLibraryItem>,
                                   private val adapter: TouchMeaningAdapter) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldTouchMeaningLibraryItemList.size
        }

        override fun getNewListSize(): Int {
            return adapter.touchMeaningItemList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newTouchMeaningLibraryItem = adapter.touchMeaningItemList[newItemPosition]
            val oldTouchMeaningLibraryItem = oldTouchMeaningLibraryItemList[oldItemPosition]
            return newTouchMeaningLibraryItem.areItemsTheSame(
                oldTouchMeaningLibraryItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newTouchMeaningLibraryItem = adapter.touchMeaningItemList[newItemPosition]
            val oldTouchMeaningLibraryItem = oldTouchMeaningLibraryItemList[oldItemPosition]
            return newTouchMeaningLibraryItem.areContentsTheSame(
                oldTouchMeaningLibraryItem)
        }
    }

    class AdapterUpdateCallback(val adapter: RecyclerView.Adapter<TouchMeaningViewHolder>) :
        ListUpdateCallback {

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        /**
         * The diff callback doesn't override getChangePayload, so the payload arrives as null and
         * changed rows are fully rebound.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }
    }

    companion object {
        val TAG: String = TouchMeaningAdapter::class.java.simpleName
    }
}
