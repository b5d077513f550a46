/*
 * Sets the given bond id as the view model's active partner. Nothing happens while no partner is
 * active. Reselecting the current partner first shows the partner overlay, then sets it again.
 */
package com.quabenor.solvera

import com.quabenor.solvera.fragments.PartnerOverlayFragment
import kotlinx.coroutines.CoroutineScope

class PartnerSelectedCoroutine(
    private val activity: DashboardActivity,
    private val bondId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val previousPartner = activity.viewModel.getActivePartnerId()
        if (previousPartner == null) return
        if (previousPartner == bondId) {
            val overlayFragment = PartnerOverlayFragment()
            overlayFragment.show(activity.supportFragmentManager, PartnerOverlayFragment.TAG)
        }
        activity.viewModel.setActivePartner(bondId)
    }
}
