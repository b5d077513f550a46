package com.quabenor.solvera.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import app.ui.binding.ChatHeaderBinding

/**
 * Host for chat header
 *
 * Chat header for chat page
 * Shows user photos and heart for connection confirmation status
 *
 * @param context App context
 * @param attrs XML attribute set
 * @param defStyleAttr Style param
 * @param defStyleRes Style resource
 */

class ChatHeader : ConstraintLayout {
    private var _binding: ChatHeaderBinding? = null
    private var listener: ClickListeners? = null
    /**
     * Cleared in onDetachedFromWindow and bound again to the existing child views on next access.
     */
    private val binding get() = _binding ?: ChatHeaderBinding.bind(this).also { _binding = it }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Initialize bindings and set click listeners on the photo views.
     */
    init {
        // Passing this as root attaches the inflated children directly to this ConstraintLayout.
        _binding = ChatHeaderBinding.inflate(LayoutInflater.from(context), this)

        // The listener is read at click time, so setListener may come after init; clicks before it
        // are ignored.
        binding.chatHeaderUserPhoto.setOnClickListener { listener?.onUserClickListener?.invoke() }
        binding.chatHeaderPartnerPhoto.setOnClickListener { listener?.onPartnerClickListener?.invoke() }
    }

    override fun onDetachedFromWindow() {
        _binding = null
        super.onDetachedFromWindow()
    }

    /**
     * click listeners
     *
     * Implementations for onPartnerClick and onUserClick, mediator between actual click listeners and
     * click listeners defined in setListener
     */
    class ClickListeners {
        var onPartnerClickListener: (() -> Unit)? = null

        var onUserClickListener: (() -> Unit)? = null

        fun onPartnerClick(block: () -> Unit) {
            onPartnerClickListener = block
        }

        fun onUserClick(block: () -> Unit) {
            onUserClickListener = block
        }
    }

    /**
     * Set listener
     *
     * Receives lambda that definens click listeners
     * @param block implementations of click listeners
     */
    fun setListener(block: (ClickListeners.() -> Unit)) {
        // Each call replaces the whole set, so a block that sets only one handler drops the other.
        listener = ClickListeners().apply(block)
    }

    /**
     * Update chat toolbar
     *
     * Updates user and partner photos, partner online state and heart icon with days left to encounter
     * @param user User info object
     * @param partner Partner info object
     */
    fun updateChatToolbar(
        user: DashboardActivityViewModel.UserInfo,
        partner: DashboardActivityViewModel.PartnerInfo
    ) {
        // When both colours match, the user's outline turns white so the two photos are not drawn
        // in the same colour.
        val resetOutline = user.color == partner.userColor
        // The partner shows as online only when sharing and online in chat are both true.
        val isConnected = partner.isSharing && partner.isOnlineChat

        binding.apply {
            chatHeaderUserPhoto.setColor(if (resetOutline) Color.WHITE else user.color)
            chatHeaderUserPhoto.setPhoto(user.profileImageStorageInfo)

            chatHeaderPartnerPhoto.setOnline(isConnected)
            chatHeaderPartnerPhoto.setColor(partner.userColor)
            chatHeaderPartnerPhoto.setPhoto(partner.profileImageStorageInfo)

            // A positive count swaps the plain heart for the encounter heart with the number, e.g.
            // 3 shows "3". Zero or a negative count shows the plain heart.
            if (partner.daysLeftToEncounter > 0) {
                // INVISIBLE keeps the plain heart's space in the layout, unlike the GONE views
                // below.
                imageHeart.visibility = View.INVISIBLE

                imageHeartEncounter.visibility = View.VISIBLE

                textHeartEncounter.text = partner.daysLeftToEncounter.toString()
                textHeartEncounter.visibility = View.VISIBLE
            } else {

                imageHeart.visibility = View.VISIBLE

                imageHeartEncounter.visibility = View.GONE

                textHeartEncounter.visibility = View.GONE

            }
        }
    }
}
