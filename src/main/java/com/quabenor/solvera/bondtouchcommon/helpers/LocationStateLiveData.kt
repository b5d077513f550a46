/*
 * Publishes whether location is enabled as a LiveData<Boolean>, checking again each time the
 * system broadcasts a location mode change. The receiver is registered only while the LiveData has
 * active observers: onActive registers it and onInactive unregisters it.
 */
package com.quabenor.solvera.bondtouchcommon.helpers

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.lifecycle.LiveData
import app.hardware.BluetoothScanUtils

class LocationStateLiveData(private val app: Application) : LiveData<Boolean>() {

    private fun checkLocationAndReact() {
        val context = app.applicationContext
        val isLocationEnabled = BluetoothScanUtils.isLocationEnabled(context)
        postValue(isLocationEnabled)
    }

    private val locationStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = checkLocationAndReact()
    }

    private fun registerReceiver(): Intent? {
        val filter = IntentFilter(LocationManager.MODE_CHANGED_ACTION)
        return app.applicationContext.registerReceiver(locationStateReceiver, filter)
    }

    private fun unregisterReceiver() = app.applicationContext.unregisterReceiver(locationStateReceiver)

    override fun onActive() {
        registerReceiver()
        // The receiver fires only on later changes, so the current state is posted now for
        // observers that just became active.
        checkLocationAndReact()
    }

    override fun onInactive() = unregisterReceiver()
}
