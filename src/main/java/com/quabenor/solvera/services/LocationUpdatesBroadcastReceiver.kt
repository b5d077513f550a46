/*
 * Handles location broadcasts: after the base receiver runs, it accepts only the update and check
 * actions, takes the newest fix from the attached LocationResult, stops further updates, and
 * passes the fix to LocationSyncHelper with a flag that is true for updates and false for checks.
 */
package com.quabenor.solvera.services

import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.location.LocationResult
import com.quabenor.solvera.helpers.LocationHelper
import com.quabenor.solvera.helpers.LocationSyncHelper
import javax.inject.Inject
import timber.log.Timber

class LocationUpdatesBroadcastReceiver : LocationUpdatesReceiverBase() {

    companion object {
        const val ACTION_LOCATION_UPDATE = "com.quabenor.solvera.ACTION_LOCATION_UPDATE"
        const val ACTION_LOCATION_CHECK = "com.quabenor.solvera.ACTION_LOCATION_CHECK"
    }

    @Inject
    lateinit var locationSyncHelper: LocationSyncHelper

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        val action = intent?.action
        // A null intent gives a null action, so it is logged and dropped here like any unknown
        // action.
        if (action != ACTION_LOCATION_UPDATE && action != ACTION_LOCATION_CHECK) {
            Timber.wtf("Action received: %s, expected: %s  or %s", action, ACTION_LOCATION_UPDATE, ACTION_LOCATION_CHECK)
            return
        }
        Timber.d("Location received, extracting result...")
        val result = intent?.let { LocationResult.extractResult(it) }
        val location: Location? = result?.lastLocation
        // With no result or no last location nothing is synced, and updates stay active.
        if (location != null) {
            // Updates are removed after the first usable fix, so each request yields one sync.
            LocationHelper.removeLocationUpdates(context)
            Timber.d("location received: %s", location)
            if (action == ACTION_LOCATION_UPDATE) {
                locationSyncHelper.updateUserLocation(location, true)
            } else if (action == ACTION_LOCATION_CHECK){
                locationSyncHelper.updateUserLocation(location, false)
            }
        }
    }
}
