/*
 * Exposes the global wake-up action for the sleep screen and passes the caller's retry flag
 * through to WakeUpDirections.
 */
package com.quabenor.solvera.heartcommon.ui.wear

import androidx.navigation.NavDirections
import app.ids.WakeUpDirections

class WearSleepDirections private constructor() {
    companion object {
        fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections = WakeUpDirections.actionGlobalWakeUp(retryAfterDfu)
    }
}
