/*
 * Defines the navigation actions that leave the tutorial. Four actions carry no arguments and are
 * plain ActionOnlyNavDirections built from ViewIds. Only the battery-graph action passes a value,
 * the fromConnection flag, which it packs into a Bundle.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ids.ViewIds

class TutorialDirections private constructor() {
    companion object {
        /**
         * fromConnection defaults to true here and in the data class, so calling this with no
         * argument puts true into the Bundle.
         */
        public fun toTutorialNavBatteryGraph(fromConnection: Boolean = true): NavDirections =
            ToTutorialNavBatteryGraph(
                fromConnection
            )

        /**
         * ActionOnlyNavDirections supplies only the action id, with an empty argument Bundle.
         */
        public fun toBluetoothLocationPermissions(): NavDirections = ActionOnlyNavDirections(ViewIds.toBluetoothLocationPermissions)

        public fun toBluetoothPermissionsFragment(): NavDirections = ActionOnlyNavDirections(ViewIds.toBluetoothPermissionsFragment)

        public fun toBluetoothSearchingCompanion(): NavDirections = ActionOnlyNavDirections(ViewIds.toBluetoothSearchingCompanion)

        public fun toBluetoothSearchingScan(): NavDirections = ActionOnlyNavDirections(ViewIds.toBluetoothSearchingScan)
    }

    public data class ToTutorialNavBatteryGraph(
        public val fromConnection: Boolean = true
    ) : NavDirections {
        public override val actionId: Int = ViewIds.to_tutorial_nav_battery_graph

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The flag is stored under the key "fromConnection", and a new Bundle is built on
                // every read.
                result.putBoolean("fromConnection", this.fromConnection)
                return result
            }
    }
}
