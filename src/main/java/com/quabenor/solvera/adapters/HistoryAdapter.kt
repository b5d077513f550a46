/*
 * Shows a history of touch messages in a RecyclerView, one row per message, with eight row layouts
 * chosen by direction, by whether the row is the last of its kind, and by which pattern view draws
 * it. `update()` turns `HistoryMessage` objects into `HistoryListItem`s through
 * `ChatHistory.parseHistoryList`, records which message is replaying, and diffs the new list
 * against the old one. The diff result reaches the RecyclerView through `ListUpdateCallback`,
 * which also asks the listener to scroll to the top after inserts. Each view holder shares
 * `MessageViewHolder.bind` for the replay highlight, the offline error, the add-meaning button and
 * the coach mark, then draws the pattern and adds its own labels. The adapter-level state
 * (`enabled`, both colours and the replaying id) is read on every bind, so changing it forces a
 * rebind, and taps are forwarded only while `enabled` is true and no message is replaying.
 */
package com.quabenor.solvera.adapters

import app.ui.binding.MeaningCoachMarkBinding
import app.ui.binding.ReceivedTouchMessageBinding
import app.ui.binding.SentTouchMessageBinding
import app.ui.binding.SentTouchMessageBinding2
import app.ui.binding.TouchMeaningCoachMarkBinding2
import app.ui.binding.TouchMeaningDetailBinding
import app.ui.binding.TouchMessageSentBinding
import app.ui.binding.TouchMessageV3Binding

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.components.TouchMessageV3View
import com.quabenor.solvera.components.TouchMessageView
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.ChatHistory
import com.quabenor.solvera.helpers.ChatHistory.Companion.capitalize
import com.quabenor.solvera.models.HistoryMessage

/**
 * The `context` passed in is used for colours, formatting and preferences, while rows are inflated
 * from the parent's context. The listener receives selection, add-meaning and scroll requests from
 * the adapter, its holders and the diff callback.
 */
class HistoryAdapter(
    private val context: Context,
    val touchSelectedListener: TouchSelectionListener
) : RecyclerView.Adapter<HistoryAdapter.MessageViewHolder>() {

    /**
     * Built once with this adapter, so every diff dispatched by `update()` goes through the same
     * callback and triggers the same scroll-to-top behaviour.
     */
    private val listUpdateCallback = ListUpdateCallback(this, touchSelectedListener)
    /**
     * Holds the id of the message flagged `isReplaying` in the last `update()`, or is cleared to
     * empty. `onBindViewHolder` compares each row's id with it to decide the highlight, and the
     * click handler drops taps unless it is empty.
     */
    private var replayingMessageId: String = ""
    /**
     * Set during binding when the first saved meaning's row is bound. The next `update()` then
     * redraws every row once before diffing and resets the flag. Dismissing the coach mark resets
     * it without a redraw.
     */
    private var needToClearCoachMarkSharedPreferences: Boolean = false
    /**
     * Replaced as a whole by `update()` and never changed in place. The order and type of its
     * items are decided by `ChatHistory.parseHistoryList`, and positions from the RecyclerView
     * index straight into it.
     */
    internal var historyListItems: List<HistoryListItem> = mutableListOf()
    /**
     * Read on every bind to find the first saved meaning, which decides whether a row shows the
     * coach mark.
     */
    private val bondAppPrefs = BondAppPrefs(context)

    /**
     * Unlike the colour setters, this one has no equality check, so assigning the same value still
     * redraws every row. Turning it off also drops the replaying id, so no row stays highlighted.
     */
    var enabled: Boolean = false
        set(value) {
            field = value

            if (enabled.not()) {
                replayingMessageId = ""
            }

            notifyDataSetChanged()
        }

    /**
     * Used as the single colour of received rows, and as the start colour fallback for rows with a
     * meaning. An unchanged value returns early, avoiding a full redraw.
     */
    var receivedColor: Int = ContextCompat.getColor(context, R.color.touch_gradient_default_end_color)
        set(value) {
            if (field == value) return

            field = value
            notifyDataSetChanged()
        }

    /**
     * Used as the single colour of sent rows, and as the end colour fallback for rows with a
     * meaning. The same equality guard applies here.
     */
    var sentColor: Int = ContextCompat.getColor(context, R.color.touch_gradient_default_end_color)
        set(value) {
            if (field == value) return

            field = value
            notifyDataSetChanged()
        }

    /**
     * Implemented by the screen that owns the list. `onTouchSelected` comes from row taps,
     * `onAddTouchMeaning` from a row's meaning button, and the two scroll calls from binding and
     * from diff inserts.
     */
    interface TouchSelectionListener {
        fun onTouchSelected(message: HistoryMessage)
        fun onAddTouchMeaning(messageId: String, pattern: List<Long>, isReceived: Boolean)
        fun onScrollToPosition(position: Int)
        fun onScrollToTop()
    }

    override fun getItemCount(): Int {
        return historyListItems.size
    }

    /**
     * The view type is the enum ordinal, decoded by matching ordinals in `onCreateViewHolder`, so
     * both sides stay consistent if the enum entries are reordered.
     */
    override fun getItemViewType(position: Int): Int {
        return historyListItems[position].type.ordinal
    }

    /**
     * Order matters here. The old list is captured before replacement so the diff can compare both
     * lists. The replaying id is recomputed from scratch, so it is cleared when no message is
     * flagged. A pending coach-mark redraw runs before the diff is dispatched.
     */
    fun update(historyMessages: List<HistoryMessage>) {
        val oldList = historyListItems
        historyListItems = ChatHistory.parseHistoryList(historyMessages)
        replayingMessageId = ""
        // When several messages are flagged as replaying, the last one in the input wins. For
        // example, ids A and C both flagged leaves C highlighted.
        for (historyMessage in historyMessages) {
            if (historyMessage.isReplaying) {
                replayingMessageId = historyMessage.id
            }
        }
        // `notifyDataSetChanged` rebinds every visible row against the new list. The flag is
        // cleared only after that call.
        if (needToClearCoachMarkSharedPreferences) {
            notifyDataSetChanged()
            needToClearCoachMarkSharedPreferences = false
        }

        // On the first load there is nothing to diff, so all rows are announced as one insert.
        // This call goes directly to the adapter and not through `listUpdateCallback`, so
        // `onScrollToTop` is not called for it.
        if (oldList.isEmpty()) {
            notifyItemRangeInserted(0, historyListItems.size)
        } else {
            val diffUtilCallback = object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldList.size

                override fun getNewListSize(): Int = historyListItems.size

                // Identity is the message id alone. A message whose type changes, for example from
                // `LAST_SENT` to `SENT` when a newer sent message arrives, is therefore matched
                // and reported as changed rather than removed and re-added.
                override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                    return historyListItems[newPosition].areItemsTheSame(oldList[oldPosition])
                }

                // Contents compare the whole message with `==` plus the item type, so any field
                // difference or a type change makes DiffUtil rebind that row.
                override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                    return historyListItems[newPosition].areContentsTheSame(oldList[oldPosition])
                }
            }

            // `calculateDiff` runs synchronously on the calling thread and detects moves by
            // default. Its cost grows with the sizes of both lists.
            val result = DiffUtil.calculateDiff(diffUtilCallback)
            result.dispatchUpdatesTo(listUpdateCallback)
        }
    }

    /**
     * Gathers everything a row needs from adapter state and preferences, then hands it to the
     * holder in one `bind` call. `isFirstSavedMeaning` must be set before `bind` because `bind`
     * reads it to show the coach mark.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {

        val item = historyListItems[position]
        // A row is a replay candidate only when its id equals the recorded replaying id. `bind`
        // further requires `enabled` before actually highlighting it.
        val highlighted = replayingMessageId == item.message.id

        val firstSavedId = bondAppPrefs.meanings.firstSavedMeaningId()
        val meaningId = item.message.meaningId

        // A null `firstSavedId` never matches, so no row shows the coach mark when the preference
        // returns null.
        holder.isFirstSavedMeaning = firstSavedId != null && firstSavedId == meaningId
        // Each time the matching row is bound, preferences are updated, a full redraw is queued
        // for the next `update()`, and the list is asked to scroll to this position.
        if (holder.isFirstSavedMeaning) {
            bondAppPrefs.meanings.setUserSavedMeanings()
            needToClearCoachMarkSharedPreferences = true
            touchSelectedListener.onScrollToPosition(position)
        }
        // The message timestamp passes through `DateUtils.convertUnixToTimeMillis` before
        // formatting. `ChatHistory` produces both display strings from the adapter's context.
        val dateTime = ChatHistory.getFormattedTime(
            DateUtils.convertUnixToTimeMillis(item.message.content.timestamp),
            context
        )
        val duration = ChatHistory.getFormattedDuration(
            item.message.content.totalDuration,
            context
        )
        holder.bind(item, enabled, highlighted, dateTime, duration, receivedColor, sentColor)
    }

    /**
     * Each branch pairs one enum ordinal with one binding class and holder class. Every holder
     * receives the adapter's `onItemClickListener`, which is declared further down but is already
     * initialised by the time the RecyclerView first requests a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HistoryListItem.ItemType.RECEIVED.ordinal ->
                ReceivedViewHolder(
                    TouchMeaningCoachMarkBinding2.inflate(
                        layoutInflater,
                        parent,
                        false
                    ),
                    onItemClickListener,
                    touchSelectedListener
                )
            HistoryListItem.ItemType.SENT.ordinal ->
                SentViewHolder(
                    MeaningCoachMarkBinding.inflate(layoutInflater, parent, false),
                    onItemClickListener,
                    touchSelectedListener
                )
            HistoryListItem.ItemType.LAST_RECEIVED.ordinal ->
                LastReceivedViewHolder(
                    ReceivedTouchMessageBinding.inflate(layoutInflater, parent, false),
                    onItemClickListener,
                    touchSelectedListener
                )
            HistoryListItem.ItemType.LAST_SENT.ordinal ->
                LastSentViewHolder(
                    SentTouchMessageBinding.inflate(layoutInflater, parent, false),
                    onItemClickListener,
                    touchSelectedListener
                )
            HistoryListItem.ItemType.RECEIVED_V3.ordinal ->
                ReceivedV3ViewHolder(
                    TouchMessageV3Binding.inflate(layoutInflater, parent, false),
                    onItemClickListener,
                    touchSelectedListener
                )
            HistoryListItem.ItemType.SENT_V3.ordinal ->
                SentV3ViewHolder(
                    TouchMessageSentBinding.inflate(layoutInflater, parent, false),
                    onItemClickListener,
                    touchSelectedListener
                )
            HistoryListItem.ItemType.LAST_RECEIVED_V3.ordinal ->
                LastReceivedV3ViewHolder(
                    TouchMeaningDetailBinding.inflate(layoutInflater, parent, false),
                    onItemClickListener,
                    touchSelectedListener
                )
            HistoryListItem.ItemType.LAST_SENT_V3.ordinal ->
                LastSentV3ViewHolder(
                    SentTouchMessageBinding2.inflate(layoutInflater, parent, false),
                    onItemClickListener,
                    touchSelectedListener
                )
            else ->
                // Unknown view types fall back to a received message.
                ReceivedViewHolder(
                    TouchMeaningCoachMarkBinding2.inflate(layoutInflater, parent, false),
                    onItemClickListener,
                    touchSelectedListener
                )
        }
    }

    /**
     * Both fields are `var`, but the adapter only reads them. Items are built by
     * `ChatHistory.parseHistoryList` and replaced as a whole list by `update()`.
     */
    class HistoryListItem(var message: HistoryMessage, var type: ItemType) {
        /**
         * Entries with the `LAST_` prefix get their own holders, which carry extra labels, and the
         * `V3` entries draw the pattern with `TouchMessageV3View` instead of `TouchMessageView`.
         */
        enum class ItemType {
            LAST_RECEIVED, LAST_SENT, RECEIVED, SENT, LAST_RECEIVED_V3, LAST_SENT_V3, RECEIVED_V3, SENT_V3
        }

        fun areContentsTheSame(other: HistoryListItem): Boolean {
            return other.message == this.message && type == other.type
        }

        fun areItemsTheSame(other: HistoryListItem): Boolean {
            return other.message.id == this.message.id
        }
    }

    /**
     * Base class for all eight row holders. Subclasses supply the views as abstract properties
     * initialised from their bindings. Those properties are assigned only after this constructor
     * and `init` finish, so nothing in this class may read them before `bind` is called.
     */
    abstract class MessageViewHolder(
        itemView: View,
        private val viewClickListener: MessageClickListener,
        private val touchSelectedListener: TouchSelectionListener
    ) : RecyclerView.ViewHolder(itemView) {

        abstract val meaningButton: Button
        abstract val replayButton: ImageView
        abstract val touchDateTime: TextView
        abstract val touchDuration: TextView
        abstract val touchError: TextView
        abstract val meaningCoachMark: ConstraintLayout
        abstract val meaningCloseCoachMark: ImageView
        abstract val meaningNameTextView: TextView

        /**
         * Each holder builds its own preferences object from the row's context. The hint flag and
         * meaning state are read and written through it.
         */
        val bondAppPrefs = BondAppPrefs(itemView.context)
        var touchEnabled = false
        var highlighted = false
        /**
         * Set in `bind`. Both are false when the message already has a `meaningId`. Otherwise only
         * the side matching the direction becomes true: right for received rows, left for sent
         * rows.
         */
        var isSwipeableRight = false
        var isSwipeableLeft = false
        /**
         * Written by the adapter just before each `bind`, and true only for the row of the first
         * saved meaning.
         */
        var isFirstSavedMeaning = false
        /**
         * Replaced with a fresh set on each hint run, so `abortAnimation` acts on the latest one.
         */
        open var animatorSet = AnimatorSet()
        /**
         * Null here. The two last-sent holders override it to call `abortAnimation`.
         */
        open var cancelAnimationMethod: (() -> Unit)? = null

        init {
            // The binding is inflated with `attachToRoot` false, so at construction the view has
            // no parent and `rootView` resolves to the row view itself, making the whole row the
            // tap target.
            itemView.rootView.setOnClickListener { onRootClicked(it) }
        }

        private fun onRootClicked(view: View) {
            // `absoluteAdapterPosition` can be `RecyclerView.NO_POSITION` (-1) while a row is
            // being removed or changed. The adapter's `onClick` rejects negative and out-of-range
            // positions.
            viewClickListener.onClick(view, absoluteAdapterPosition)
        }

        /**
         * Hides the coach mark only on this row, then tells the adapter to drop its pending full
         * redraw.
         */
        private fun onCoachMarkDismissed(view: View) {
            meaningCoachMark.visibility = View.GONE
            viewClickListener.dismissCoachmark()
        }

        /**
         * Reads the item captured when the button's listener was set in `bind`. It sends the
         * message id, its pattern and its direction, so the listener knows which message the
         * meaning belongs to.
         */
        private fun onMeaningAddClicked(item: HistoryListItem, view: View) {
            val touchId = item.message.id
            touchSelectedListener.onAddTouchMeaning(
                touchId,
                item.message.content.pattern,
                item.message.isReceived
            )
        }

        /**
         * Turns the hint preference off before stopping, so a still-queued hint `Runnable` that
         * checks it will not start a new animation. If the set is running, the row is slid back to
         * zero translation over 100 ms, because cancelling alone would leave it wherever the nudge
         * stopped.
         */
        open fun abortAnimation() {
            bondAppPrefs.meanings.meaningShowHint = false
            if (animatorSet.isRunning) {
                animatorSet.pause()
                ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X.name, 0f).run {
                    duration = 100L
                    start()
                }
            }
            // Listeners are removed before `cancel()` so the cancel does not fire `onAnimationEnd`
            // on the old listener.
            animatorSet.apply {
                removeAllListeners()
                cancel()
            }
        }

        /**
         * Nudges the given view left and back twice: -40, -26, -40 then 0 px, pauses 2000 ms, then
         * repeats the same four steps. Each step runs 300 ms, so a full run takes 8 × 300 + 2000 =
         * 4400 ms. Each step has only an end value, so it starts from the view's current
         * translation.
         */
        fun animateMeaningHint(view: View) {
            val translationKey = View.TRANSLATION_X
            val animators = listOf(
                ObjectAnimator.ofFloat(view, translationKey.name, -40f).run {
                    duration = 300
                    this
                },
                ObjectAnimator.ofFloat(view, translationKey.name, -26f)
                    .run {
                        duration = 300
                        this
                    },
                ObjectAnimator.ofFloat(view, translationKey.name, -40f).run {
                    duration = 300
                    this
                },
                ObjectAnimator.ofFloat(view, translationKey.name, 0f).run {
                    duration = 300
                    this
                },
                ObjectAnimator.ofFloat(view, translationKey.name, -40f)
                    .run {
                        startDelay = 2000
                        duration = 300
                        this
                    },
                ObjectAnimator.ofFloat(view, translationKey.name, -26f)
                    .run {
                        duration = 300
                        this
                    },
                ObjectAnimator.ofFloat(view, translationKey.name, -40f).run {
                    duration = 300
                    this
                },
                ObjectAnimator.ofFloat(view, translationKey.name, 0f).run {
                    duration = 300
                    this
                }
            )
            // The previous set loses its listeners before it is cancelled, so its end callback
            // cannot fire for an aborted run.
            animatorSet.removeAllListeners()
            animatorSet.cancel()
            animatorSet = AnimatorSet()
            animatorSet.run {
                // Set on the `AnimatorSet`, this interpolator applies to every child step,
                // overriding the steps' own interpolators.
                interpolator = AccelerateDecelerateInterpolator()
                // Each call uses a new set with its own listener.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // Turning the preference off when the run finishes means the hint plays at
                        // most once per setting of the flag, because both the `Runnable` and
                        // `bind` check it first.
                        bondAppPrefs.meanings.meaningShowHint = false
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
                // `playSequentially` chains the eight steps in list order, so each step's start
                // delay counts from the end of the previous step.
                playSequentially(animators)
                start()
            }
        }

        /**
         * Shared part of every row's binding. It sets the highlight alpha, the visibility of the
         * date, duration and error texts, the add-meaning button, swipe sides and the coach mark,
         * then formats the date. Subclasses call it first and then draw the pattern.
         */
        open fun bind(
            item: HistoryListItem,
            isEnabled: Boolean,
            isReplaying: Boolean,
            dateTime: String,
            duration: String,
            receivedColor: Int,
            sentColor: Int
        ) {
            touchEnabled = isEnabled
            // A replaying row is highlighted only while the adapter is enabled. Disabled rows all
            // use the dimmed alpha.
            this.highlighted = isEnabled && isReplaying
            replayButton.alpha = if (this.highlighted) 1f else 0.4f
            touchDateTime.alpha = if (this.highlighted) 1f else 0.4f
            // `INVISIBLE` keeps the date's space in the layout when the date is hidden. The
            // duration below uses `GONE`, so it takes no space unless the row is highlighted.
            touchDateTime.visibility = if (touchEnabled) View.VISIBLE else View.INVISIBLE
            touchDuration.alpha = if (this.highlighted) 1f else 0.4f
            touchDuration.text = duration
            touchDuration.visibility = if (this.highlighted) View.VISIBLE else View.GONE
            // While disabled, every row shows the offline string. When enabled, the error stays
            // `INVISIBLE` rather than `GONE`, keeping the row's height stable.
            if (!isEnabled) {
                val offlineText = touchError.context.getString(R.string.touch_history_offline)
                touchError.text = offlineText
                touchError.visibility = View.VISIBLE
            } else {
                touchError.visibility = View.INVISIBLE
            }

            // A message that already has a meaning cannot be swiped and has no add button.
            if (item.message.meaningId != null) {
                isSwipeableLeft = false
                isSwipeableRight = false
                meaningButton.visibility = View.GONE
            } else {
                if (item.message.isReceived) {
                    isSwipeableRight = true
                } else {
                    isSwipeableLeft = true
                }

                meaningButton.visibility = View.VISIBLE
                // The listener is set on every bind so it captures the current item, because
                // recycled holders are rebound to different messages.
                meaningButton.setOnClickListener { onMeaningAddClicked(item, it) }
            }

            // `setOnClickListener(null)` still marks the coach mark as clickable, so taps on it
            // are consumed there instead of reaching the row's click handler. Only the close
            // button dismisses it.
            if (isFirstSavedMeaning) {
                meaningCoachMark.visibility = View.VISIBLE
                meaningCoachMark.setOnClickListener(null)
                meaningCloseCoachMark.setOnClickListener { onCoachMarkDismissed(it) }
            } else {
                meaningCoachMark.visibility = View.GONE
            }

            // The trailing period depends on `isReplaying`, not on `highlighted`, so a replaying
            // row gets it even while disabled.
            formatDateTimeText(dateTime, isReplaying)
        }

        /**
         * The base rows always capitalise the date through `ChatHistory`'s `capitalize` extension
         * and add a period when the row is replaying. The last-received and last-sent holders
         * override this to skip capitalisation when not replaying.
         */
        open fun formatDateTimeText(dateTime: String, isReplaying: Boolean) {
            touchDateTime.text =
                if (isReplaying) dateTime.capitalize() + "." else dateTime.capitalize()
        }

        /**
         * Status 0, 1 and 2 select the pending, sent and failed icons. Any other value leaves the
         * image the view already shows, which on a recycled row is the previous message's icon.
         */
        fun formatSentStatusImage(sentStatusImage: ImageView, highlighted: Boolean, status: Int){
            sentStatusImage.alpha = if (highlighted) 1f else 0.4f
            when (status) {
                0 -> {
                    sentStatusImage.setImageResource(R.drawable.ic_touch_list_sent_pending)
                }
                1 -> {
                    sentStatusImage.setImageResource(R.drawable.ic_touch_list_sent_sent)
                }
                2 -> {
                    sentStatusImage.setImageResource(R.drawable.ic_touch_list_sent_failed)
                }
            }
        }
    }

    /**
     * Draws the pattern with `TouchMessageView`. A message with a meaning name gets a gradient
     * from its own colours, falling back to the received and sent colours. Otherwise it gets one
     * colour chosen by direction.
     */
    abstract class TextMessageViewHolder(
        itemView: View,
        clickListener: MessageClickListener,
        touchSelectedListener: TouchSelectionListener
    ) : MessageViewHolder(itemView, clickListener, touchSelectedListener) {

        abstract val touchMessageView: TouchMessageView

        override fun bind(
            item: HistoryListItem,
            isEnabled: Boolean,
            isReplaying: Boolean,
            dateTime: String,
            duration: String,
            receivedColor: Int,
            sentColor: Int
        ) {
            super.bind(item, isEnabled, isReplaying, dateTime, duration, receivedColor, sentColor)
            // Each colour falls back on its own. For example, a meaning with only a start colour
            // draws from that colour to `sentColor`.
            if (item.message.meaningName != null) {
                meaningNameTextView.text = item.message.meaningName
                meaningNameTextView.visibility = View.VISIBLE
                val startColor = item.message.meaningStartColor ?: receivedColor
                val endColor = item.message.meaningEndColor ?: sentColor
                touchMessageView.update(
                    item.message.content.pattern,
                    startColor,
                    endColor,
                    item.message.content.totalDuration,
                    this.highlighted,
                    touchEnabled,
                    this.highlighted,
                    item.message.isReceived.not()
                )
            } else {
                // `INVISIBLE` keeps the name's space, so rows with and without a meaning keep the
                // same layout.
                meaningNameTextView.visibility = View.INVISIBLE
                touchMessageView.update(
                    item.message.content.pattern,
                    if (item.message.isReceived) receivedColor else sentColor,
                    item.message.content.totalDuration,
                    this.highlighted,
                    touchEnabled,
                    this.highlighted,
                    item.message.isReceived.not()
                )
            }
        }
    }

    /**
     * Same colour rules as `TextMessageViewHolder`, but drawn by `TouchMessageV3View`, which takes
     * the pattern as an `IntArray`.
     */
    abstract class V3MessageViewHolder(
        itemView: View,
        clickListener: MessageClickListener,
        touchSelectedListener: TouchSelectionListener
    ) : MessageViewHolder(itemView, clickListener, touchSelectedListener) {

        abstract val touchMessageV3View: TouchMessageV3View

        override fun bind(
            item: HistoryListItem,
            isEnabled: Boolean,
            isReplaying: Boolean,
            dateTime: String,
            duration: String,
            receivedColor: Int,
            sentColor: Int
        ) {
            super.bind(item, isEnabled, isReplaying, dateTime, duration, receivedColor, sentColor)
            // Converting each `Long` with `toInt()` keeps only the low 32 bits. Values up to
            // 2,147,483,647 pass unchanged, while 2,147,483,648 becomes -2,147,483,648.
            val pattern = item.message.content.pattern

            if (item.message.meaningName != null) {
                meaningNameTextView.text = item.message.meaningName
                meaningNameTextView.visibility = View.VISIBLE
                val startColor = item.message.meaningStartColor ?: receivedColor
                val endColor = item.message.meaningEndColor ?: sentColor
                touchMessageV3View.update(
                    pattern.map {it.toInt()}.toIntArray(),
                    startColor,
                    endColor,
                    item.message.content.totalDuration,
                    this.highlighted,
                    touchEnabled,
                    item.message.isReceived.not()
                )
            } else {
                meaningNameTextView.visibility = View.INVISIBLE
                touchMessageV3View.update(
                    pattern.map {it.toInt()}.toIntArray(),
                    if (item.message.isReceived) receivedColor else sentColor,
                    item.message.content.totalDuration,
                    this.highlighted,
                    touchEnabled,
                    item.message.isReceived.not()
                )
            }
        }

    }

    /**
     * Maps its binding's views onto the base properties and adds no behaviour of its own.
     */
    class ReceivedViewHolder(
        binding: TouchMeaningCoachMarkBinding2,
        clickListener: MessageClickListener,
        touchSelectedListener: TouchSelectionListener
    ) :
        TextMessageViewHolder(binding.root, clickListener, touchSelectedListener) {
        override val replayButton: AppCompatImageView = binding.replayButton
        override val touchDateTime: TextView = binding.touchDateTime
        override val touchDuration: TextView = binding.touchDuration
        override val touchError: TextView = binding.touchError
        override val meaningNameTextView: TextView = binding.textMeaningName
        override val meaningButton: Button = binding.buttonMeaning
        override val meaningCoachMark: ConstraintLayout = binding.meaningCoachMark
        override val meaningCloseCoachMark: AppCompatImageView = binding.closeCoachMarkButton

        override val touchMessageView: TouchMessageView = binding.touchMessage
    }

    /**
     * Adds the sent-status icon after the shared binding.
     */
    open class SentViewHolder(
        binding: MeaningCoachMarkBinding,
        clickListener: MessageClickListener,
        touchSelectedListener: TouchSelectionListener
    ) :
        TextMessageViewHolder(binding.root, clickListener, touchSelectedListener) {
        override val replayButton: AppCompatImageView = binding.replayButton
        override val touchDateTime: TextView = binding.touchDateTime
        override val touchDuration: TextView = binding.touchDuration
        override val touchError: TextView = binding.touchError
        override val meaningNameTextView: TextView = binding.textMeaningName
        override val meaningButton: Button = binding.buttonMeaning
        override val meaningCoachMark: ConstraintLayout = binding.meaningCoachMark
        override val meaningCloseCoachMark: AppCompatImageView = binding.closeCoachMarkButton

        override val touchMessageView: TouchMessageView = binding.touchMessage
        private val imageSentStatus: AppCompatImageView = binding.imageSentStatus

        override fun bind(
            item: HistoryListItem,
            isEnabled: Boolean,
            isReplaying: Boolean,
            dateTime: String,
            duration: String,
            receivedColor: Int,
            sentColor: Int
        ) {
            super.bind(item, isEnabled, isReplaying, dateTime, duration, receivedColor, sentColor)
            // The icon's alpha follows the highlight computed in `super.bind`, so this call must
            // come after it.
            formatSentStatusImage(imageSentStatus, this.highlighted, item.message.status)
        }
    }

    /**
     * Adds a label that shows only when the row is not replaying and the adapter is enabled. Like
     * the last-sent holders, it formats the date without capitalising it unless replaying.
     */
    class LastReceivedViewHolder(
        binding: ReceivedTouchMessageBinding,
        clickListener: MessageClickListener,
        touchSelectedListener: TouchSelectionListener
    ) :
        TextMessageViewHolder(binding.root, clickListener, touchSelectedListener) {
        override val replayButton: AppCompatImageView = binding.replayButton
        override val touchDateTime: TextView = binding.touchDateTime
        override val touchDuration: TextView = binding.touchDuration
        override val touchError: TextView = binding.touchError
        override val meaningNameTextView: TextView = binding.textMeaningName
        override val meaningButton: Button = binding.buttonMeaning
        override val meaningCoachMark: ConstraintLayout = binding.meaningCoachMark
        override val meaningCloseCoachMark: AppCompatImageView = binding.closeCoachMarkButton

        override val touchMessageView: TouchMessageView = binding.touchMessage

        private val lastReceivedText: TextView = binding.lastReceivedText

        override fun bind(
            item: HistoryListItem,
            isEnabled: Boolean,
            isReplaying: Boolean,
            dateTime: String,
            duration: String,
            receivedColor: Int,
            sentColor: Int
        ) {
            super.bind(item, isEnabled, isReplaying, dateTime, duration, receivedColor, sentColor)
            lastReceivedText.alpha = if (this.highlighted) 1f else 0.4f
            // `GONE` here removes the label's space, while the last-sent holders use `INVISIBLE`
            // and keep theirs.
            lastReceivedText.visibility =
                if (!isReplaying && touchEnabled) View.VISIBLE else View.GONE
        }

        /**
         * The date text is kept as formatted when not replaying. Only the replaying form is
         * capitalised and ends with a period.
         */
        override fun formatDateTimeText(dateTime: String, isReplaying: Boolean) {
            touchDateTime.text =
                if (isReplaying) {
                    dateTime.capitalize() + "."
                } else {
                    dateTime
                }
        }
    }

    /**
     * Besides the sent-status icon and label, this holder can play the swipe hint on its own row
     * and shows the add-meaning instruction while the message has no meaning name.
     */
    class LastSentViewHolder(
        val binding: SentTouchMessageBinding,
        clickListener: MessageClickListener,
        touchSelectedListener: TouchSelectionListener
    ) : TextMessageViewHolder(binding.root, clickListener, touchSelectedListener) {
        override val replayButton: AppCompatImageView = binding.replayButton
        override val touchDateTime: TextView = binding.touchDateTime
        override val touchDuration: TextView = binding.touchDuration
        override val touchError: TextView = binding.touchError
        override val meaningNameTextView: TextView = binding.textMeaningName
        override val meaningButton: Button = binding.buttonMeaning
        override val meaningCoachMark: ConstraintLayout = binding.meaningCoachMark
        override val meaningCloseCoachMark: AppCompatImageView = binding.closeCoachMarkButton

        override val touchMessageView: TouchMessageView = binding.touchMessage

        private val lastSentTextView: TextView = binding.lastSentText
        private val addMeaningInstruction: AppCompatTextView = binding.textAddMeaningInstruction
        private val imageSentStatus: AppCompatImageView = binding.imageSentStatus

        /**
         * A single instance per holder lets `removeCallbacks` find and drop the pending post. The
         * preference is checked again when it runs, because `abortAnimation` or a finished hint
         * may have cleared it during the 1000 ms wait.
         */
        private val showHintRunnable = Runnable {
            if (bondAppPrefs.meanings.meaningShowHint) animateMeaningHint(itemView)
        }

        /**
         * Overrides the base null so code holding this holder can stop the hint through the shared
         * property.
         */
        override var cancelAnimationMethod: (() -> Unit)? = { abortAnimation() }

        override fun bind(
            item: HistoryListItem,
            isEnabled: Boolean,
            isReplaying: Boolean,
            dateTime: String,
            duration: String,
            receivedColor: Int,
            sentColor: Int
        ) {
            super.bind(item, isEnabled, isReplaying, dateTime, duration, receivedColor, sentColor)
            formatSentStatusImage(imageSentStatus, this.highlighted, item.message.status)
            lastSentTextView.alpha = if (this.highlighted) 1f else 0.4f
            // `INVISIBLE` keeps the label's space when it is hidden.
            lastSentTextView.visibility =
                if (!isReplaying && touchEnabled) View.VISIBLE else View.INVISIBLE
            // Each bind while the hint preference is set replaces any pending hint with one that
            // starts 1000 ms later.
            itemView.removeCallbacks(showHintRunnable)
            if (bondAppPrefs.meanings.meaningShowHint) {
                itemView.postDelayed(showHintRunnable, 1000L)
            }

            // The instruction follows `meaningName`, while the add button in `super.bind` follows
            // `meaningId`. The two are set independently of each other.
            if (item.message.meaningName != null) {
                addMeaningInstruction.visibility = View.INVISIBLE
            } else {
                addMeaningInstruction.visibility = View.VISIBLE
            }
        }

        /**
         * Same rule as the last-received date: capitalised with a period only while replaying.
         */
        override fun formatDateTimeText(dateTime: String, isReplaying: Boolean) {
            touchDateTime.text =
                if (isReplaying) {
                    dateTime.capitalize() + "."
                } else {
                    dateTime
                }
        }
    }

    /**
     * Maps its binding's views onto the base properties and draws with the V3 pattern view. It
     * adds no behaviour of its own.
     */
    class ReceivedV3ViewHolder(
        binding: TouchMessageV3Binding,
        clickListener: MessageClickListener,
        touchSelectedListener: TouchSelectionListener
    ) : V3MessageViewHolder(binding.root, clickListener, touchSelectedListener) {
        override val replayButton: AppCompatImageView = binding.replayButton
        override val touchDateTime: TextView = binding.touchDateTime
        override val touchDuration: TextView = binding.touchDuration
        override val touchError: TextView = binding.touchError
        override val meaningNameTextView: TextView = binding.textMeaningName
        override val meaningButton: Button = binding.buttonMeaning
        override val meaningCoachMark: ConstraintLayout = binding.meaningCoachMark
        override val meaningCloseCoachMark: AppCompatImageView = binding.closeCoachMarkButton

        override val touchMessageV3View: TouchMessageV3View = binding.touchMessageV3
    }

    /**
     * V3 counterpart of `SentViewHolder`. It adds the sent-status icon after the shared binding.
     */
    open class SentV3ViewHolder(
        binding: TouchMessageSentBinding,
        clickListener: MessageClickListener,
        touchSelectedListener: TouchSelectionListener
    ) :
        V3MessageViewHolder(binding.root, clickListener, touchSelectedListener) {
        override val replayButton: AppCompatImageView = binding.replayButton
        override val touchDateTime: TextView = binding.touchDateTime
        override val touchDuration: TextView = binding.touchDuration
        override val touchError: TextView = binding.touchError
        override val meaningNameTextView: TextView = binding.textMeaningName
        override val meaningButton: Button = binding.buttonMeaning
        override val meaningCoachMark: ConstraintLayout = binding.meaningCoachMark
        override val meaningCloseCoachMark: AppCompatImageView = binding.closeCoachMarkButton
        override val touchMessageV3View: TouchMessageV3View = binding.touchMessageV3
        private val imageSentStatus: AppCompatImageView = binding.imageSentStatus

        override fun bind(
            item: HistoryListItem,
            isEnabled: Boolean,
            isReplaying: Boolean,
            dateTime: String,
            duration: String,
            receivedColor: Int,
            sentColor: Int) {
            super.bind(item, isEnabled, isReplaying, dateTime, duration, receivedColor, sentColor)
            formatSentStatusImage(imageSentStatus, this.highlighted, item.message.status)
        }
    }

    /**
     * V3 counterpart of `LastReceivedViewHolder`, with the same label visibility and date
     * formatting rules.
     */
    class LastReceivedV3ViewHolder(
        binding: TouchMeaningDetailBinding,
        clickListener: MessageClickListener,
        touchSelectedListener: TouchSelectionListener
    ) :
        V3MessageViewHolder(binding.root, clickListener, touchSelectedListener) {
        override val replayButton: AppCompatImageView = binding.replayButton
        override val touchDateTime: TextView = binding.touchDateTime
        override val touchDuration: TextView = binding.touchDuration
        override val touchError: TextView = binding.touchError
        override val meaningNameTextView: TextView = binding.textMeaningName
        override val meaningButton: Button = binding.buttonMeaning
        override val meaningCoachMark: ConstraintLayout = binding.meaningCoachMark
        override val meaningCloseCoachMark: AppCompatImageView = binding.closeCoachMarkButton

        override val touchMessageV3View: TouchMessageV3View = binding.touchMessageV3

        private val lastReceivedText: TextView = binding.lastReceivedText

        override fun bind(
            item: HistoryListItem,
            isEnabled: Boolean,
            isReplaying: Boolean,
            dateTime: String,
            duration: String,
            receivedColor: Int,
            sentColor: Int
        ) {
            super.bind(item, isEnabled, isReplaying, dateTime, duration, receivedColor, sentColor)
            lastReceivedText.alpha = if (this.highlighted) 1f else 0.4f
            lastReceivedText.visibility =
                if (!isReplaying && touchEnabled) View.VISIBLE else View.GONE
        }

        override fun formatDateTimeText(dateTime: String, isReplaying: Boolean) {
            touchDateTime.text =
                if (isReplaying) {
                    dateTime.capitalize() + "."
                } else {
                    dateTime
                }
        }
    }

    /**
     * V3 counterpart of `LastSentViewHolder`, with the same delayed hint, status icon, label and
     * instruction handling.
     */
    class LastSentV3ViewHolder(
        val binding: SentTouchMessageBinding2,
        clickListener: MessageClickListener,
        touchSelectedListener: TouchSelectionListener
    ) : V3MessageViewHolder(binding.root, clickListener, touchSelectedListener) {
        override val replayButton: AppCompatImageView = binding.replayButton
        override val touchDateTime: TextView = binding.touchDateTime
        override val touchDuration: TextView = binding.touchDuration
        override val touchError: TextView = binding.touchError
        override val meaningNameTextView: TextView = binding.textMeaningName
        override val meaningButton: Button = binding.buttonMeaning
        override val meaningCoachMark: ConstraintLayout = binding.meaningCoachMark
        override val meaningCloseCoachMark: AppCompatImageView = binding.closeCoachMarkButton

        override val touchMessageV3View: TouchMessageV3View = binding.touchMessageV3

        private val lastSentTextView: TextView = binding.lastSentText
        private val addMeaningInstruction: AppCompatTextView = binding.textAddMeaningInstruction
        private val imageSentStatus: AppCompatImageView = binding.imageSentStatus

        /**
         * A single `Runnable` instance allows it to be removed on rebind. The preference is
         * rechecked at run time in case it was cleared during the delay.
         */
        private val showHintRunnable = Runnable {
            if (bondAppPrefs.meanings.meaningShowHint) animateMeaningHint(itemView)
        }

        /**
         * Lets a caller stop this row's hint without knowing its concrete holder type.
         */
        override var cancelAnimationMethod: (() -> Unit)? = { abortAnimation() }

        override fun bind(
            item: HistoryListItem,
            isEnabled: Boolean,
            isReplaying: Boolean,
            dateTime: String,
            duration: String,
            receivedColor: Int,
            sentColor: Int
        ) {
            super.bind(item, isEnabled, isReplaying, dateTime, duration, receivedColor, sentColor)
            formatSentStatusImage(imageSentStatus, this.highlighted, item.message.status)
            lastSentTextView.alpha = if (this.highlighted) 1f else 0.4f
            lastSentTextView.visibility =
                if (!isReplaying && touchEnabled) View.VISIBLE else View.INVISIBLE
            // As in LastSentViewHolder, each bind while the preference is set replaces any pending
            // hint with one that starts 1000 ms later.
            itemView.removeCallbacks(showHintRunnable)
            if (bondAppPrefs.meanings.meaningShowHint) {
                itemView.postDelayed(showHintRunnable, 1000L)
            }

            // Shown only while the message has no meaning name. `INVISIBLE` keeps its space when
            // hidden.
            if (item.message.meaningName != null) {
                addMeaningInstruction.visibility = View.INVISIBLE
            } else {
                addMeaningInstruction.visibility = View.VISIBLE
            }
        }

        /**
         * Capitalised with a period only while replaying, otherwise left as formatted.
         */
        override fun formatDateTimeText(dateTime: String, isReplaying: Boolean) {
            touchDateTime.text =
                if (isReplaying) {
                    dateTime.capitalize() + "."
                } else {
                    dateTime
                }
        }
    }

    /**
     * Forwards each DiffUtil operation to the matching adapter notification. Inserts also ask the
     * listener to scroll to the top, once per inserted range.
     */
    class ListUpdateCallback(
        private val adapter: RecyclerView.Adapter<MessageViewHolder>,
        private val listener: TouchSelectionListener
    ) :
        androidx.recyclerview.widget.ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            // The payload is passed through, but `onBindViewHolder` has no payload overload, so
            // changed rows are fully rebound.
            adapter.notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
            // Called after every inserted range reported by the diff, even when several ranges
            // come from one `update()`.
            listener.onScrollToTop()
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position, count)
        }
    }

    /**
     * Declared after the holders but initialised during adapter construction, before any holder
     * exists. It is shared by every holder the adapter creates.
     */
    private val onItemClickListener: MessageClickListener = object : MessageClickListener {
        override fun onClick(view: View, position: Int) {
            // A tap is forwarded only when the adapter is enabled, nothing is replaying and the
            // position is inside the current list. For example, position -1 from a row being
            // removed, or any tap during a replay, is dropped.
            if (enabled && replayingMessageId.isEmpty() && position >= 0 && position < historyListItems.size)
                touchSelectedListener.onTouchSelected(historyListItems[position].message)
        }

        override fun dismissCoachmark() {
            // Only cancels the pending full redraw in `update()`. Preferences are left untouched
            // here.
            needToClearCoachMarkSharedPreferences = false
        }
    }

    /**
     * Lets view holders report row taps and coach-mark dismissal back to the adapter, which owns
     * the list and the state needed to act on them.
     */
    interface MessageClickListener {
        fun onClick(view: View, position: Int)
        fun dismissCoachmark()
    }
}
