/*
 * Shows a five-step vibration level slider, with a row of labels where the one matching the
 * progress is bold and red and the others are muted. The seek bar's change listener restyles the
 * labels on every change, but it notifies the registered VibrationLevelV3Listener only for changes
 * the user makes, so setProgress never echoes back to the listener. A one-shot global layout
 * listener applies the first highlight after layout. The view binding is kept in detachedBinding
 * while the view is off the window and restored on reattach, so calls that use the binding work
 * only while attached.
 */
package com.quabenor.solvera.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quabenor.solvera.R
import app.ui.binding.VibrationPickerBinding2
import timber.log.Timber

@SuppressLint("ClickableViewAccessibility")
class VibrationPickerV3View(appContext: Context, attrs: AttributeSet) :
    ConstraintLayout(appContext, attrs) {

    /**
     * Receives only user-made changes; while it is null, changes are still shown but reported to
     * no one.
     */
    private var onVibrationLevelListener: VibrationLevelV3Listener? = null

    private var _binding: VibrationPickerBinding2? = null
    /**
     * Null from onDetachedFromWindow until the next onAttachedToWindow; any access while detached,
     * including setProgress, throws IllegalStateException.
     */
    private val binding: VibrationPickerBinding2
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreteView or after OnViewDestroyed)")
    /**
     * Label i is highlighted when the progress equals i, so progress 2 marks the third label; a
     * progress outside 0..4 highlights none.
     */
    private var pickerLabels: Array<TextView?> = emptyArray()
    /**
     * Holds the binding from onDetachedFromWindow until onAttachedToWindow, so the same inflated
     * views come back on reattach.
     */
    private var detachedBinding: VibrationPickerBinding2? = null

    init {
        // Inflated with attachToParent set to true, so the picker layout becomes a child of this
        // view.
        _binding = VibrationPickerBinding2.inflate(LayoutInflater.from(appContext), this, true)
        pickerLabels = arrayOf(
            binding.vibrationPickerLabelText1,
            binding.vibrationPickerLabelText2,
            binding.vibrationPickerLabelText3,
            binding.vibrationPickerLabelText4,
            binding.vibrationPickerLabelText5
        )
        binding.vibrationPickerV3.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
                updatePickerLabels(i)
                // z is true only for touch-driven changes.
                if (z) {
                    onVibrationLevelListener?.onVibrationLevelV3Changed(seekBar.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Logs each release, then passes every event to the view's own onTouchEvent and returns
        // its result.
        setOnTouchListener { view, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                Timber.d("User released the seekBar")
            }
            view?.onTouchEvent(event) ?: true
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the highlight is applied only once, after
                // the first layout.
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updatePickerLabels(binding.vibrationPickerV3.progress)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the binding only when none is set, so a binding that is already present is
        // never replaced.
        if (_binding == null) {
            _binding = detachedBinding
            detachedBinding = null
        }
    }

    override fun onDetachedFromWindow() {
        detachedBinding = _binding
        _binding = null
        super.onDetachedFromWindow()
    }

    interface VibrationLevelV3Listener {
        fun onVibrationLevelV3Changed(progress: Int)
    }

    fun setOnVibrationLevelV3Listener(listener: VibrationLevelV3Listener) {
        onVibrationLevelListener = listener
    }

    fun setProgress(progressValue: Int) {
        binding.vibrationPickerV3.progress = progressValue
    }

    /**
     * Called from the seek bar listener and after the first layout; colors are read from resources
     * on each call.
     */
    fun updatePickerLabels(selectedPosition: Int) {
        pickerLabels.forEachIndexed { index, textView ->
            when (index) {
                selectedPosition -> {
                    textView?.setTypeface(null, Typeface.BOLD)
                    textView?.setTextColor(ContextCompat.getColor(context, R.color.bt_red))
                }
                else -> {
                    textView?.setTypeface(null, Typeface.NORMAL)
                    textView?.setTextColor(
                        ContextCompat.getColor(context, R.color.bt_text_muted)
                    )
                }
            }
        }
    }
}
