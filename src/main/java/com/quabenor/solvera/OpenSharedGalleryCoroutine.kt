/*
 * Opens the shared gallery for the view model's active partner and passes its id as the "bondId"
 * extra. It does nothing when no partner is active.
 */
package com.quabenor.solvera

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

class OpenSharedGalleryCoroutine(
    private val activity: DashboardActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bondId = activity.viewModel.getActivePartnerId()
        if (bondId == null) return
        val intent = Intent(activity, SharedGalleryActivity::class.java)
        intent.putExtra("bondId", bondId)
        activity.startActivity(intent)
    }
}
