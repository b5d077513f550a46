/*
 * Shows the stages of pairing with a module graphic by switching the visibility of four child
 * views from an inflated layout. While the handshake is under way, the glow view pulses. Each
 * pulse animation schedules the next one from its end action. Because of that, onScanStarted,
 * onConnectionSuccess and detaching from the window all cancel the glow's animator to stop the
 * chain. The view fields are filled once during construction and are dereferenced with !!
 * everywhere else.
 */
package com.quabenor.solvera.bondtouchcommon.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.quabenor.solvera.R.id as CommonIds
import com.quabenor.solvera.R.layout as CommonLayouts

class PairingGraphicsView : FrameLayout {
  private var moduleView: View? = null
  private var moduleLightView: View? = null
  private var moduleLightOnView: View? = null
  private var tap2xHandView: View? = null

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
    // The layout is inflated with this view as its root, so its children are attached here. The
    // returned view is this FrameLayout, and the findViewById calls search those new children.
    val view = LayoutInflater.from(context).inflate(CommonLayouts.layout_pairing_graphics_view, this)
    moduleView = view.findViewById(CommonIds.pairing_connecting)
    moduleLightView = view.findViewById(CommonIds.pairing_connecting_light)
    moduleLightOnView = view.findViewById(CommonIds.pairing_connecting_light_on)
    tap2xHandView = view.findViewById(CommonIds.pairing_tap2x_hand)
  }

  // Fades the light in and out alternately until the animation is cancelled.
  private fun triggerConnectingAnimation(connecting: Boolean) {
    // The glow fades to 0.90 and then to 0.10, taking 800 ms each way, so one full pulse takes
    // 1600 ms. An end action does not run when its animation is cancelled, so a single cancel()
    // ends the recursion.
    if (connecting) {
      moduleLightOnView!!.animate()
          .alpha(0.90f)
          .setDuration(ANIMATION_DURATION_MS)
          .setInterpolator(DecelerateInterpolator())
          .withEndAction { triggerConnectingAnimation(!connecting) }
    } else {
      moduleLightOnView!!.animate()
          .alpha(0.10f)
          .setDuration(ANIMATION_DURATION_MS)
          .setInterpolator(AccelerateInterpolator())
          .withEndAction { triggerConnectingAnimation(!connecting) }
    }
  }

  fun onConnectionSuccess() {
    // This stops the pulse, but the glow is not hidden here. It stays visible at whatever alpha it
    // had reached.
    moduleLightOnView!!.animate().cancel()
    moduleView!!.visibility = View.GONE
    moduleLightView!!.visibility = View.GONE
    tap2xHandView!!.visibility = View.GONE
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Cancelling here stops the pulse chain after the view has left the window.
    moduleLightOnView!!.animate().cancel()
  }

  fun onHandshakeStarted() {
    tap2xHandView!!.visibility = View.GONE
    moduleLightOnView!!.visibility = View.VISIBLE
    // Starting from zero means the first half of the pulse fades the glow up from invisible to
    // 0.90.
    moduleLightOnView!!.alpha = 0f
    moduleLightView!!.visibility = View.VISIBLE
    triggerConnectingAnimation(true)
  }

  fun onHandshakeSuccess() {
    tap2xHandView!!.visibility = View.VISIBLE
  }

  fun onScanStarted() {
    // The animator is cancelled before the glow is hidden, so no end action restarts the pulse on
    // a view that is GONE.
    moduleLightOnView!!.animate().cancel()
    moduleView!!.visibility = View.VISIBLE
    moduleLightView!!.visibility = View.VISIBLE
    moduleLightOnView!!.visibility = View.GONE
    tap2xHandView!!.visibility = View.GONE
  }

  companion object {
    /**
     * This is the length of each half of a pulse.
     */
    private const val ANIMATION_DURATION_MS = 800L
  }
}
