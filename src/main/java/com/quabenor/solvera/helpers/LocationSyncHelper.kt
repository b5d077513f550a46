package com.quabenor.solvera.helpers

import android.app.Application
import android.location.Location
import android.os.SystemClock
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.repository.UserDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.services.workers.UserLocationUpdateWorker
import com.quabenor.solvera.services.workers.UserWeatherUpdateWorker
import java.util.concurrent.TimeUnit
import org.threeten.bp.ZoneId
import kotlinx.coroutines.launch
import timber.log.Timber

class LocationSyncHelper(
    val application: Application,
    val userRepository: UserRepository,
    val userDetailsRepository: UserDetailsRepository,
    val bondAppPrefs: BondAppPrefs
) {

    /**
     * Elapsed realtime of the last location sync, used to throttle location requests.
     */
    private var lastLocationSync = 0L


    /**
     * Requests a location sync if sharing, permissions and location services allow it.
     *
     * @param forceUpdate whether to skip the throttle and request a location update.
     */
    fun syncLocation(forceUpdate: Boolean) {
        // All three must hold. A skip here leaves the throttle timestamp untouched, so the next
        // call is not delayed.
        val isSharingLocationEnabled = bondAppPrefs.location.sharingEnabled

        val hasLocationPermissions =
            LocationHelper.hasLocationPermissions(application.applicationContext)

        val isLocationOn = LocationHelper.isLocationEnabled(application.applicationContext)

        if (!isSharingLocationEnabled || !hasLocationPermissions || !isLocationOn) {
            Timber.d(
                "Skipping sync location: is sharing enabled: %b, has location permissions: %b, is location enabled: %b",
                isSharingLocationEnabled, hasLocationPermissions, isLocationOn
            )
            return // No location sync.
        }

        // Perform a simple throttle mechanism to not burden the device
        // with unwarranted location requests.
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so wall-clock changes cannot shorten or extend the
        // throttle.
        val diff = now - lastLocationSync

        // Zero means no sync yet, so the first call always proceeds. For example, a non-forced
        // call 10 min after a sync is skipped, and one at 15 min proceeds. A forced call bypasses
        // this check but still restarts the window.
        if (!forceUpdate && lastLocationSync != 0L && diff < LOCATION_SYNC_DIFF_MS) {
            Timber.w(
                "Skipping sync location: checked for location %s seconds ago",
                TimeUnit.MILLISECONDS.toSeconds(diff)
            )
            return
        }

        // Forced syncs register the UPDATE action and throttled ones the CHECK action.
        // removeLocationUpdates cancels both.
        if (forceUpdate) {
            LocationHelper.requestLocation(
                application.applicationContext,
                "com.quabenor.solvera.ACTION_LOCATION_UPDATE"
            )
        } else {
            LocationHelper.requestLocation(
                application.applicationContext,
                "com.quabenor.solvera.ACTION_LOCATION_CHECK"
            )
        }
        Timber.d("Triggered location sync! (forceUpdate = $forceUpdate)")
        // The window is stamped when the request is issued, not when it completes, so a failed
        // request still throttles later calls.
        lastLocationSync = SystemClock.elapsedRealtime()
    }

    /**
     * Runs on the application scope, so the work outlives the caller. The cast throws unless the
     * application context is a SolveRaApplication.
     */
    fun updateUserLocation(newLocation: Location, forceUpdate: Boolean) {
        val coroutineScope = (application.applicationContext as SolveRaApplication)
            .applicationScope

        coroutineScope.launch {
            val currentUser = userRepository.getCurrentUser()
            if (currentUser == null) {
                Timber.w("updateUserLocation: Current user is null.")
                return@launch
            }

            UserWeatherUpdateWorker.cancelWork(application.applicationContext)

            //fetch here since we are also using when encountering exception
            val zoneId = ZoneId.systemDefault()

            try {
                val details = userDetailsRepository.status.value

                // A missing or invalid stored location counts as outside, so the first valid fix
                // is always saved.
                val isOutsideGeofence =
                    if (details.location == null || !details.location!!.hasValidLocation()) {
                        true
                    } else {
                        // User moved from the geofence area specified by the radius.
                        LocationHelper.isOutsideGeofenceRadius(
                            details.location!!.lat,
                            details.location!!.lng,
                            newLocation.latitude,
                            newLocation.longitude
                        )
                    }

                // Only update if force update, or user moves from the area.
                if (forceUpdate || isOutsideGeofence) {
                    userDetailsRepository.updateUserDetailsLocation(
                        newLocation.latitude,
                        newLocation.longitude,
                        zoneId.id
                    )

                    Timber.d("Update user details' location, local location and weather done")
                } else {
                    Timber.d("Update user location not needed")
                    return@launch
                }
            } catch (t: Throwable) {
                Timber.e(t, "Update location and weather failed!")
                // Any failure hands the same coordinates and the zone id fetched before the try to
                // a background worker.
                UserLocationUpdateWorker.startWork(
                    application.applicationContext,
                    newLocation.latitude,
                    newLocation.longitude,
                    zoneId.id
                )
            }
        }
    }


    companion object {
        private val LOCATION_SYNC_DIFF_MS = TimeUnit.MINUTES.toMillis(15) // 15 mins.
    }
}
