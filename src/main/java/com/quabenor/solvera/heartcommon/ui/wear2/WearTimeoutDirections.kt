/*
 * Provides navigation actions as companion functions. Two of them carry only an action id. The
 * third wraps a pattern IntArray and puts it under "pattern", the key WearTimeoutFragmentArgs
 * reads when the timeout screen is created.
 */
package com.quabenor.solvera.heartcommon.ui.wear2

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ids.ViewIds

class WearTimeoutDirections private constructor() {
    data class ToWearTimeoutFragment(
        val pattern: IntArray
    ) : NavDirections {
        override val actionId: Int

                get() = ViewIds.toWearTimeoutFragment

            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
                get() {
                    val __result = Bundle()
                    __result.putIntArray("pattern", this.pattern)
                    return __result
                }
        }

        companion object {
            /**
             * ActionOnlyNavDirections carries no arguments of its own, so these targets receive no
             * pattern and must not expect one.
             */
            fun toBluetoothPermissionsFragmentWear(): NavDirections =
                ActionOnlyNavDirections(ViewIds.toBluetoothPermissionsFragmentWear)

            fun toBluetoothLocationPermissionsFragmentWear(): NavDirections =
                ActionOnlyNavDirections(ViewIds.toBluetoothLocationPermissionsFragmentWear)

            fun toWearTimeoutFragment(pattern: IntArray): NavDirections =
                ToWearTimeoutFragment(pattern)
        }
}
