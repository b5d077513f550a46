/*
 * Shows a vibration level seek bar with a floating label that sits centered over the thumb and
 * names the current level. Each progress change moves the label and sets its text through
 * VibrationHelper for the BT2 generation, and it reports the value to the registered listener only
 * when the user made the change. Placing the label needs measured widths, so
 * VibrationPickerLayoutListener runs the placement once more after the first global layout; this
 * is why the seek bar and updatePickerLabel are internal.
 */
package com.quabenor.solvera.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quabenor.solvera.R
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.helpers.VibrationHelper
import timber.log.Timber

@SuppressLint("ClickableViewAccessibility")
class VibrationPickerView(appContext: Context, attrs: AttributeSet) :
    ConstraintLayout(appContext, attrs) {
    internal val vibrationPickerSeekBar: SeekBar
    private val vibrationPickerLabel: ConstraintLayout
    private val vibrationPickerLabelText: TextView

    private var onVibrationLevelListener: VibrationLevelListener? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_vibration_picker, this)
        vibrationPickerSeekBar = root.findViewById(R.id.vibrationPickerSeekBar)
        // Set before the change listener is registered, so this starting value moves no label and
        // reaches no listener.
        vibrationPickerSeekBar.progress = 0

        vibrationPickerLabel = root.findViewById(R.id.vibration_picker_label)
        vibrationPickerLabelText = root.findViewById(R.id.vibration_picker_label_text)

        vibrationPickerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                updatePickerLabel(seekBar, i)
                // b is true only for user changes; setProgress moves the label and updates its
                // text without telling the listener.
                if (b) {
                    onVibrationLevelListener?.onVibrationLevelChanged(seekBar.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Logs each release, then passes every event to the seek bar's own onTouchEvent and
        // returns its result.
        vibrationPickerSeekBar.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                Timber.d("User released the seekBar")
            }
            v?.onTouchEvent(event) ?: true
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(
            VibrationPickerLayoutListener(root, this)
        )
    }

    interface VibrationLevelListener {
        fun onVibrationLevelChanged(progress: Int)
    }

    fun setOnVibrationLevelListener(listener: VibrationLevelListener) {
        onVibrationLevelListener = listener
    }

    fun setProgress(progressValue: Int) {
        vibrationPickerSeekBar.progress = progressValue
    }

    private fun setLabelText(progressValue: Int) {
        val text =
            VibrationHelper.getVibrationStringResource(
                VibrationHelper.vibrationFromPickerValue(
                    progressValue, SolveRaGeneration.BT2
                )
            )
        vibrationPickerLabelText.setText(text)
    }

    internal fun updatePickerLabel(seekBar: SeekBar, progress: Int) {
        // Track width is the seek bar's width minus its start and end padding.
        val width = (seekBar.right - seekBar.left - seekBar.paddingStart - seekBar.paddingEnd)
            .toFloat()
        // For example, left 0, right 600 and padding 50 on each side give width 500; progress 3 of
        // max 10 puts the thumb at 150 + 50 = 200, and an 80-pixel label gets x 160.
        val rawPos = seekBar.progress.toFloat() / seekBar.max * width + seekBar.paddingStart
        vibrationPickerLabel.x = rawPos - vibrationPickerLabel.width / 2
        // The position comes from seekBar.progress but the text from progress; both callers pass
        // the seek bar's own progress.
        setLabelText(progress)
    }
}
