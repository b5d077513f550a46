/*
 * Shows a RecyclerView list of touch-training rows: touch messages in two layouts, two kinds of
 * tooltip and a bare touching row, with each row's view type taken from its TrainTouchType
 * ordinal. update copies the caller's list, records which item is flagged as replaying, and diffs
 * old against new through TrainTouchDiffCallback and AdapterUpdateCallback. onCreateViewHolder and
 * onBindViewHolder pick the matching holder for each type. Message holders route taps to
 * onItemClickListener, which forwards the tapped item to the ReplayTouchListener only while the
 * adapter is enabled and nothing is replaying. replayingMessageId is state shared by update,
 * binding and clicks, and it is cleared by resetReplayingId or by the next update.
 */
package com.quabenor.solvera.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RootOnlyBinding
import app.ui.binding.ReplayTooltipBinding
import app.ui.binding.TooltipBinding
import app.ui.binding.TouchMessageBinding
import app.ui.binding.TouchMeaningCoachMarkBinding
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BraceletColor
import com.quabenor.solvera.models.TouchMessage
import java.util.UUID

class TrainTouchAdapter(val context: Context, val listener: ReplayTouchListener) :
    RecyclerView.Adapter<TrainTouchAdapter.BaseViewHolder>() {

    companion object {
        val TAG = TrainTouchAdapter::class.java.simpleName
    }

    /**
     * getItemViewType returns each constant's ordinal and onCreateViewHolder matches on the same
     * ordinals, so each constant maps to exactly one holder class.
     */
    enum class TrainTouchType {
        TOUCH_MESSAGE,
        TOUCH_MESSAGE_V3,
        GREEN_TOOLTIP,
        TOOLTIP,
        TOUCHING
    }

    /**
     * Mutable row model whose id defaults to a fresh random UUID, so two separately created items
     * are not treated as the same row unless the id is copied across.
     */
    class TrainTouchItem {
        var id: String = UUID.randomUUID().toString()

        /**
         * Defaults to TOUCHING, the row type with no bound content.
         */
        var type: TrainTouchType = TrainTouchType.TOUCHING

        var tooltipText: String? = null
        var testMessage: TouchMessage? = null

        var isReplaying: Boolean = false

        /**
         * Compares type, replay flag, tooltip text and message in that order, and the first
         * difference makes the result false; a null other is also false. Example: same type and
         * text but isReplaying true against false gives false, so DiffUtil rebinds that row and
         * its glow updates.
         */
        fun areContentsTheSame(other: TrainTouchItem?): Boolean {
            if (other == null) return false

            var contentsTheSame = true

            if (type != other.type) {
                contentsTheSame = false
            } else if (isReplaying != other.isReplaying) {
                contentsTheSame = false
            } else if (tooltipText != other.tooltipText) {
                contentsTheSame = false
            } else if (testMessage != other.testMessage) {
                contentsTheSame = false
            }

            return contentsTheSame
        }

        /**
         * Identity needs an equal type and an equal id. Message rows also need a non-null
         * testMessage on both sides, and TOOLTIP rows a non-null tooltipText on both sides;
         * otherwise the pair counts as different items and is removed and inserted rather than
         * changed.
         */
        fun areItemsTheSame(other: TrainTouchItem?): Boolean {
            if (other == null) return false

            if (type != other.type) {
                return false
            } else if (id != other.id) {
                return false
            } else if (type == TrainTouchType.TOUCH_MESSAGE && (testMessage == null || other.testMessage == null)) {
                return false
            } else if (type == TrainTouchType.TOUCH_MESSAGE_V3 && (testMessage == null || other.testMessage == null)) {
                return false
            } else if (type == TrainTouchType.TOOLTIP && (tooltipText == null || other.tooltipText == null)) {
                return false
            }

            return true
        }

        /**
         * Copies field by field and keeps the same id, so an edited copy still matches its source
         * in areItemsTheSame and diffs as a change; the testMessage reference is shared, not
         * duplicated.
         */
        fun copy(): TrainTouchItem {
            val c = TrainTouchItem()
            c.id = id
            c.type = type
            c.tooltipText = tooltipText
            c.testMessage = testMessage
            c.isReplaying = isReplaying
            return c
        }
    }

    /**
     * Adapter-owned snapshot. update replaces it with a fresh list, so later additions or removals
     * in the caller's list don't alter what is displayed.
     */
    private var trainTouchItemList: List<TrainTouchItem> = emptyList()
    /**
     * Passed to the TOUCH_MESSAGE holder on bind. setUserColor triggers no rebind, so a new color
     * appears only on rows bound afterwards.
     */
    private var userColor: Int = 0

    /**
     * We create unique ids for each touch so the DiffUtil can work on it.
     * Also we want to disable the play button when something is playing, just duplicate the variable here (I know... its no good)
     */
    private var replayingMessageId: String? = null

    /**
     * One listener shared by every message holder. A tap is ignored when the adapter is disabled,
     * when some item is replaying, or when the position is out of range, such as NO_POSITION (-1)
     * for a row being removed.
     */
    private val onItemClickListener = object : ItemClickListener {
        override fun onClick(view: View, position: Int) {
            if (!enabled) return

            if (replayingMessageId != null && replayingMessageId!!.isNotEmpty()) return // Only one touch at a time

            if (position >= 0 && position < trainTouchItemList.size) {
                val touchItem = trainTouchItemList[position]

                listener.onReplayTouch(touchItem)
            }
        }
    }

    /**
     * Turns the DiffUtil results into notify calls on this adapter.
     */
    private var trainTouchListUpdateCallback: ListUpdateCallback = AdapterUpdateCallback(this)
    /**
     * Gates clicks and is passed to the message holders as isEnabled.
     */
    private var enabled = true

    override fun getItemCount(): Int {
        return trainTouchItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return trainTouchItemList[position].type.ordinal
    }

    /**
     * Clears the replay state so taps are accepted again. Rows are not rebound, so an existing
     * glow stays until the next update or bind.
     */
    fun resetReplayingId() {
        replayingMessageId = null
    }

    /**
     * Only stores the value; see userColor for when it takes effect.
     */
    fun setUserColor(color: Int) {
        userColor = color
    }

    /**
     * The previous replay id is dropped first and then taken from the new list. If several items
     * are flagged as replaying, the last one in list order wins, and if none is flagged, nothing
     * counts as replaying.
     */
    fun update(updatedTrainTouchItemList: List<TrainTouchItem>) {
        /**
         * When we get an update, it should always set the replaying item, so we should clear it here just in case
         */
        replayingMessageId = null

        // Copy the old list, this makes sure this class doesn't interfere with another class
        val oldTrainTouchItemList: List<TrainTouchItem> = trainTouchItemList.toList()

        // Same with the updated
        trainTouchItemList = updatedTrainTouchItemList.toList()

        // Sniff the replayingTouch here and try to determine who is replaying
        trainTouchItemList.forEach { touchMessageItem ->
            if (touchMessageItem.isReplaying) {
                replayingMessageId = touchMessageItem.id
            }
        }

        // This must run after trainTouchItemList is reassigned, because TrainTouchDiffCallback
        // reads the new list from that field and holds only the old one.
        val diff = DiffUtil.calculateDiff(TrainTouchDiffCallback(oldTrainTouchItemList))

        // Dispatching after the swap means getItemCount already matches the new list when
        // RecyclerView handles the notifications.
        diff.dispatchUpdatesTo(trainTouchListUpdateCallback)
    }

    /**
     * Holder for GREEN_TOOLTIP rows. Its layout is static and it keeps the empty base bind.
     */
    class GreenTooltipViewHolder(val binding: ReplayTooltipBinding) :
        BaseViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): GreenTooltipViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    ReplayTooltipBinding.inflate(layoutInflater, parent, false)

                return GreenTooltipViewHolder(binding)
            }
        }
    }

    /**
     * Holder for TOOLTIP rows; onBindViewHolder writes the text straight into binding.textTooltip.
     */
    class TooltipViewHolder(val binding: TooltipBinding) : BaseViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): TooltipViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = TooltipBinding.inflate(layoutInflater, parent, false)

                return TooltipViewHolder(binding)
            }
        }
    }

    /**
     * Holder for TOUCHING rows, inflating a root-only layout with nothing to bind.
     */
    class TouchingViewHolder(val binding: RootOnlyBinding) : BaseViewHolder(binding.root) {

        companion object {
            fun from(parent: ViewGroup): TouchingViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RootOnlyBinding.inflate(layoutInflater, parent, false)

                return TouchingViewHolder(binding)
            }
        }
    }

    class TouchMessageV3ViewHolder(
        val binding: TouchMessageBinding,
        private val itemClickListener: ItemClickListener
    ) : BaseViewHolder(
        binding.root
    ) {
        /**
         * The click handler is set on each bind, and absoluteAdapterPosition is read when the tap
         * happens, so it reports the row's current position. Nothing is drawn when testMessage is
         * null. The menuIndex selects the color through BraceletColor. The row glows, and the
         * replay button shows at full opacity, only when the adapter is enabled and the row is
         * replaying; otherwise the button's opacity is 0.4.
         */
        fun bindTouch(
            item: TrainTouchItem,
            color: Int,
            isEnabled: Boolean,
            isReplaying: Boolean
        ) {
            super.bind(item)

            itemView.setOnClickListener {
                itemClickListener.onClick(it, absoluteAdapterPosition)
            }

            item.testMessage?.let { touchMessageV3 ->
                val replaying = isEnabled && isReplaying

                // Builds an IntArray of the same length, with each pattern element converted by
                // toInt().
                val pattern = IntArray(touchMessageV3.content.pattern.size) { i ->
                    touchMessageV3.content.pattern[i].toInt()
                }

                binding.touchMessageV3.update(
                    pattern = pattern,
                    color = BraceletColor.fromMenuIndex(touchMessageV3.menuIndex).color,
                    totalDuration = touchMessageV3.content.totalDuration,
                    isGlowing = replaying,
                    enabled = isEnabled
                )


                val alpha = if (replaying) 1.0f else 0.4f
                binding.replayButton.alpha = alpha
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                listener: ItemClickListener
            ): TouchMessageV3ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = TouchMessageBinding.inflate(layoutInflater, parent, false)

                return TouchMessageV3ViewHolder(binding, listener)
            }
        }
    }

    class TouchMessageViewHolder(
        val binding: TouchMeaningCoachMarkBinding,
        private val itemClickListener: ItemClickListener
    ) : BaseViewHolder(
        binding.root
    ) {
        /**
         * Follows the same flow as the V3 holder, but it passes the raw pattern and the adapter's
         * userColor, and it marks the view as selected while replaying.
         */
        fun bindTouch(
            item: TrainTouchItem,
            color: Int,
            isEnabled: Boolean,
            isReplaying: Boolean
        ) {
            super.bind(item)

            itemView.setOnClickListener {
                itemClickListener.onClick(it, absoluteAdapterPosition)
            }

            item.testMessage?.let { touchMessage ->
                val replaying = isEnabled && isReplaying

                binding.touchMessage.update(
                    touchMessage.content.pattern,
                    color,
                    touchMessage.content.totalDuration,
                    isGlowing = replaying,
                    enabled = isEnabled,
                    isSelected = replaying
                )

                val alpha = if (replaying) 1.0f else 0.4f
                binding.replayButton.alpha = alpha
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                listener: ItemClickListener
            ): TouchMessageViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = TouchMeaningCoachMarkBinding.inflate(layoutInflater, parent, false)

                return TouchMessageViewHolder(binding, listener)
            }
        }
    }

    /**
     * Inner class, so it reads the adapter's current trainTouchItemList as the new list. It
     * therefore relies on that field still holding the list that update just assigned.
     */
    inner class TrainTouchDiffCallback(private val oldTrainTouchItemList: List<TrainTouchItem>) :
        DiffUtil.Callback() {
        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // The receiver is the new item and the argument is the old one; both comparison
            // methods treat the two sides symmetrically.
            return trainTouchItemList[newItemPosition].areContentsTheSame(oldTrainTouchItemList[oldItemPosition])
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return trainTouchItemList[newItemPosition].areItemsTheSame(oldTrainTouchItemList[oldItemPosition])
        }

        override fun getNewListSize(): Int {
            return trainTouchItemList.size
        }

        override fun getOldListSize(): Int {
            return oldTrainTouchItemList.size
        }
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder for this item's type, since
     * both read the same type ordinal. For message rows, isReplaying comes from comparing the
     * item's id with replayingMessageId, not from the item's own flag, so after resetReplayingId a
     * rebind shows every row as not replaying.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val trainTouchItem = trainTouchItemList[position]
        when (trainTouchItem.type) {
            TrainTouchType.TOUCH_MESSAGE -> {
                val isReplaying = replayingMessageId == trainTouchItem.id

                (holder as TouchMessageViewHolder).bindTouch(
                    trainTouchItem,
                    userColor,
                    enabled,
                    isReplaying
                )
            }

            TrainTouchType.TOUCH_MESSAGE_V3 -> {
                val isReplaying = replayingMessageId == trainTouchItem.id

                (holder as TouchMessageV3ViewHolder).bindTouch(
                    trainTouchItem,
                    userColor,
                    enabled,
                    isReplaying
                )
            }

            TrainTouchType.GREEN_TOOLTIP -> {
                // GREEN_TOOLTIP and TOUCHING rows only reach the empty base bind.
                holder.bind(trainTouchItem)
            }

            TrainTouchType.TOOLTIP -> {
                (holder as TooltipViewHolder).binding.textTooltip.setText(trainTouchItem.tooltipText)

                holder.bind(trainTouchItem)
            }

            TrainTouchType.TOUCHING -> {
                (holder as TouchingViewHolder).bind(trainTouchItem)
            }
        }
    }

    /**
     * Matches viewType against the type ordinals, and any unmatched value falls back to a TOUCHING
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TrainTouchType.TOUCH_MESSAGE.ordinal -> {
                TouchMessageViewHolder.from(parent, onItemClickListener)
            }

            TrainTouchType.TOUCH_MESSAGE_V3.ordinal -> {
                TouchMessageV3ViewHolder.from(parent, onItemClickListener)
            }

            TrainTouchType.GREEN_TOOLTIP.ordinal -> {
                GreenTooltipViewHolder.from(parent)
            }

            TrainTouchType.TOOLTIP.ordinal -> {
                TooltipViewHolder.from(parent)
            }

            TrainTouchType.TOUCHING.ordinal -> {
                TouchingViewHolder.from(parent)
            }

            else -> {
                TouchingViewHolder.from(parent)
            }
        }
    }

    /**
     * Common holder type that lets one adapter serve all five layouts. bind is empty by default,
     * and none of the holders here override it.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: TrainTouchItem) {}
    }

    /**
     * Forwards each DiffUtil operation one to one to the matching range notify call and passes
     * change payloads through unchanged.
     */
    class AdapterUpdateCallback(val adapter: RecyclerView.Adapter<BaseViewHolder>) : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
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

    /**
     * Lets holders report taps by position without knowing the item list.
     */
    interface ItemClickListener {
        fun onClick(view: View, position: Int)
    }

    /**
     * Receives the tapped item itself from onItemClickListener, not a copy.
     */
    interface ReplayTouchListener {
        fun onReplayTouch(item: TrainTouchItem)
    }
}
