/*
 * Builds the navigation action to the searching screen, putting the pattern IntArray into the
 * argument Bundle under "pattern", the key that WearSearchingFragmentArgs.fromBundle requires.
 */
package com.quabenor.solvera.heartcommon.ui.wear2

import android.os.Bundle
import androidx.navigation.NavDirections
import app.ids.ViewIds

class WearSearchingDirections private constructor() {
    data class ToWearSearchingFragment(
        val pattern: IntArray
    ) : NavDirections {
        override val actionId: Int

                get() = ViewIds.toWearSearchingFragment

            @Suppress("CAST_NEVER_SUCCEEDS")
            override val arguments: Bundle
                get() {
                    val __result = Bundle()
                    // The key must match the one fromBundle looks up exactly, or the destination
                    // throws because pattern has no default.
                    __result.putIntArray("pattern", this.pattern)
                    return __result
                }
        }

        companion object {
            fun toWearSearchingFragment(pattern: IntArray): NavDirections =
                ToWearSearchingFragment(pattern)
        }
}
