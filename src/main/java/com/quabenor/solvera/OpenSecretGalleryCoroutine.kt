package com.quabenor.solvera

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

class OpenSecretGalleryCoroutine(
    private val activity: DashboardActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bondId = activity.viewModel.getActivePartnerId()
        if (bondId == null) return
        val mainApp = activity.applicationContext
        // The flag is set only when the application context is SolveRaApplication, but the
        // activity starts either way.
        if (mainApp is SolveRaApplication) {
            mainApp.chatAuthenticationNeeded = true
        }
        val intent = Intent(activity, SecretGalleryActivity::class.java)
        intent.putExtra("bondId", bondId)
        activity.startActivity(intent)
    }
}
