/*
 * Builds an AlertDialog on the Activity from a DialogOptions value, with title, message, a confirm
 * button that runs the options' lambda and a cancel button, then shows it.
 */
package com.quabenor.heart.extensions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation

public fun Activity.showDialog(options: DialogOptions) {
  val dialog = AlertDialog.Builder(this).apply {
    setTitle(options.title)
    setMessage(options.message)
    setPositiveButton(options.confirmValue) { _, _ ->
      if (options.lambdaForConfirm != {})
        options.lambdaForConfirm()
    }
    // A null listener still closes the dialog when tapped, because AlertDialog buttons dismiss on
    // their own, and nothing else runs on cancel.
    setNegativeButton(options.cancelValue, null)
  }
  dialog.createWithZoomAnimation().show()
}
