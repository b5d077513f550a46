/*
 * Persists one boolean flag in a private preferences file and exposes it both as a read/write
 * property and as a Flow that emits the current value first and then each later change to that
 * key.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class CampaignHelper(context: Context) {

    companion object {
        const val SHARED_PREFERENCE_CAMPAIGN = "CAMPAIGN"

        const val SHARED_PREF_NAME_SHOW_CAMPAIGN_BOND_TOUCH_LITE = "CampaignShowSolveRaLite"
        /**
         * Reads default to !DISABLE_CAMPAIGN, so while this is false an unset flag reads as true.
         */
        const val DISABLE_CAMPAIGN = false
    }

    private val campaignSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_CAMPAIGN, Context.MODE_PRIVATE)

    var showCampaignAction: Boolean
        get() = campaignSharedPreferences.getBoolean(SHARED_PREF_NAME_SHOW_CAMPAIGN_BOND_TOUCH_LITE, !DISABLE_CAMPAIGN)
        set(showCampaign: Boolean) {
            campaignSharedPreferences.edit {
                putBoolean(SHARED_PREF_NAME_SHOW_CAMPAIGN_BOND_TOUCH_LITE, showCampaign)
            }
        }

    /**
     * The listener is registered before the initial read, so a change made between the two still
     * reaches the collector; awaitClose keeps the flow open and unregisters the listener when
     * collection is cancelled.
     */
    fun showCampaignActionFlow(): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (SHARED_PREF_NAME_SHOW_CAMPAIGN_BOND_TOUCH_LITE == key) {
                trySend(campaignSharedPreferences.getBoolean(key, !DISABLE_CAMPAIGN))
            }
        }
        campaignSharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        val showCampaign = campaignSharedPreferences.getBoolean(SHARED_PREF_NAME_SHOW_CAMPAIGN_BOND_TOUCH_LITE, !DISABLE_CAMPAIGN)
        send(showCampaign)
        awaitClose {
            campaignSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

}
