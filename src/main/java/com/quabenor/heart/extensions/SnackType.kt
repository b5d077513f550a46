/*
 * Gives each kind of snack the colour resource that snack uses to tint its Snackbar background.
 */
package com.quabenor.heart.extensions

import androidx.annotation.ColorRes
import com.quabenor.heart.R

public enum class SnackType(@ColorRes public val color: Int) {
  ALERT_SNACK(R.color.deep_sky_blue),
  ERROR_SNACK(R.color.internet_error),
  INFO_SNACK(R.color.azure)
}
