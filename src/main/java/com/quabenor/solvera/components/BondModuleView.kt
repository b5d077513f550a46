/*
 * Draws a module light whose on-image, off-image, background, gradient light and charger icon are
 * shown or hidden to represent states such as off, steady, blinking, charging, charged and low
 * battery. All the animation runs on the on-image's ViewPropertyAnimator, using its alpha. The
 * blinking and fading methods cancel that animator before they start, so only one chain runs at a
 * time. Colour is applied as a tint on the two light images. The charging, charged and low battery
 * states overwrite the on-image tint with white or red.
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
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.quabenor.solvera.R

class BondModuleView : FrameLayout {
  private lateinit var lightBackground: View
  private lateinit var lightOn: ImageView
  private lateinit var lightOff: ImageView
  private lateinit var chargerView: ImageView
  private lateinit var lightGradient: BondModuleGradientLight

  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    init(context)
  }

  private fun init(context: Context) {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_bond_module_view, this)
    lightBackground = view.findViewById(R.id.module_light_bg)
    lightOn = view.findViewById(R.id.module_light_on)
    lightOff = view.findViewById(R.id.module_light_off)
    lightGradient = view.findViewById(R.id.module_light_gradient)
    chargerView = view.findViewById(R.id.module_charger)
  }

  private fun setLightOff() {
    lightOff.visibility = View.VISIBLE
    lightOn.visibility = View.GONE
    lightBackground.visibility = View.VISIBLE
  }

  /**
   * The dim flag only lowers alpha to 0.7. When dim is false, alpha is left as it was, so callers
   * set it themselves afterwards.
   */
  private fun setLightOn(dim: Boolean = false) {
    if (dim) {
      lightOn.alpha = 0.7f
    }
    lightOff.visibility = View.GONE
    lightOn.visibility = View.VISIBLE
    lightBackground.visibility = View.VISIBLE
  }

  // Fades the light in and out alternately until the animation is cancelled.
  private fun triggerBlinkAnimation(blinkIn: Boolean, durationMs: Long) {
    // Alpha alternates between 0.9 and 0.1. At 1200 ms per half, a full blink takes 2400 ms. The
    // chain runs until the animator is cancelled, because cancelling skips the end action.
    when (blinkIn) {
      true -> {
        lightOn.animate()
            .alpha(0.9f)
            .setDuration(durationMs)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { triggerBlinkAnimation(!blinkIn, durationMs) }
      }

      else -> {
        lightOn.animate()
            .alpha(0.1f)
            .setDuration(durationMs)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { triggerBlinkAnimation(!blinkIn, durationMs) }
      }
    }
  }

  fun disableGradientMode() {
    // INVISIBLE hides the gradient but keeps its space in the layout. The light is then shown as
    // off.
    lightGradient.visibility = View.INVISIBLE
    setLightOff()
  }

  fun enableGradientMode() {
    lightGradient.visibility = View.VISIBLE
    // In gradient mode both image lights are hidden and only the background stays visible behind
    // the gradient.
    lightOn.visibility = View.GONE
    lightOff.visibility = View.GONE
    lightBackground.visibility = View.VISIBLE
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    lightOn.animate().cancel()
  }

  fun setColor(color: Int) {
    // Both images are tinted, so the colour stays the same when the light switches between on and
    // off.
    lightOn.setColorFilter(color)
    lightOff.setColorFilter(color)
  }

  fun setGradientColors(startColor: Int, endColor: Int) {
    lightGradient.setColors(startColor, endColor)
  }

  fun showCharged() {
    chargerView.visibility = View.VISIBLE
    // turnLightOn(false) goes to setLightOn(true), so the charged state is a steady white light at
    // alpha 0.7.
    lightOn.setColorFilter(ContextCompat.getColor(context, R.color.white))
    turnLightOn(false)
  }

  fun showCharging() {
    chargerView.visibility = View.VISIBLE
    lightOn.setColorFilter(ContextCompat.getColor(context, R.color.white))
    showLightBlinking()
  }

  fun showLightBlinking() {
    lightOn.animate().cancel()
    setLightOn(false)
    // Blinking starts from alpha 0, so the first half fades in.
    lightOn.alpha = 0f
    triggerBlinkAnimation(true, ANIMATION_BLINK_DURATION_MS)
  }

  fun showLowBattery() {
    // Low battery hides the charger icon and blinks in red instead of white.
    chargerView.visibility = View.GONE

    lightOn.animate().cancel()
    setLightOn(false)
    lightOn.alpha = 0f
    lightOn.setColorFilter(ContextCompat.getColor(context, R.color.red_low_bat))
    lightBackground.visibility = View.VISIBLE
    triggerBlinkAnimation(true, ANIMATION_LOW_BATTERY_DURATION_MS)
  }

  fun stopLightBlinking() {
    lightOn.animate().cancel()
  }

  /**
   * The annotation gives Java callers a no-argument overload. turnLightOn does not have one.
   */
  @JvmOverloads
  fun turnLightOff(animated: Boolean = false) {
    lightOn.animate().cancel()
    if (animated) {
      // The fade runs from 0.7 down to 0 over 3000 ms. The cancel listener and the end action both
      // call setLightOff, so the light ends up off whether the fade finishes or is cancelled.
      lightOn.alpha = 0.7f
      lightOn.animate()
          .alphaBy(-0.7f)
          .setDuration(3000L)
          .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
              setLightOff()
            }
          })
          .setInterpolator(AccelerateDecelerateInterpolator())
          .withEndAction { setLightOff() }
    } else {
      setLightOff()
    }
  }

  fun turnLightOn(animated: Boolean = false) {
    lightOn.animate().cancel()
    // An animated turn-on is a single flash. It rises from 0 to 0.7 over 500 ms, then the end
    // action calls turnLightOff(true), which fades back out over 3000 ms. The light is on for
    // about 3.5 s in total and then off.
    if (animated) {
      setLightOn(false)
      lightOn.alpha = 0f
      lightOn.animate()
          .alphaBy(0.7f)
          .setDuration(500L)
          .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
              // If the fade-in is cancelled, the light is switched off immediately rather than
              // left partly lit.
              setLightOff()
            }
          })
          .setInterpolator(AccelerateDecelerateInterpolator())
          .withEndAction { turnLightOff(true) }
    } else {
      // Without animation the light stays on steadily at alpha 0.7 until it is changed.
      setLightOn(true)
    }
  }

  companion object {
    /**
     * Both blink modes use 1200 ms per half, so low battery blinks at the same rate and differs
     * only in its red tint.
     */
    private const val ANIMATION_BLINK_DURATION_MS = 1200L
    private const val ANIMATION_LOW_BATTERY_DURATION_MS = 1200L
  }
}
