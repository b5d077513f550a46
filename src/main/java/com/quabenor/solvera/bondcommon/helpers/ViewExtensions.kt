/*
 * Focuses a view and opens the soft keyboard. If the window lacks focus yet, a one-shot focus
 * listener waits for it first. showTheKeyboardNow posts the request to the view's queue, so it
 * runs after work already queued there.
 */
package com.quabenor.solvera.bondcommon.helpers

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

fun View.focusAndShowKeyboard() {
    requestFocus()
    if (hasWindowFocus()) {
        showTheKeyboardNow(this)
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object :
            ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    showTheKeyboardNow(this@focusAndShowKeyboard)
                    // Unregisters itself after the first focus gain, so later focus changes never
                    // reopen the keyboard.
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

private fun showTheKeyboardNow(view: View) {
    // If requestFocus failed or focus moved away meanwhile, nothing is shown.
    if (view.isFocused) {
        view.post {
            with(view.context) {
                val inputManger = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManger.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
