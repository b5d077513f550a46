package com.quabenor.solvera.helpers

import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.quabenor.solvera.services.LocationUpdatesBroadcastReceiver
import timber.log.Timber

object LocationHelper {

    /**
     * Request code 0 is shared, so the action string alone keeps the UPDATE and CHECK
     * registrations apart. Rebuilding with the same action yields a matching PendingIntent, which
     * is what removeLocationUpdates relies on to cancel it.
     */
    private fun getLocationPendingIntent(context: Context, action: String): PendingIntent {
        val intent = Intent(context, LocationUpdatesBroadcastReceiver::class.java)
        intent.action = action
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Location services add their results to this intent, so it has to stay mutable.
            PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            // Before Android 12 a PendingIntent is mutable by default, so no mutability flag is
            // needed.
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * With a 2 s interval and a 10 s max wait, fixes may be batched, about five (10000 / 2000) per
     * delivery.
     */
    private fun getLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            interval = UPDATE_INTERVAL
            fastestInterval = FASTEST_UPDATE_INTERVAL
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            maxWaitTime = MAX_WAIT_TIME
        }
    }

    /**
     * Calculates the distance between two locations
     * @param startLatitude Latitude of start point
     * @param startLongitude Longitude of start point
     * @param endLatitude Latitude of end point
     * @param endLongitude Longitude of end point
     * @return float distance between the 2 given location
     */
    fun distanceBetween(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double
    ): Float {
        // Location.distanceBetween puts the distance in meters at index 0 and the initial bearing
        // at index 1. A length of 2 is enough; a final bearing would need length 3.
        val results = FloatArray(2)
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results)
        return results[0]
    }

    /**
     * hasLocationPermissions treats location as allowed only when both of these are granted.
     */
    fun getLocationPermissions() = arrayOf(
        permission.ACCESS_COARSE_LOCATION,
        permission.ACCESS_FINE_LOCATION
    )

    /**
     * A null context counts as no permission. A coarse-only grant also returns false, because fine
     * is required too.
     */
    fun hasLocationPermissions(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (ContextCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            return false
        }
        return ContextCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED
    }

    /**
     * Returns true if location is enabled for the device.
     */
    fun isLocationEnabled(ctx: Context): Boolean {
        // API 28 added LocationManager.isLocationEnabled; older versions read the LOCATION_MODE
        // secure setting instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isLocationEnabled
        }
        var locationMode = Settings.Secure.LOCATION_MODE_OFF
        try {
            val settingValue =
                Settings.Secure.getInt(ctx.contentResolver, Settings.Secure.LOCATION_MODE)
            locationMode = settingValue
        } catch (e: Settings.SettingNotFoundException) {
            Timber.wtf(e, "Location settings not found!")
            return true // assume enabled when the setting can't be read
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

    fun isOutsideGeofenceRadius(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double
    ): Boolean {
        // The distance is in meters and the comparison is strict, so a move of exactly 8000 m
        // still counts as inside.
        val diff = distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude)
        return diff > GEOFENCE_RADIUS_IN_METERS
    }

    /**
     * Returns true if location is valid, return false otherwise.
     * A coordinate of -1000.0 marks a missing location.
     */
    fun isValidLocation(lat: Double, lng: Double) =
        lat != -1000.0 && lng != -1000.0

    /**
     * Removes the location updates requested for both the update and the check action.
     */
    fun removeLocationUpdates(context: Context) {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // The second removal runs through continueWith whether the first succeeds or fails. The
        // listener below observes that continuation task, not the second removal's own result.
        fusedLocationClient.removeLocationUpdates(
            getLocationPendingIntent(
                context.applicationContext, "com.quabenor.solvera.ACTION_LOCATION_UPDATE"
            )
        ).continueWith {
            fusedLocationClient.removeLocationUpdates(
                getLocationPendingIntent(
                    context.applicationContext, "com.quabenor.solvera.ACTION_LOCATION_CHECK"
                )
            )
        }.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Timber.d("Location request removed successfully")

            } else {
                Timber.e(task.exception, "removeLocationUpdates failed")
            }
        }
    }

    /**
     * Requests location updates.
     *
     * #action is used as the action the broadcast intent filters for.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(context: Context, action: String) {

        // If we have the permission, location updates should be enabled.
        if (!hasLocationPermissions(context)) {
            Timber.e("requestLocationUpdates, Insufficient permissions!")
            return
        }

        // The permission check above is what the MissingPermission suppression relies on; without
        // it the request would throw SecurityException.
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // Results arrive as broadcasts to LocationUpdatesBroadcastReceiver until removed.
        // Requesting again with the same action replaces the earlier request instead of adding
        // one.
        fusedLocationClient.requestLocationUpdates(
            getLocationRequest(),
            getLocationPendingIntent(context.applicationContext, action)
        ).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Timber.d("Location requested successfully")

            } else {
                Timber.e(task.exception, "requestLocationUpdates failed")

            }
        }
    }

    /**
     * Requests location updates.
     */
    fun requestLocationUpdates(context: Context) {
        requestLocation(context, "com.quabenor.solvera.ACTION_LOCATION_UPDATE")
    }

    /**
     * Returns true if either permission calls for a rationale.
     */
    fun shouldShowRequestPermissionRationale(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission.ACCESS_COARSE_LOCATION
        ) || ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission.ACCESS_FINE_LOCATION
        )
    }

    fun shouldShowRequestPermissionRationale(fragment: Fragment): Boolean {
        return fragment.shouldShowRequestPermissionRationale(permission.ACCESS_COARSE_LOCATION)
                || fragment.shouldShowRequestPermissionRationale(permission.ACCESS_FINE_LOCATION)
    }

    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    private const val UPDATE_INTERVAL = 2000L

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    private const val FASTEST_UPDATE_INTERVAL = 1000L

    /**
     * The max time before batched results are delivered by location services. Results may be
     * delivered sooner than this interval.
     */
    private const val MAX_WAIT_TIME = 10000L

    /**
     * Radius of the geofence, in meters.
     */
    private const val GEOFENCE_RADIUS_IN_METERS = 8000f
}
