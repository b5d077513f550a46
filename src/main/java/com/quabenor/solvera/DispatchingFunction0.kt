/*
 * Wraps a receiver and a numeric id as a no-argument function. invoke uses the id to choose which
 * call to make on the receiver, casting the receiver to the type that call needs, so a receiver of
 * the wrong type throws ClassCastException.
 */
package com.quabenor.solvera

import com.quabenor.solvera.fragments.BondRetryFragment
import com.quabenor.solvera.fragments.CampaignDialogFragment
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.heart.ui.dashboard.DashboardHeartFragment
import androidx.navigation.NavDeepLink

class DispatchingFunction0(val receiver: Any?, val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        0 -> DashboardActivity.provideValue(receiver as DashboardActivity)
        1 -> BondRetryFragment.resolveParentOwner(receiver as BondRetryFragment)
        2 -> BondAppPrefs.createMigrationPreferences(receiver as BondAppPrefs)
        3 -> DashboardHeartFragment.openCampaignLink(receiver as CampaignDialogFragment)
        4 -> receiver
        5 -> { NavDeepLink(receiver as String) }
else -> receiver as List<*>?
    }
}
