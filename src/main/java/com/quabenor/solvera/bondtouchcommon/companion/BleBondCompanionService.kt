/*
 * Receives the system's companion-device appear and disappear callbacks and logs them. When a
 * device appears, it also looks up the device's current GATT connection state. The address-string
 * overloads return at once on API 33 and above, so only the AssociationInfo overloads do work
 * there. On API 34 and above, the Bluetooth device attached to the association is preferred, with
 * a lookup by MAC address as the fallback.
 */
package com.quabenor.solvera.bondtouchcommon.companion

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.companion.AssociationInfo
import android.companion.CompanionDeviceService
import android.os.Build
import timber.log.Timber
import java.util.Locale

class BleBondCompanionService : CompanionDeviceService() {
    private val bluetoothManager: BluetoothManager by lazy {
        // The !! throws if the Bluetooth system service is unavailable.
        applicationContext.getSystemService(BluetoothManager::class.java)!!
    }

    @SuppressLint("MissingPermission")
    override fun onDeviceAppeared(address: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return
        val device = bluetoothManager.adapter.getRemoteDevice(address)
        val bleStatus = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT)
        Timber.d("On device appeared Status: $bleStatus")
    }

    @SuppressLint("MissingPermission")
    override fun onDeviceAppeared(associationInfo: AssociationInfo) {
        super.onDeviceAppeared(associationInfo)

        // The address is upper-cased because getRemoteDevice rejects lower-case addresses; an
        // association without a MAC address logs nothing.
        associationInfo.deviceMacAddress
            ?.toString()
            ?.uppercase(Locale.ROOT)
            ?.let { macAddress ->
                val device = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    associationInfo.associatedDevice?.bleDevice?.device
                } else null)
                    ?: bluetoothManager.adapter.getRemoteDevice(macAddress)

                val bleStatus = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT)
                Timber.d("On device appeared Status: $bleStatus")
            }
    }

    @SuppressLint("MissingPermission")
    override fun onDeviceDisappeared(address: String) {
        // 33 is the same Tiramisu cut-off used by the string-based appear callback.
        if (Build.VERSION.SDK_INT >= 33) return
        Timber.d("On device disappeared!")
    }

    @SuppressLint("MissingPermission")
    override fun onDeviceDisappeared(associationInfo: AssociationInfo) {
        super.onDeviceDisappeared(associationInfo)
        Timber.d("On device disappeared!")
    }
}
