/*
 * Collapses a header as the user scrolls up. Upward nested scroll is consumed until
 * offsetPositionY reaches offsetUntilScrollPx, sliding the profile view up, fading its message and
 * growing the history container. Downward scroll left over by the scrolling child reverses this.
 * offsetPositionY is the shared state between the two callbacks and stays between 0 and the limit.
 * The views and limits are captured lazily on layout.
 */
package com.quabenor.solvera.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.quabenor.solvera.R

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TouchHistoryScrollingBehavior(
    val context: Context,
    attributeSet: AttributeSet
) : CoordinatorLayout.Behavior<View>(context, attributeSet) {

  companion object {
    /**
     * Alpha is pushed to the view only when it moves by more than this step or reaches exactly 0
     * or 1, so small updates are skipped but the end values always land.
     */
    const val ALPHA_STEP = 0.01f
  }

  private var currentTextAlpha = 0f
  private var offsetUntilScrollPx = 0
  private var offsetPositionY = 0
  private var historyContainerViewMinHeight = 0

  private var profileView: DashboardUserPartnerView? = null
  private var historyContainerView: FrameLayout? = null

  private fun setChildViewsAndMaxOffset(child: View) {
    if (null == profileView) {
      profileView = child.findViewById(R.id.user_profile)
    }

    if (null == historyContainerView) {
      historyContainerView = child.findViewById(R.id.history_container)
    }

    // Zero means not yet known, so this is retried on each layout until the profile view reports a
    // nonzero offset.
    if (offsetUntilScrollPx == 0) {
      profileView?.let {
        offsetUntilScrollPx = it.getMaxVerticalScrollOffsetPx()
      }
    }

    // The first nonzero height is kept as the minimum. Later growth from scrolling does not
    // replace it.
    if (historyContainerViewMinHeight == 0) {
      historyContainerView?.let {
        historyContainerViewMinHeight = it.height
      }
    }
  }

  override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
    setChildViewsAndMaxOffset(child)
    return super.onLayoutChild(parent, child, layoutDirection)
  }

  /**
   * Animate the view for scrolling up
   */
  override fun onNestedPreScroll(
      coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {

    profileView?.let { userProfileView ->
      if (dy > 0) {
        if (offsetPositionY >= offsetUntilScrollPx) {
          return
        }

        // Example with a limit of 200: offset 180 and dy 50 consume only 20, leaving 30 for the
        // child, and set the offset to 200, so alpha is 0.
        if (offsetPositionY + dy <= offsetUntilScrollPx) {
          consumed[1] = dy
          offsetPositionY += consumed[1]
        } else {
          consumed[1] = offsetUntilScrollPx - offsetPositionY
          offsetPositionY = offsetUntilScrollPx
        }

        // Alpha falls linearly: an offset of 50 out of 200 gives 0.75.
        val currentAlpha: Float = 1 - (offsetPositionY.toFloat() / offsetUntilScrollPx)

        if (abs(currentAlpha - currentTextAlpha) > ALPHA_STEP || currentAlpha == 0f || currentAlpha == 1f) {
          userProfileView.setProfileMessageAlpha(currentAlpha)
          currentTextAlpha = currentAlpha
        }

        userProfileView.translationY = -offsetPositionY.toFloat()

        historyContainerView?.let {
          // The container grows by the full offset but moves up by only half of it.
          it.layoutParams.height = historyContainerViewMinHeight + offsetPositionY
          it.translationY = -offsetPositionY.toFloat() / 2
          it.requestLayout()
        }
      }

      super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

  }

  /**
   * Animate the view for scrolling down
   */
  override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
    // Only downward scroll the child could not use, and only while partly collapsed. Example:
    // offset 30 and dyUnconsumed -50 clamp the offset to 0 and set alpha back to 1.
    if (dyUnconsumed < 0 && offsetPositionY > 0) {
      profileView?.let {
        it.translationY = min(0f, it.translationY - dyUnconsumed)
      }

      historyContainerView?.run {
        // The height never shrinks below the captured minimum.
        layoutParams.height = max(height + dyUnconsumed, historyContainerViewMinHeight)
        translationY = min(0f, translationY - dyUnconsumed / 2)
        requestLayout()
      }

      offsetPositionY = max(offsetPositionY + dyUnconsumed, 0)

      val currentAlpha = 1 - (offsetPositionY.toFloat() / offsetUntilScrollPx)

      if (abs(currentAlpha - currentTextAlpha) > ALPHA_STEP || currentAlpha == 0f || currentAlpha == 1f) {
        profileView?.setProfileMessageAlpha(currentAlpha)
        currentTextAlpha = currentAlpha
      }
    }
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
  }

  // Always support nested scroll
  override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
    super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    // The result ignores the axes, so horizontal scrolls also reach the callbacks, and those only
    // act on dy.
    return true
  }
}
