/*
 * Displays a chat tooltip that can be closed, and passes its clicks to one listener. Each
 * constructor inflates chat_tooltip into this layout. The tip text and tip image are wired to
 * onOpenTips, and the close button to onClose. The listener is read only when a click happens, so
 * it can be set after construction.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quabenor.solvera.R

/**
 * Chat tooltip view
 *
 * Renders tooltip
 *
 * @param context App context
 * @param attrs XML attribute set
 * @param defStyleAttr Value from style resource
 */
class ChatTooltipView : ConstraintLayout {
    private val textTip: TextView
    private val imageTip: ImageView
    private val closeButton: ImageView
    /**
     * Must be set through setOnTooltipClickListener before the first click; an earlier click reads
     * the uninitialized lateinit property and throws.
     */
    private lateinit var clickListener: TooltipClickListener

    /**
     * Receives clicks on the tooltip
     */
    interface TooltipClickListener {
        /**
         * Called when the close image is clicked.
         */
        fun onClose()
        /**
         * Called when either the tip text or the tip image is clicked.
         */
        fun onOpenTips()
    }

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.chat_tooltip, this)
        textTip = view.findViewById(R.id.chat_tooltip_toolttip)
        textTip.setOnClickListener { clickListener.onOpenTips() }
        imageTip = view.findViewById(R.id.chat_tooltip_tay)
        imageTip.setOnClickListener { clickListener.onOpenTips() }
        closeButton = view.findViewById(R.id.chat_tooltip_close)
        closeButton.setOnClickListener { clickListener.onClose() }
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.chat_tooltip, this)
        textTip = view.findViewById(R.id.chat_tooltip_toolttip)
        textTip.setOnClickListener { clickListener.onOpenTips() }
        imageTip = view.findViewById(R.id.chat_tooltip_tay)
        imageTip.setOnClickListener { clickListener.onOpenTips() }
        closeButton = view.findViewById(R.id.chat_tooltip_close)
        closeButton.setOnClickListener { clickListener.onClose() }
    }
    /**
     * Repeats the same inflation and wiring as the other constructors, so the three views are
     * assigned whichever constructor runs.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.chat_tooltip, this)
        textTip = view.findViewById(R.id.chat_tooltip_toolttip)
        textTip.setOnClickListener { clickListener.onOpenTips() }
        imageTip = view.findViewById(R.id.chat_tooltip_tay)
        imageTip.setOnClickListener { clickListener.onOpenTips() }
        closeButton = view.findViewById(R.id.chat_tooltip_close)
        closeButton.setOnClickListener { clickListener.onClose() }
    }

    /**
     * Set on tooltip click listener
     *
     * @param listener click listener on tay
     */
    fun setOnTooltipClickListener(listener: TooltipClickListener) {
        // Replaces any earlier listener; only the most recent one receives clicks.
        clickListener = listener
    }
}
