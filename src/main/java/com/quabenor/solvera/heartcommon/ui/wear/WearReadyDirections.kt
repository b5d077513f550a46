/*
 * Builds the two ways out of the wear-ready screen: a global wake-up action carrying the caller's
 * retry flag, and an argument-free move to the sleep screen.
 */
package com.quabenor.solvera.heartcommon.ui.wear

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ids.ViewIds
import app.ids.WakeUpDirections

class WearReadyDirections private constructor() {
    companion object {
        fun actionGlobalWakeUp(retryAfterDfu: Boolean): NavDirections = WakeUpDirections.actionGlobalWakeUp(retryAfterDfu)

        fun toWearSleepFragment(): NavDirections = ActionOnlyNavDirections(ViewIds.toWearSleepFragment)
    }
}
