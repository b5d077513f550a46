/*
 * Marks the walkthrough as done by writing a flag into the shared HeartStateManager.
 */
package com.quabenor.heart.ui.dashboard.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.heart.utils.HeartStateManager

class WalkthroughViewModel(
    private val heartAppPrefs: HeartStateManager,
) : ViewModel() {
    fun walkthroughCompleted() {
        // Only ever sets the flag to true, so repeated calls change nothing.
        heartAppPrefs.heartWalkthrough.walkthroughCompleted = true
    }
}
