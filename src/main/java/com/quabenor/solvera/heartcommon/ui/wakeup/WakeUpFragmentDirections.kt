/*
 * Builds the navigation action to the wake-up screen, packing retryAfterDfu into a new Bundle
 * under the key that WakeUpFragmentArgs reads, so both sides must keep the "retryAfterDfu" name in
 * step.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup

import android.os.Bundle
import androidx.navigation.NavDirections
import app.ids.ViewIds

class WakeUpFragmentDirections private constructor() {
    companion object {
        fun toWakeUpFragment(retryAfterDfu: Boolean): NavDirections =
            ToWakeUpFragment(retryAfterDfu = retryAfterDfu)
    }

    data class ToWakeUpFragment(
        val retryAfterDfu: Boolean
    ) : NavDirections {
        override val actionId: Int = ViewIds.toWakeUpFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("retryAfterDfu", this.retryAfterDfu)
                return result
            }
    }
}
