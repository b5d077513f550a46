/*
 * A radio button that hides the standard button graphic and instead draws a drawable taken from
 * its styled attributes, on top of the normal drawing. The drawable is centred horizontally and
 * placed vertically according to the button's gravity.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatRadioButton
import com.quabenor.solvera.R

/**
 * This radio button can be used as a view in the partner icon picker,
 * to render the partner icons dynamically.
 */
class PartnerIconRadioButton
constructor(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {

    private var dwr: Drawable? = null

    init {
        // Removes the default radio circle so only the custom drawable marks the button.
        setButtonDrawable(null)
        val array = context.obtainStyledAttributes(attrs, R.styleable.PartnerIconRadioButton, 0, 0)

        try {
            // Reads the first attribute of the PartnerIconRadioButton styleable; recycling in
            // finally releases the array even if reading fails.
            dwr = array.getDrawable(0)
        } finally {
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = dwr

        if (d != null) {
            // Copying the button's drawable state lets a state-list drawable show the checked or
            // pressed variant.
            d.state = drawableState

            val height = d.intrinsicHeight
            // Example: a 100 px tall button with a 40 px drawable gives top 30 when centred, 60 at
            // the bottom, and 0 for any other gravity.
            val vtop = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.CENTER_VERTICAL -> (getHeight() - height) / 2
                Gravity.BOTTOM -> getHeight() - height
                // Gravity.TOP
                else -> 0
            }

            val width = d.intrinsicWidth
            val left = (getWidth() - width) / 2

            d.setBounds(left, vtop, width + left, height + vtop)
            d.draw(canvas)
        }
    }
}
