/*
 * Builds the navigation action from the message-select screen to the custom-edit screen. It pairs
 * the action's resource id with a Bundle that holds startMessage under the same key that
 * DashboardMessageCustomEditFragmentArgs.fromBundle reads.
 */
package com.quabenor.solvera.fragments.v3.dashboard

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.quabenor.solvera.R

/**
 * The private constructor leaves the companion factory as the only way to get the directions.
 */
class DashboardMessageSelectFragmentDirections private constructor() {
    data class ActionDashboardMessageSelectFragmentToDashboardMessageCustomEditFragment(
        val startMessage: String
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_dashboard_message_select_fragment_to_dashboard_message_custom_edit_fragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("startMessage", this.startMessage)
                return result
            }
    }

    companion object {
        @CheckResult
        fun actionDashboardMessageSelectFragmentToDashboardMessageCustomEditFragment(startMessage:
                String): NavDirections =
                ActionDashboardMessageSelectFragmentToDashboardMessageCustomEditFragment(startMessage)
    }
}
