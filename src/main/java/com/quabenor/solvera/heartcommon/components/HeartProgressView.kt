/*
 * Wraps an inflated progress layout and shows or hides its container, either at once or with a
 * fade-in. Every constructor runs the same inflation, so the container reference is set before any
 * public method is used.
 */
package com.quabenor.solvera.heartcommon.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.HeartProgressViewBinding
import app.ids.LayoutResources

class HeartProgressView : FrameLayout {
    private var progressView: View? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        val binding = HeartProgressViewBinding.bind(
            LayoutInflater.from(context).inflate(LayoutResources.layout_heart_progress_view, this)
        )

        progressView = binding.progressViewContainer
    }

    fun hide() {
        progressView?.visibility = View.GONE
    }

    fun show() {
        progressView?.visibility = View.VISIBLE
    }

    fun showFading(setDuration: Long) {
        progressView?.run {
            // Alpha is cleared before the view is made visible, so it does not flash at full
            // opacity before fading in.
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1F)
                .setDuration(setDuration)
                .setListener(null)
        }
    }
}
