/*
 * Offers three navigation actions. Two of them carry no arguments and lead to the Bluetooth
 * permission screens. The third leads to the timeout screen and carries retryAfterDfu.
 */
package com.quabenor.solvera.heartcommon.ui.wakeup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ids.ViewIds

class WakeUpTimeoutDirections private constructor() {
    companion object {
        fun toBluetoothLocationPermissionsFragmentWakeUp(): NavDirections =
            ActionOnlyNavDirections(ViewIds.toBluetoothLocationPermissionsFragmentWakeUp)

        fun toBluetoothPermissionsFragmentWakeUp(): NavDirections =
            ActionOnlyNavDirections(ViewIds.toBluetoothPermissionsFragmentWakeUp)

        fun toWakeUpTimeoutFragment(retryAfterDfu: Boolean): NavDirections =
            ToWakeUpTimeoutFragment(retryAfterDfu = retryAfterDfu)
    }

    data class ToWakeUpTimeoutFragment(
        val retryAfterDfu: Boolean
    ) : NavDirections {
        override val actionId: Int = ViewIds.toWakeUpTimeoutFragment

        /**
         * The Bundle is rebuilt on each access, so every read returns a new one. Its key must
         * match what WakeUpTimeoutFragmentArgs reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("retryAfterDfu", this.retryAfterDfu)
                return result
            }
    }
}
