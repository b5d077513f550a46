/*
 * Back-press callback that starts disabled and does nothing when invoked.
 */
package com.quabenor.solvera

import androidx.activity.OnBackPressedCallback

class BackPressCallback() : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
    }
}
