/*
 * Shows a four-digit passcode as four dot icons fed by a hidden EditText, and reports the full
 * code to a listener. Each text change copies the EditText's text into passcode and calls update,
 * which redraws the dots by length and, at four characters, posts a delayed call to
 * notifyPasscodeCompleted on the main-thread handler. Every update first removes pending handler
 * callbacks, so only an entry that stays complete for 200 ms is reported. reset and setError clear
 * the text and run update; setError also shakes the dots and shows a message.
 */
package com.quabenor.solvera.components

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.focusAndShowKeyboard
import kotlin.math.absoluteValue

class BondPasscodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Mirror of the EditText's text, refreshed on every change and read again when the delayed
     * listener call runs.
     */
    private var passcode = ""
    private lateinit var pinView: ConstraintLayout
    private lateinit var pinText1: TextView
    private lateinit var pinText2: TextView
    private lateinit var pinText3: TextView
    private lateinit var pinText4: TextView
    private lateinit var errorText: TextView
    private lateinit var pinEditText: EditText
    /**
     * Main-looper handler, so the completion listener runs on the UI thread; update clears all of
     * its callbacks and messages.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var passcodeCompleteListener: PasscodeCompleteListener? = null

    /**
     * Shake settings: the property animated on each dot, the offset in pixels (swung between -5
     * and 5), the duration and the cycle count.
     */
    companion object {
        const val ANIMATION_TYPE = "translationX"
        const val ANIMATION_OFLOAT = -5f
        const val ANIMATION_DURATION_MS: Long = 500
        const val ANIMATION_CYCLES = 4f
    }

    init {
        init(context)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflates into this view, so the children found below belong to it.
        val view = inflater.inflate(R.layout.component_passcode, this)

        pinText1 = view.findViewById(R.id.pin_text1)
        pinText2 = view.findViewById(R.id.pin_text2)
        pinText3 = view.findViewById(R.id.pin_text3)
        pinText4 = view.findViewById(R.id.pin_text4)
        errorText = view.findViewById(R.id.error_text)
        pinEditText = view.findViewById(R.id.pin_edit_text)
        pinView = view.findViewById(R.id.pin_view)

        pinEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence,
                                           start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence,
                                       start: Int, before: Int, count: Int) {
                // Runs for every edit, including the setText calls made by reset and setError.
                passcode = pinEditText.text.toString()

                update()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    interface PasscodeCompleteListener {
        fun onPasscodeCompleted(passcode: String)
    }

    private fun shake() {
        // Each dot's translationX swings around its rest position with a CycleInterpolator of 4,
        // so over 500 ms the dots go through four cycles of about 125 ms each, all four in step
        // through playTogether.
        val objectAnimator1: ObjectAnimator = ObjectAnimator.ofFloat(pinText1, ANIMATION_TYPE,
                ANIMATION_OFLOAT, ANIMATION_OFLOAT.absoluteValue)
        val objectAnimator2: ObjectAnimator = ObjectAnimator.ofFloat(pinText2, ANIMATION_TYPE,
                ANIMATION_OFLOAT, ANIMATION_OFLOAT.absoluteValue)
        val objectAnimator3: ObjectAnimator = ObjectAnimator.ofFloat(pinText3, ANIMATION_TYPE,
                ANIMATION_OFLOAT, ANIMATION_OFLOAT.absoluteValue)
        val objectAnimator4: ObjectAnimator = ObjectAnimator.ofFloat(pinText4, ANIMATION_TYPE,
                ANIMATION_OFLOAT, ANIMATION_OFLOAT.absoluteValue)
        val animatorSet = AnimatorSet()
        objectAnimator1.duration = ANIMATION_DURATION_MS
        objectAnimator1.interpolator = CycleInterpolator(ANIMATION_CYCLES)
        objectAnimator2.duration = ANIMATION_DURATION_MS
        objectAnimator2.interpolator = CycleInterpolator(ANIMATION_CYCLES)
        objectAnimator3.duration = ANIMATION_DURATION_MS
        objectAnimator3.interpolator = CycleInterpolator(ANIMATION_CYCLES)
        objectAnimator4.duration = ANIMATION_DURATION_MS
        objectAnimator4.interpolator = CycleInterpolator(ANIMATION_CYCLES)
        animatorSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4)
        animatorSet.start()

    }

    private fun update() {
        // Drops any pending completion call, so editing within 200 ms of reaching four characters
        // cancels it; a later update at length 4 posts a new one.
        handler.removeCallbacksAndMessages(null)
        // Lengths above 4 match no branch: the dots keep their last state and nothing is posted,
        // and because the pending call was removed above, a fifth character cancels the
        // notification.
        when (passcode.length) {
            0 -> {
                pinText1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_off, 0)
                pinText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_off, 0)
                pinText3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_off, 0)
                pinText4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_off, 0)
            }
            1 -> {
                pinText1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_on, 0)
                pinText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_off, 0)
                pinText3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_off, 0)
                pinText4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_off, 0)
                // The first digit makes errorText visible with empty text, which wipes a message
                // left by setError; setError's own clear leaves length 0, so its message stays
                // until typing starts.
                errorText.visibility = View.VISIBLE
                errorText.text = ""
            }
            2 -> {
                pinText1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_on, 0)
                pinText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_on, 0)
                pinText3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_off, 0)
                pinText4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_off, 0)
            }
            3 -> {
                pinText1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_on, 0)
                pinText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_on, 0)
                pinText3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_on, 0)
                pinText4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_off, 0)
            }
            4 -> {
                pinText1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_on, 0)
                pinText2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_on, 0)
                pinText3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_on, 0)
                pinText4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pin_on, 0)

                // The listener runs 200 ms later and reads passcode at that moment, not when the
                // callback is posted. Any change to passcode inside that window cancels the
                // pending callback.
                handler.postDelayed({ notifyPasscodeCompleted() }, 200)
            }
        }
    }

    fun showKeyboard() {
        pinEditText.focusAndShowKeyboard()
    }

    private fun notifyPasscodeCompleted() {
        passcodeCompleteListener?.onPasscodeCompleted(passcode)
    }

    fun hideKeyboard() {
        // Hides the soft keyboard for the window that holds pinEditText, with no extra flags.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(pinEditText.windowToken, 0)
    }

    fun reset() {
        // setText already runs the watcher and update with an empty passcode; the lines after
        // repeat that and also clear the error text, leaving errorText's visibility unchanged.
        pinEditText.setText("")
        passcode = ""
        errorText.text = ""
        update()
    }

    fun setError(error: String) {
        // Shakes first, then shows the message and clears the entry; the clear also goes through
        // the watcher, so the dots reset and any pending completion call is removed.
        shake()
        errorText.visibility = View.VISIBLE
        errorText.text = error
        pinEditText.setText("")
        passcode = ""
        update()
    }

    /**
     * Only one listener is kept; a new one replaces the old, and any call that fires afterwards
     * goes to the new one.
     */
    fun setOnPasscodeCompleteListener(listener: PasscodeCompleteListener) {
        this.passcodeCompleteListener = listener
    }
}
