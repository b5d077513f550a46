/*
 * Adds view helpers: one defers a block until the view has a real size, and one builds, colours
 * and shows a Snackbar anchored on the view and returns it so callers can still dismiss or change
 * it.
 */
package com.quabenor.heart.extensions

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.quabenor.heart.R

// Runs [f] once, as soon as the view has been laid out with a non-zero size.
public inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
  viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      if (width > 0 && height > 0) {
        // Global layout fires again on every later pass, so the listener is removed before f runs
        // to keep it to a single call.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        f()
      }
    }
  })
}

public fun View.snack(
  message: String, type: SnackType, actionLabel: String = "", action: (() -> Unit)? = null,
  duration: Int =
    Snackbar.LENGTH_LONG
): Snackbar {
  val snackbar = Snackbar.make(this, message, duration)
  // The listener is always set, but with the default empty label the Snackbar hides the action
  // button.
  snackbar.setAction(actionLabel) { view -> action?.invoke() }
  // Resolves the type's colour resource against this view's context and wraps it as a tint list
  // for the bar background.
  val colorTheme = ColorStateList.valueOf(ContextCompat.getColor(context, type.color))
  snackbar.view.backgroundTintList = colorTheme
  val textColor = ContextCompat.getColor(context, R.color.white)
  // Relies on the content layout being the first child of the Snackbar view; any other child type
  // makes this cast throw.
  val snackbarContentLayout = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout)

  snackbarContentLayout.actionView.setTextColor(textColor)

  snackbar.show()
  return snackbar
}
