/*
 * Feeds a paged chat history into a RecyclerView, turning each ChatListItem into a row for text,
 * photo, secret photo, touch, deleted, typing or placeholder content. getItemViewType maps an item
 * to a MessageType ordinal, onCreateViewHolder inflates the binding for that ordinal, and
 * onBindViewHolder sends ChatAndTouch items through bindChatAndTouchMessage to the holder's
 * bindTo. Adapter-level state is read by the inner holders while they bind: the enabled flag, the
 * user and partner colours, the replaying touch id, the secret image to animate and the coach-mark
 * flag. The setters that change this state call refresh(), which reloads the paged data, and
 * onPagesUpdated then rebuilds the replaying id from the new snapshot.
 */
package com.quabenor.solvera.adapters

import android.animation.Animator
import android.content.Context
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.R
import com.quabenor.solvera.components.ChatPhotoView
import com.quabenor.solvera.components.TouchMessageV3View
import com.quabenor.solvera.components.TouchMessageView
import com.quabenor.solvera.crypto.AesGcmCipher
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.ChatHistory
import com.quabenor.solvera.models.ChatAndTouchMessage
import com.quabenor.solvera.models.ChatListItem
import com.quabenor.solvera.models.MessageType
import com.quabenor.solvera.models.TouchMessageContent
import com.quabenor.solvera.models.toMessageItemType
import app.ui.binding.ChatPhotoIncomingBinding
import app.ui.binding.ChatPhotoOutgoingBinding
import app.ui.binding.DotLoaderBinding
import app.ui.binding.PhotoDeletedBinding
import app.ui.binding.PhotoDeletedBinding2
import app.ui.binding.PhotoReceivedItemBinding
import app.ui.binding.PlaceholderBinding
import app.ui.binding.ReceivedChatBinding
import app.ui.binding.SentChatBubbleBinding
import app.ui.binding.SentChatSecretBinding
import app.ui.binding.TouchDetailBinding
import app.ui.binding.TouchMeaningCoachMarkBinding
import app.ui.binding.TouchMeaningCoachMarkV3Binding
import app.ui.binding.TouchMessageMeaningBinding
import androidx.paging.PagingDataAdapter
import android.graphics.ColorFilter
import androidx.core.content.ContextCompat
import androidx.paging.CombinedLoadStates
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import timber.log.Timber

/**
 * Holds the listener, cipher and preferences that the inner holders use. The DiffUtil callback
 * given to PagingDataAdapter decides which old and new rows are the same message, so a changed
 * message is rebound in place instead of being removed and inserted again.
 */
class ChatMessageListAdapter (
    private var context: Context,
    private var listener: ChatListener,
    private var localCipher: AesGcmCipher

) : PagingDataAdapter<ChatListItem, ChatMessageListAdapter.ChatViewHolder>(object : DiffUtil.ItemCallback<ChatListItem>() {

    /**
     * Any two Typing items always match, because at most one typing row is treated as a single
     * entity. A Typing item never matches a ChatAndTouch item, and any other mix of item kinds
     * also never matches.
     */
    override fun areItemsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean {
        return if (oldItem is ChatListItem.Typing && newItem is ChatListItem.Typing){
            true
        } else if (oldItem is ChatListItem.ChatAndTouch && newItem is ChatListItem.ChatAndTouch) {
            val isSameType = oldItem.item.type == newItem.item.type
            // A type 5 item that was received in the old list but is not received in the new one
            // counts as a different item even when its ids are equal, so its row is replaced
            // rather than rebound.
            val isExpired =
                (oldItem.item.type == 5 && oldItem.item.isReceived && !newItem.item.isReceived)
            if (!isSameType || isExpired) {
                false
            } else {
                // Server ids are compared only when both sides have one; otherwise the local ids
                // are compared. For example, old serverId "s1" with id 7 and new serverId null
                // with id 7 are treated as the same item.
                if (oldItem.item.serverId != null && newItem.item.serverId != null) {
                    oldItem.item.serverId == newItem.item.serverId
                } else {
                    oldItem.item.id == newItem.item.id
                }
            }
        } else {
            false
        }
    }

    /**
     * Relies on ChatListItem's equals, so any field difference it reports causes the row to be
     * rebound.
     */
    override fun areContentsTheSame(oldItem: ChatListItem, newItem: ChatListItem): Boolean =
        oldItem == newItem

}) {

    // Callbacks raised by the holders for user actions. The adapter itself performs none of these
    // actions; it only forwards ids, patterns and positions.
    interface ChatListener {
        fun onTouchSelectedListener(message: ChatAndTouchMessage)

        fun onAddTouchMeaning(touchMessageServerId: String, touchPattern: List<Long>, isMessageFromPartner: Boolean)

        fun onSharedImageClick(messageId: Long)

        fun onSecretImageClick(messageId: Long, isSentMessage: Boolean)

        fun onScrollToPosition(position: Int)
    }

    // Id of the touch message that is currently replaying, or -1 when none is. While it is not -1,
    // taps on touch rows are ignored. It is rebuilt from the snapshot on every page update and
    // reset when the adapter is disabled.
    private var replayingTouchMsgId: Long = -1

    // Id of a just-sent secret image whose reveal animation should play on its next bind. Any
    // SECRET_SENT bind clears it, so the animation is attempted at most once per insertion.
    private var secretImageIdToAnimate: Long? = null

    // Passed to every touch holder. When false, touch rows show the no-internet error, hide their
    // timestamp and cannot be selected.
    private var isEnabled = false
    // Both colours start at 0 until updatePartnerColor or updateUserColor supplies a real value.
    private var partnerColor: Int = 0
    private var userColor: Int = 0
    private val bondAppPrefs = BondAppPrefs(context)

    // Set when the first-saved-meaning row is bound. It forces one extra refresh on the next page
    // update, and closing the coach mark clears it.
    private var needsClearFirstMeaningCoachMark = false

    init {
        this.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only a single row inserted at the very end is considered. Bulk page loads and
            // inserts elsewhere never mark a secret image for animation.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (itemCount == 1 &&
                    positionStart == getItemCount() - 1) { // Added to the end
                    val item = getItem(positionStart)
                    item?.let {
                        if (item is ChatListItem.ChatAndTouch) {
                            // Type 3 that is not received is a sent secret image. Its id is stored
                            // so that the SECRET_SENT branch of bindChatAndTouchMessage plays the
                            // reveal animation.
                            if (3 == item.item.type &&
                                !item.item.isReceived) {
                                secretImageIdToAnimate = item.item.id
                            }
                        }
                    }
                }
            }
        })

        // The load-state listener only logs the source states.
        this.addLoadStateListener { loadState -> onLoadStateChanged(loadState) }
        // The adapter passes itself so that onPagesUpdated can reset and recompute the replaying
        // id and the coach-mark flag after each page change.
        this.addOnPagesUpdatedListener { onPagesUpdated(this) }
    }

    // Bounds-checked lookup that returns null instead of throwing. This matters for position - 1
    // when the first row is bound, and for an empty list.
    fun getItemByPosition(position: Int): ChatListItem? {
        return if (itemCount > 0 && position in 0 until itemCount) getItem(position)
        else null
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item, such as a paging placeholder, becomes NULL_MESSAGE so that a blank
        // placeholder row is created for it.
        return item?.toMessageItemType()?.ordinal ?: MessageType.NULL_MESSAGE.ordinal
    }

    // Ignores calls that repeat the current value, so the data is not reloaded needlessly.
    fun setEnabled(enable: Boolean) {
        if (this.isEnabled == enable) {
            return
        }
        this.isEnabled = enable
        if (!enable) {
            // When the adapter is disabled, no touch message is treated as replaying any more.
            this.replayingTouchMsgId = -1
        }
        // refresh() reloads the paged data. Rebinding with the new flag happens after the reload,
        // and onPagesUpdated runs again at that point.
        refresh()
    }

    // takes in left, top, right, bottom margin values
    fun View.setMargins(
        leftMarginDp: Int? = null,
        topMarginDp: Int? = null,
        rightMarginDp: Int? = null,
        bottomMarginDp: Int? = null
    ) {
        // Only views whose layout params carry margins are changed. Each null argument leaves that
        // side as it was. The values are written straight into the layout params, so callers pass
        // results of getDimensionPixelSize.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (leftMarginDp != null) params.leftMargin = leftMarginDp
            if (topMarginDp != null) params.topMargin = topMarginDp
            if (rightMarginDp != null) params.rightMargin = rightMarginDp
            if (bottomMarginDp != null) params.bottomMargin = bottomMarginDp
            requestLayout()
        }
    }

    // Skips the reload when the colour is unchanged. Otherwise every row is refreshed so that
    // photo, secret and touch rows pick up the new partner colour.
    fun updatePartnerColor(color: Int) {
        if (color == this.partnerColor) {
            return
        }
        this.partnerColor = color
        refresh()
    }

    // Sets a status icon on the given view. A detected screenshot takes priority: the screenshot
    // icon is shown at full opacity whatever the status value is.
    fun updateStatus(status: Int, statusView: ImageView, isScreenshot: Boolean, isTouch: Boolean) {
        if (isScreenshot) {
            when (status) {
                else -> {
                    statusView.setImageResource(R.drawable.ic_screenshot)
                    statusView.visibility = View.VISIBLE
                    statusView.alpha = 1F
                }
            }
        } else {
            // -1 means failed, 0 means pending, 1 means sent and 3 means delivered. Any other
            // value leaves the view's current drawable unchanged.
            when (status) {
                -1 -> statusView.setImageResource(R.drawable.ic_remote_failed)
                0 -> statusView.setImageResource(R.drawable.msg_clock)
                1 -> statusView.setImageResource(R.drawable.ic_sent)
                // Status 2 shows the delivered icon on touch rows but a separate partner icon on
                // text, photo and secret rows.
                2 -> {
                    if (isTouch) {
                        statusView.setImageResource(R.drawable.ic_delivered)
                    } else {
                        statusView.setImageResource(R.drawable.partner_sent_icon)
                    }
                }
                3 -> statusView.setImageResource(R.drawable.ic_delivered)
            }
        }
    }

    fun updateUserColor(color: Int) {
        if (color == this.userColor) {
            return
        }
        this.userColor = color
        refresh()
    }

    // Only ChatAndTouch items are bound. Typing items and null positions leave their holder
    // exactly as it was inflated.
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val messageBlock = getItemByPosition(position)
        messageBlock?.let {
            when (it) {
                is ChatListItem.ChatAndTouch -> {
                    bindChatAndTouchMessage(holder, position, it.item)
                }
                is ChatListItem.Typing -> {
                }
            }
        }
    }

    // Every bind of a ChatAndTouch row runs through here. The row is checked against the stored
    // first saved meaning, and then the holder created for the same MessageType is cast and bound.
    private fun bindChatAndTouchMessage(
        holder: ChatViewHolder,
        position: Int,
        messageItem: ChatAndTouchMessage
    ) {
        // check if the message is first saved meaning and show coachmark
        val savedMeaningId = bondAppPrefs.meanings.firstSavedMeaningId()
        // The check re-reads the preferences on every bind. A row counts as the first saved
        // meaning only when the stored id equals this message's meaningId.
        var isFirstSavedMeaning = false
        savedMeaningId?.let {
            isFirstSavedMeaning = it == messageItem.meaningId
        }

        // The preference is updated here, a clear is scheduled for the next page update, and the
        // listener is asked to scroll so that the coach mark comes into view.
        if (isFirstSavedMeaning) {
            // set user has saved the first meaning
            bondAppPrefs.meanings.setUserSavedMeanings()
            needsClearFirstMeaningCoachMark = true
            listener.onScrollToPosition(position)
        }
        // normalize the type given the message list item
        val messageType = messageItem.toMessageItemType()
        // The type of the row just above decides grouping. Position 0 gets null and is therefore
        // never grouped.
        val previousItem = getItemByPosition(position - 1)?.toMessageItemType()
        when (messageType) {
            MessageType.TEXT_SENT -> {
                // For example, if rows 4 and 5 are both TEXT_SENT, row 5 is grouped and gets the
                // smaller group top margin. If row 4 were received text instead, row 5 would get
                // the normal margin.
                val groupWithPreviousMessage = messageType == previousItem
                (holder as SentTextViewHolder).bindTo(messageItem, groupWithPreviousMessage)
            }
            MessageType.TEXT_RECEIVED -> {
                val groupWithPreviousMessage = messageType == previousItem
                (holder as ReceivedTextViewHolder).bindTo(messageItem, groupWithPreviousMessage)
            }
            MessageType.IMAGE_SENT -> {
                (holder as SentPhotoViewHolder).bindTo(messageItem)
            }
            MessageType.IMAGE_RECEIVED -> {
                (holder as ReceivedPhotoViewHolder).bindTo(messageItem)
            }
            MessageType.SECRET_SENT -> {
                // The animation plays only for the exact id recorded by the data observer.
                val animate = messageItem.id == secretImageIdToAnimate
                (holder as SentSecretViewHolder).bindTo(messageItem, animate)
                // Cleared after any sent-secret bind, so a recycled or rebound row does not replay
                // the animation.
                secretImageIdToAnimate = null
            }
            MessageType.SECRET_RECEIVED -> {
                (holder as ReceivedSecretViewHolder).bindTo(messageItem)
            }
            // The partner colour goes in as receivedColor and the user colour as sentColor. The
            // touch holders pick between them by the message's direction.
            MessageType.TOUCH_SENT -> {
                (holder as SentTouchViewHolder).bindTo(messageItem, isEnabled,
                    messageItem.isReplaying, partnerColor, userColor, isFirstSavedMeaning)
            }
            MessageType.TOUCH_RECEIVED -> {
                (holder as ReceivedTouchViewHolder).bindTo(messageItem, isEnabled,
                    messageItem.isReplaying, partnerColor, userColor, isFirstSavedMeaning)
            }
            MessageType.TOUCH_V3_SENT -> {
                (holder as SentTouchV3ViewHolder).bindTo(messageItem, isEnabled,
                    messageItem.isReplaying, partnerColor, userColor, isFirstSavedMeaning)
            }
            MessageType.TOUCH_V3_RECEIVED -> {
                (holder as ReceivedTouchV3ViewHolder).bindTo(messageItem, isEnabled,
                    messageItem.isReplaying, partnerColor, userColor, isFirstSavedMeaning)
            }
            // Deleted, typing and null rows show only their inflated layout and need no data.
            MessageType.DELETED_SENT -> {

            }
            MessageType.DELETED_RECEIVED -> {

            }
            MessageType.TYPING -> {

            }
            MessageType.NULL_MESSAGE -> {

            }
        }
    }

    private fun onLoadStateChanged(loadState: CombinedLoadStates) {
        Timber.d("Load state Listener: " + loadState.source)
    }

    // Runs after every page update. It recomputes which touch message is replaying and performs
    // the scheduled coach-mark refresh.
    private fun onPagesUpdated(adapter: ChatMessageListAdapter) {
        Timber.d("On Pages updated.")
        // The id is reset first, so it ends at -1 when no item in the snapshot is replaying.
        adapter.replayingTouchMsgId = -1
        // Null placeholders and typing items are dropped, and only ChatAndTouch items are scanned.
        val currentMessages = adapter.snapshot()
            .map {
                when(it) {
                    is ChatListItem.ChatAndTouch -> it
                    else -> null
                }
            }
            .filterNotNull()

        // If more than one item is replaying, the last one in the snapshot wins. A replaying item
        // with a null id also leaves the value at -1.
        currentMessages.forEach { chatAndTouch ->
            if (chatAndTouch.item.isReplaying) {
                adapter.replayingTouchMsgId = chatAndTouch.item.id ?: -1
            }
        }
        // Refreshes once so the coach mark is rebound away. The flag is cleared straight after, so
        // the following page update does not refresh again.
        if (adapter.needsClearFirstMeaningCoachMark) {
            adapter.refresh()
            adapter.needsClearFirstMeaningCoachMark = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the ordinal produced by getItemViewType, so each MessageType pairs with
        // exactly one holder class and binding. bindChatAndTouchMessage casts holders on the
        // assumption that this pairing holds.
        return when (viewType) {
            MessageType.TEXT_SENT.ordinal -> {
                SentTextViewHolder(SentChatBubbleBinding.inflate(inflater, parent, false))
            }
            MessageType.TEXT_RECEIVED.ordinal -> {
                ReceivedTextViewHolder(ReceivedChatBinding.inflate(inflater, parent, false))
            }
            MessageType.IMAGE_SENT.ordinal -> {
                SentPhotoViewHolder(ChatPhotoOutgoingBinding.inflate(inflater, parent, false))
            }
            MessageType.IMAGE_RECEIVED.ordinal -> {
                ReceivedPhotoViewHolder(ChatPhotoIncomingBinding.inflate(inflater, parent, false))
            }
            MessageType.SECRET_SENT.ordinal -> {
                SentSecretViewHolder(SentChatSecretBinding.inflate(inflater, parent, false))
            }
            MessageType.SECRET_RECEIVED.ordinal -> {
                ReceivedSecretViewHolder(PhotoReceivedItemBinding.inflate(inflater, parent, false))
            }
            MessageType.TOUCH_SENT.ordinal -> {
                SentTouchViewHolder(TouchDetailBinding.inflate(inflater, parent, false))
            }
            MessageType.TOUCH_RECEIVED.ordinal -> {
                ReceivedTouchViewHolder(TouchMeaningCoachMarkBinding.inflate(inflater, parent, false))
            }
            MessageType.TOUCH_V3_SENT.ordinal -> {
                SentTouchV3ViewHolder(TouchMessageMeaningBinding.inflate(inflater, parent, false))
            }
            MessageType.TOUCH_V3_RECEIVED.ordinal -> {
                ReceivedTouchV3ViewHolder(TouchMeaningCoachMarkV3Binding.inflate(inflater, parent, false))
            }
            MessageType.DELETED_SENT.ordinal -> {
                SentDeletedViewHolder(PhotoDeletedBinding2.inflate(inflater, parent, false))
            }
            MessageType.DELETED_RECEIVED.ordinal -> {
                DeletedReceivedViewHolder(PhotoDeletedBinding.inflate(inflater, parent, false))
            }
            MessageType.TYPING.ordinal -> {
                TypingViewHolder(DotLoaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            MessageType.NULL_MESSAGE.ordinal -> {
                NullMessageViewHolder(PlaceholderBinding.inflate(inflater, parent, false))
            }
            else -> {
                // Any ordinal not listed here throws, which stops creation of an unknown row type.
                Timber.d("Invalid ChatMessageListAdapter viewType: %d", viewType)
                throw IllegalStateException("Unsupported chat message item type")
            }
        }
    }

    // Sent photos use the outgoing layout and show a status icon; the shared binding logic lives
    // in PhotoViewHolder.
    inner class SentPhotoViewHolder (binding: ChatPhotoOutgoingBinding):
        PhotoViewHolder(binding.root) {
        override val photoDateTimeView: TextView = binding.photoDateTime

        override val messagePhotoView: ChatPhotoView = binding.chatMessagePhoto

        override val imageStatus: ImageView = binding.imageStatus

    }

    inner class ReceivedPhotoViewHolder (binding:  ChatPhotoIncomingBinding):
        PhotoViewHolder(binding.root) {
        override val photoDateTimeView: TextView = binding.photoDateTime

        override val messagePhotoView: ChatPhotoView = binding.chatMessagePhoto

        override val imageStatus: ImageView = binding.imageStatus
    }

    inner class SentDeletedViewHolder (binding:  PhotoDeletedBinding2):
        DeletedViewHolder(binding.root) {

    }

    inner class DeletedReceivedViewHolder (binding:  PhotoDeletedBinding):
        DeletedViewHolder(binding.root) {

    }

    inner class NullMessageViewHolder(val binding: PlaceholderBinding):
        ChatViewHolder(binding.root) {

    }

    // Shared binding for shared photos. Subclasses only point at their layout's photo, status and
    // time views.
    abstract inner class PhotoViewHolder(itemView: View): ChatViewHolder(itemView) {
        abstract val messagePhotoView: ChatPhotoView
        abstract val imageStatus: ImageView
        abstract val photoDateTimeView: TextView

        fun bindTo(item: ChatAndTouchMessage) {
            // Received photos take the partner colour and hide their status icon. Sent photos take
            // the user colour and show a status icon.
            if (item.isReceived) {
                messagePhotoView.setColor(partnerColor)
                imageStatus.visibility = View.GONE
            } else {
                messagePhotoView.setColor(userColor)
                imageStatus.visibility = View.VISIBLE
                // A sent photo must have a non-null status and every photo a non-null id; the !!
                // operators throw otherwise.
                updateStatus(item.status!!, imageStatus, item.screenshotDetected, false)
            }
            // Only downloadStatus 2 loads the image, with the message parsed as a Uri. Every other
            // state shows the placeholder.
            if (item.downloadStatus == 2) {
                messagePhotoView.setPhoto(context, Uri.parse(item.message ?: ""))
            } else {
                messagePhotoView.setPlaceHolder(context)
            }
            // A click reports the message id to the listener, and the listener decides how to open
            // the image.
            togglePhotoClickListener(item.id!!)
            photoDateTimeView.text = ChatHistory.getFormattedHour(item.timestamp, context)
        }

        private fun togglePhotoClickListener(messageId: Long) {
            messagePhotoView.setOnClickListener {
                listener.onSharedImageClick(messageId)
            }
        }
    }

    inner class ReceivedSecretViewHolder (val binding:  PhotoReceivedItemBinding):
        ChatViewHolder(binding.root) {
        /**
         * A received secret image is shown only as a button tinted with the partner colour.
         */
        fun bindTo(item: ChatAndTouchMessage) {
            binding.receivedChatSecretButton.setColorFilter(partnerColor)
            binding.photoDateTime.text = ChatHistory.getFormattedHour(item.timestamp, context)
            toggleSecretClickListener(item.id!!)
        }

        private fun toggleSecretClickListener(messageId: Long) {
            // Opening needs a long press. The false argument marks the image as received, and
            // returning true consumes the press.
            binding.receivedChatSecretButton.setOnLongClickListener {
                listener.onSecretImageClick(messageId, false)
                true
            }
        }
    }

    // Base class for all rows. The two swipe flags are read outside the adapter and are set only
    // by touch rows that have no meaning yet.
    open class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var isSwipeableRight = false
        var isSwipeableLeft = false
    }

    inner class SentTouchViewHolder (val binding: TouchDetailBinding):
        TouchMessageViewHolder(binding.root) {

        /**
         * Each getter reads the binding on every access, while the received holders store the
         * views once. The result is the same because the binding does not change.
         */
        override val replayButton: AppCompatImageView
            get() {
                return binding.replayButton
            }

        override val touchMessageView: TouchMessageView
            get() {
                return binding.touchMessage
            }

        override val touchDateTimeView: TextView
            get() {
                return binding.touchDateTime
            }

        override val touchDurationView: TextView
            get() {
                return binding.touchDuration
            }

        override val touchError: TextView
            get() {
                return binding.touchError
            }
        override val meaningButton: Button
            get() {
                return binding.buttonMeaning
            }
        override val meaningNameTextView: TextView
            get() {
                return binding.textMeaningName
            }

        override val meaningCoachMark: ConstraintLayout
            get() {
                return binding.meaningCoachMark
            }

        override val meaningCloseCoachMark: AppCompatImageView
            get() {
                return binding.closeCoachMarkButton
            }

        override fun bindTo(
            item: ChatAndTouchMessage,
            isEnabled: Boolean,
            isReplaying: Boolean,
            receivedColor: Int,
            sentColor: Int,
            isFirstSavedMeaning: Boolean
        ) {
            super.bindTo(item, isEnabled, isReplaying, receivedColor, sentColor, isFirstSavedMeaning)
            // Status 2 on a touch row shows the delivered icon because isTouch is true.
            updateStatus(item.status!!, binding.imageStatus, false, true)
        }
    }

    inner class SentSecretViewHolder (val binding:  SentChatSecretBinding):
        ChatViewHolder(binding.root) {
        /**
         * Binds a sent secret image. When animate is true, the reveal animation plays once over
         * the row before the tinted button and status are shown.
         */
        fun bindTo(item: ChatAndTouchMessage, animate: Boolean) {
            if (animate) {
                val value = LottieValueCallback<ColorFilter>(SimpleColorFilter(userColor))
                // The "**" key path matches every layer of the animation, so the whole animation
                // is tinted with the user colour.
                val keyPath = KeyPath("**")
                binding.sentChatSecretAnimation.run {
                    setVisibility(View.VISIBLE)
                    addValueCallback(keyPath, LottieProperty.COLOR_FILTER, value)
                    // Turns off clipping on every ancestor so the animation can draw beyond the
                    // row's bounds.
                    setAllParentsClip(false)
                    // hides the animation view once it stops playing
                    val listener = object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // NO-OP
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            this@run.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // NO-OP
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            this@run.visibility = View.GONE
                        }
                    }
                    addAnimatorListener(listener)
                    playAnimation()
                }
            }
            // The button is made visible on every bind, with or without the animation.
            binding.sentChatSecretButton.run {
                visibility = View.VISIBLE
                setColorFilter(userColor)
            }

            binding.photoDateTime.text = ChatHistory.getFormattedHour(item.timestamp, context)

            updateStatus(item.status!!, binding.imageStatus, item.screenshotDetected, false)
            toggleSecretClickListener(item.id!!)
        }

        /**
         * Walks up the parent chain and stops at the first parent that is not a ViewGroup, at the
         * top of the view hierarchy.
         */
        private fun View.setAllParentsClip(enabled: Boolean) {
            var view = parent
            while (view is ViewGroup) {
                view.clipChildren = enabled
                view.clipToPadding = enabled
                view = view.parent
            }
        }

        private fun toggleSecretClickListener(messageId: Long) {
            binding.sentChatSecretButton.setOnLongClickListener {
                // The true argument marks the image as sent. A long press is required, and
                // returning true consumes it.
                listener.onSecretImageClick(messageId, true)
                true
            }
        }

    }

    // Shared binding for text rows. The stored message is ciphertext and is decrypted with the
    // local cipher before it is shown.
    abstract inner class TextViewHolder(itemView: View) : ChatViewHolder(itemView){
        abstract val messageText: TextView
        abstract val messageTime: TextView
        open fun bindTo(item: ChatAndTouchMessage, groupWithPreviousMessage: Boolean) {
            val cipherText = item.message!!
            val message = localCipher.decipherText(cipherText)
            // The plain text is HTML-escaped before the sentByPartner string resource is appended.
            // The whole string is then parsed as HTML, so markup in the message shows as literal
            // text and only the resource's markup is rendered.
            messageText.setText(Html.fromHtml(Html.escapeHtml(message) + context.resources.getString(R.string.sentByPartner)))
            val timestamp = ChatHistory.getFormattedHour(item.timestamp, context)
            messageTime.text = timestamp
            adjustTopMargin(groupWithPreviousMessage)
        }

        /**
         * Grouped rows get the smaller group margin. Both branches set the margin explicitly
         * because recycled views would otherwise keep the previous row's margin.
         */
        private fun adjustTopMargin(groupWithPreviousMessage: Boolean) {
            if (groupWithPreviousMessage) {
                itemView.setMargins(
                    topMarginDp = context.resources.getDimensionPixelSize(R.dimen.margin_chat_message_group)
                )
            } else {
                itemView.setMargins(
                    topMarginDp = context.resources.getDimensionPixelSize(R.dimen.margin_chat_message)
                )
            }
        }
    }

    inner class SentTextViewHolder(binding: SentChatBubbleBinding): TextViewHolder(binding.root) {
        override val messageText: TextView = binding.sentChatMessageText

        override val messageTime: TextView = binding.sentChatMessageTimeText

        override fun bindTo(item: ChatAndTouchMessage, groupWithPreviousMessage: Boolean) {
            super.bindTo(item, groupWithPreviousMessage)
            // A sent text row also shows a status icon and never a screenshot icon. The status
            // must be non-null.
            updateStatus(item.status!!, messageStatus, false, false)
        }

        private val messageStatus: ImageView = binding.imageLastSentStatus
    }

    inner class ReceivedTextViewHolder(binding: ReceivedChatBinding): TextViewHolder(binding.root) {
        override val messageText: TextView = binding.receivedChatMessageText

        override val messageTime: TextView = binding.receivedChatMessageTimeText
    }

    open inner class DeletedViewHolder(itemView: View) : ChatViewHolder(itemView)

    // Shared binding for touch rows: meaning label or button, highlight state, timing text,
    // offline error, tap-to-select and the first-meaning coach mark. Subclasses add the pattern
    // drawing and point at their own views.
    abstract inner class TouchViewHolder(itemView: View) : ChatViewHolder(itemView) {
        var touchEnabled = false
        var highlighted = false
        var message: ChatAndTouchMessage? = null

        abstract val touchError: TextView
        abstract val touchDateTimeView: TextView
        abstract val touchDurationView: TextView
        abstract val replayButton: ImageView
        abstract val meaningButton: Button
        abstract val meaningNameTextView: TextView
        abstract val meaningCoachMark: ConstraintLayout
        abstract val meaningCloseCoachMark: ImageView
        open fun bindTo(
            item: ChatAndTouchMessage,
            isEnabled: Boolean,
            isReplaying: Boolean,
            receivedColor: Int,
            sentColor: Int,
            isFirstSavedMeaning: Boolean
        ) {
            message = item
            touchEnabled = isEnabled
            // A row is highlighted only while the adapter is enabled and this message is
            // replaying.
            highlighted = touchEnabled && isReplaying
            // A message that already has a meaning shows its name and cannot be swiped. Without
            // one, the add-meaning button is shown and the row becomes swipeable: received rows to
            // the right, sent rows to the left.
            if (item.meaningName != null) {
                meaningNameTextView.text = item.meaningName
                meaningNameTextView.visibility = View.VISIBLE
                meaningButton.visibility = View.GONE
                isSwipeableLeft = false
                isSwipeableRight = false
            } else {
                meaningNameTextView.visibility = View.GONE
                meaningButton.visibility = View.VISIBLE
                if (item.isReceived) isSwipeableRight = true else isSwipeableLeft = true

                meaningButton.setOnClickListener {
                    // The add-meaning callback needs a touch id. Without one, the click is only
                    // logged as an error.
                    if (item.touchId != null) {
                        listener.onAddTouchMeaning(item.touchId, item.pattern, item.isReceived)
                    } else {
                        Timber.e("Sent touch id or pattern is null")
                    }
                }
            }

            val timestamp = ChatHistory.getFormattedHour(item.timestamp, context)
            val duration = ChatHistory.getFormattedDuration(
                TouchMessageContent.getTotalDuration(item.pattern, item.generation), context)

            // Highlighted rows use full opacity and others 0.4. The duration is shown only while
            // highlighted, and the timestamp then gets a trailing period.
            replayButton.setAlpha(if (highlighted) 1f else 0.4f)
            touchDurationView.text = duration
            touchDurationView.setAlpha(if (highlighted) 1f else 0.4f)
            touchDurationView.visibility = if (highlighted) View.VISIBLE else View.GONE
            touchDateTimeView.text = if (highlighted) "$timestamp." else timestamp
            touchDateTimeView.alpha = if (highlighted) 1f else 0.4f
            // INVISIBLE rather than GONE keeps the timestamp's space when the adapter is disabled,
            // so the row height does not change.
            touchDateTimeView.visibility = if (touchEnabled) View.VISIBLE else View.INVISIBLE

            // When disabled, the row shows the no-internet text. When enabled, the error is
            // INVISIBLE and keeps its space.
            if (!isEnabled) {
                touchError.text = touchError.context.getString(R.string.no_internet)
                touchError.visibility = View.VISIBLE
            } else {
                touchError.visibility = View.INVISIBLE
            }

            itemView.setOnClickListener {
                // Selection goes through only while enabled and while no touch message is
                // replaying, where -1 means none.
                if (touchEnabled && replayingTouchMsgId == (-1).toLong()) {
                    message?.let { listener.onTouchSelectedListener(it) }
                }
            }

            // The coach mark's own click listener is cleared, so only the close button reacts.
            // Closing hides the coach mark and cancels the scheduled refresh for this bind cycle.
            if (isFirstSavedMeaning) {
                meaningCoachMark.visibility = View.VISIBLE
                meaningCoachMark.setOnClickListener(null)
                meaningCloseCoachMark.setOnClickListener { view ->
                    meaningCoachMark.visibility = View.GONE
                    needsClearFirstMeaningCoachMark = false
                }
            } else {
                meaningCoachMark.visibility = View.GONE
            }
        }
    }

    // Draws the pattern with TouchMessageView after the shared binding; highlighted is passed
    // twice to update.
    abstract inner class TouchMessageViewHolder(itemView: View) : TouchViewHolder(itemView){
        abstract val touchMessageView: TouchMessageView

        override fun bindTo(
            item: ChatAndTouchMessage,
            isEnabled: Boolean,
            isReplaying: Boolean,
            receivedColor: Int,
            sentColor: Int,
            isFirstSavedMeaning: Boolean
        ) {
            super.bindTo(item, isEnabled, isReplaying, receivedColor,
                sentColor, isFirstSavedMeaning)
            // With a meaning, the pattern is drawn between the meaning's start and end colours.
            // Each missing colour falls back to the partner or user colour respectively.
            if (item.meaningName != null) {
                touchMessageView.update(
                    item.pattern.toList(),
                    item.meaningStartColor ?: receivedColor,
                    item.meaningEndColor ?: sentColor,
                    TouchMessageContent.getTotalDuration(item.pattern, item.generation),
                    highlighted,
                    touchEnabled,
                    highlighted,
                    !item.isReceived
                )
            } else {
                // Without a meaning, a single colour is used: the partner colour for received
                // messages and the user colour for sent ones.
                touchMessageView.update(
                    item.pattern.toList(),
                    if (item.isReceived) receivedColor else sentColor,
                    TouchMessageContent.getTotalDuration(item.pattern, item.generation),
                    highlighted,
                    touchEnabled,
                    highlighted,
                    !item.isReceived
                )
            }
        }
    }

    // Row for the typing indicator. Its dots are coloured once, when the holder is created.
    inner class TypingViewHolder(val binding: DotLoaderBinding): ChatViewHolder(binding.root){

        init {
            binding.dotLoader.color = ContextCompat.getColor(context, R.color.black87)
        }

        /**
         * Sets the same grouped or normal top margin as text rows.
         */
        fun bindTo(groupWithPreviousMessage: Boolean) {
            if (groupWithPreviousMessage) {
                itemView.setMargins(
                    topMarginDp = context.resources.getDimensionPixelSize(R.dimen.margin_chat_message_group)
                )
            } else {
                itemView.setMargins(
                    topMarginDp = context.resources.getDimensionPixelSize(R.dimen.margin_chat_message)
                )
            }
        }
    }

    // Sent variant of the V3 touch row. It adds the status icon after the shared V3 binding.
    inner class SentTouchV3ViewHolder (val binding: TouchMessageMeaningBinding):
        TouchMessageV3ViewHolder(binding.root) {

        override val replayButton: AppCompatImageView
            get() {
                return binding.replayButton
            }

        override val touchMessageV3View: TouchMessageV3View
            get() {
                return binding.touchMessageV3
            }

        override val touchDateTimeView: TextView
            get() {
                return binding.touchDateTime
            }

        override val touchDurationView: TextView
            get() {
                return binding.touchDuration
            }

        override val touchError: TextView
            get() {
                return binding.touchError
            }
        override val meaningButton: Button
            get() {
                return binding.buttonMeaning
            }
        override val meaningNameTextView: TextView
            get() {
                return binding.textMeaningName
            }

        override val meaningCoachMark: ConstraintLayout
            get() {
                return binding.meaningCoachMark
            }

        override val meaningCloseCoachMark: AppCompatImageView
            get() {
                return binding.closeCoachMarkButton
            }

        override fun bindTo(
            item: ChatAndTouchMessage,
            isEnabled: Boolean,
            isReplaying: Boolean,
            receivedColor: Int,
            sentColor: Int,
            isFirstSavedMeaning: Boolean
        ) {
            super.bindTo(item, isEnabled, isReplaying, receivedColor, sentColor, isFirstSavedMeaning)
            // As with the older sent touch row, status 2 shows the delivered icon.
            updateStatus(item.status!!, binding.imageStatus, false, true)
        }
    }

    // Received V3 touch row. It only maps views, so all behaviour comes from
    // TouchMessageV3ViewHolder and TouchViewHolder.
    inner class ReceivedTouchV3ViewHolder (binding: TouchMeaningCoachMarkV3Binding):
        TouchMessageV3ViewHolder(binding.root) {

        override val replayButton: AppCompatImageView = binding.replayButton

        override val touchMessageV3View: TouchMessageV3View = binding.touchMessageV3

        override val touchDateTimeView: TextView = binding.touchDateTime

        override val touchDurationView: TextView = binding.touchDuration

        override val touchError: TextView = binding.touchError
        override val meaningButton: Button = binding.buttonMeaning
        override val meaningNameTextView: TextView = binding.textMeaningName

        override val meaningCoachMark: ConstraintLayout = binding.meaningCoachMark

        override val meaningCloseCoachMark: AppCompatImageView = binding.closeCoachMarkButton
    }

    // Received variant of the older touch row. It maps views only and shows no status icon.
    inner class ReceivedTouchViewHolder (binding: TouchMeaningCoachMarkBinding): TouchMessageViewHolder(binding.root) {

        override val replayButton: AppCompatImageView = binding.replayButton

        override val touchMessageView: TouchMessageView = binding.touchMessage

        override val touchDateTimeView: TextView = binding.touchDateTime

        override val touchDurationView: TextView = binding.touchDuration

        override val touchError: TextView = binding.touchError
        override val meaningButton: Button = binding.buttonMeaning
        override val meaningNameTextView: TextView = binding.textMeaningName

        override val meaningCoachMark: ConstraintLayout = binding.meaningCoachMark

        override val meaningCloseCoachMark: AppCompatImageView = binding.closeCoachMarkButton
    }

    // Same colour rules as TouchMessageViewHolder, but drawn with TouchMessageV3View, which takes
    // an IntArray pattern and one highlighted flag.
    abstract inner class TouchMessageV3ViewHolder(itemView: View) : TouchViewHolder(itemView){
        abstract val touchMessageV3View: TouchMessageV3View

        override fun bindTo(
            item: ChatAndTouchMessage,
            isEnabled: Boolean,
            isReplaying: Boolean,
            receivedColor: Int,
            sentColor: Int,
            isFirstSavedMeaning: Boolean
        ) {
            super.bindTo(item, isEnabled, isReplaying, receivedColor,
                sentColor, isFirstSavedMeaning)
            if (item.meaningName != null) {
                // Each Long pattern entry is narrowed with toInt, so values outside the Int range
                // would wrap.
                touchMessageV3View.update(
                    item.pattern.map {it.toInt()}.toIntArray(),
                    item.meaningStartColor ?: receivedColor,
                    item.meaningEndColor ?: sentColor,
                    TouchMessageContent.getTotalDuration(item.pattern, item.generation),
                    highlighted,
                    touchEnabled,
                    !item.isReceived
                )
            } else {
                touchMessageV3View.update(
                    item.pattern.map {it.toInt()}.toIntArray(),
                    if (item.isReceived) receivedColor else sentColor,
                    TouchMessageContent.getTotalDuration(item.pattern, item.generation),
                    highlighted,
                    touchEnabled,
                    !item.isReceived
                )
            }
        }
    }
}
