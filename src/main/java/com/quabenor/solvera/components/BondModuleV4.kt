/*
 * Drives a light indicator built from an off image, an on image and a gradient view, switching
 * between static, pulsed and endlessly blinking states. Public methods set a colour filter and
 * then call the private setLightOn, setLightOff or triggerBlinkAnimation helpers, which all act on
 * the on-light's ViewPropertyAnimator. Each animating entry point cancels that animator first, so
 * only one animation runs on the on-light at a time. The binding is inflated in init, cleared on
 * detach and bound again on reattach, so calls only work while the binding is set.
 */
package com.quabenor.solvera.components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import com.quabenor.solvera.R
import app.ui.binding.ModuleLightBinding

class BondModuleV4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {


    companion object {
        private const val ANIMATION_BLINK_DURATION_MS = 1200L
        private const val ANIMATION_LOW_BATTERY_DURATION_MS = 1200L

    }

    /**
     * Null only between onDetachedFromWindow and the next onAttachedToWindow.
     */
    private var _binding: ModuleLightBinding? = null

    /**
     * Throws once onDetachedFromWindow has cleared the binding. The binding is bound again in
     * onAttachedToWindow, so public methods throw only while the view is detached.
     */
    private val binding get() = _binding ?: throw IllegalStateException("Cannot access View" +
            " (before OnCreteView or after OnViewDestroyed)")

    /**
     * With lightItUp the on-light's alpha becomes 0.7; otherwise its current alpha is kept, so a
     * blink caller can set its own starting alpha right after.
     */
    private fun setLightOn(lightItUp: Boolean = false) {
        if (lightItUp) {
            binding.moduleLightOn.alpha = 0.7f
        }
        binding.moduleLightOn.visibility = View.VISIBLE
        binding.moduleLightOff.visibility = View.GONE
    }

    private fun setLightOff() {
        binding.moduleLightOn.visibility = View.GONE
        binding.moduleLightOff.visibility = View.VISIBLE
        // The off-light is dimmed to 0.2 every time it is shown.
        binding.moduleLightOff.alpha = 0.2f
    }

    /**
     * Fades the on-light toward 0.9 or 0.1 over duration, then calls itself with the other target,
     * so the blink loops until the animator is cancelled. withEndAction is skipped on cancel,
     * which is what ends the loop. With 1200 ms, one dim-bright-dim cycle takes 2400 ms.
     */
    private fun triggerBlinkAnimation(lightIsOn: Boolean, duration: Long) {

        binding.moduleLightOn.animate()
            .alpha(if (lightIsOn) 0.9f else 0.1f)
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                triggerBlinkAnimation(!lightIsOn, duration)
            }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflates the layout straight into this FrameLayout.
        _binding = ModuleLightBinding.inflate(layoutInflater, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (_binding == null) {
            // The inflated children stay inside this view, so binding to this restores access
            // after a detach without inflating again.
            _binding = ModuleLightBinding.bind(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled while the binding still exists, because a cancel listener set by turnLightOn
        // or turnLightOff calls setLightOff, which reads the binding.
        binding.moduleLightOn.animate().cancel()
        _binding = null
        super.onDetachedFromWindow()
    }

    /**
     * Hides the gradient with INVISIBLE, so it keeps its layout space, and shows the dimmed
     * off-light.
     */
    fun disableGradientMode() {
        binding.moduleLightGradient.visibility = View.INVISIBLE
        setLightOff()
    }

    /**
     * Shows only the gradient and hides both lights; a running blink is not cancelled.
     */
    fun enableGradientMode() {
        binding.moduleLightGradient.visibility = View.VISIBLE
        binding.moduleLightOn.visibility = View.GONE
        binding.moduleLightOff.visibility = View.GONE
    }

    fun setColor(@ColorInt color: Int) {
        binding.moduleLightOn.setColorFilter(color)
        binding.moduleLightOff.setColorFilter(color)
    }

    fun setGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        binding.moduleLightGradient.setColors(startColor, endColor)
    }

    /**
     * Solid green at alpha 0.7 with no animation.
     */
    fun showCharged() {
        with(binding) {
            moduleLightOn.setColorFilter(getColor(context, R.color.bond_green))
        }
        turnLightOn()
    }

    fun showCharging() {
        with(binding) {
            moduleLightOn.setColorFilter(getColor(context, R.color.bond_green))
        }
        showLightBlinking()
    }

    /**
     * Swaps the base image and hides both lights; the gradient view and the animator are left as
     * they are.
     */
    fun showIdleLight() {
        with(binding) {
            bondModuleV4.setImageDrawable(getDrawable(context, R.drawable.bond_module_simple))
            moduleLightOff.visibility = View.GONE
            moduleLightOn.visibility = View.GONE
        }
    }

   fun showLightBlinking() {
        // Cancelling can fire a cancel listener left on this animator by turnLightOn or
        // turnLightOff, which calls setLightOff; setLightOn comes after so the on-light ends up
        // visible.
        binding.moduleLightOn.animate().cancel()
        setLightOn()
        // Starting from 0 makes the first blink step a fade-in to 0.9.
        binding.moduleLightOn.alpha = 0f
        triggerBlinkAnimation(lightIsOn = true, ANIMATION_BLINK_DURATION_MS)
    }

    fun showLowBattery() {
        binding.moduleLightOn.animate().cancel()
        setLightOn()
        binding.moduleLightOn.alpha = 0f
        binding.moduleLightOn.setColorFilter(getColor(context, R.color.bond_blue))
        triggerBlinkAnimation(lightIsOn = true, ANIMATION_LOW_BATTERY_DURATION_MS)
    }

    fun stopLightBlinking() {
        binding.moduleLightOn.animate().cancel()
    }

    @JvmOverloads
    fun turnLightOff(animate: Boolean = false) {
        binding.moduleLightOn.animate().cancel()

        if (animate) {
            binding.moduleLightOn.alpha = 0.7f
            binding.moduleLightOn.animate()
                .alphaBy(-0.7f)
                .setDuration(3000)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        setLightOff()
                    }
                })
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    setLightOff()
                }
        } else {
            setLightOff()
        }
    }

    /**
     * With animate, fades the on-light from 0 to 0.7 over 500 ms, then hands over to
     * turnLightOff(true), giving one 3.5 s pulse that ends with the light off. Without animate the
     * light stays on at alpha 0.7.
     */
    fun turnLightOn(animate: Boolean = false) {
        binding.moduleLightOn.animate().cancel()

        if (animate) {
            setLightOn()

            binding.moduleLightOn.alpha = 0f
            binding.moduleLightOn.animate()
                .alphaBy(0.7f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        setLightOff()
                    }
                })
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    turnLightOff(true)
                }
        }  else {
            setLightOn(true)
        }
    }
}
