/*
 * Publishes the adapter state only while the LiveData has an active observer. Becoming active
 * registers a receiver for state-change broadcasts and posts the current state, and becoming
 * inactive unregisters it. A missing adapter or a broadcast without the state extra is reported as
 * STATE_OFF.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData

/**
 * The Bluetooth adapter state (BluetoothAdapter.STATE_*) while observed.
 */
class BluetoothLiveData(private val app: Application) : LiveData<Int>() {

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            postValue(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        }
    }

    /**
     * The current state is posted right after registering, so a new observer gets a value without
     * waiting for the next change.
     */
    override fun onActive() {
        app.applicationContext.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        postValue(adapter?.state ?: BluetoothAdapter.STATE_OFF)
    }

    override fun onInactive() = app.applicationContext.unregisterReceiver(receiver)
}
