/*
 * Tells, for the running Android version, which Bluetooth permissions apply, whether they are
 * granted, whether the adapter is on, and whether scanning still needs location permission.
 * canConnect and canScan combine these checks into a yes or no, and checkRequirementsNeeded lists
 * each missing piece as a BleRequirement for the caller to request. Every check reads the system
 * again on each call, and the object holds no state.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import timber.log.Timber

/**
 * Bluetooth permission, state and device checks used for startup and connecting.
 */
object BluetoothHelper {

    /**
     * From Android 12 (API 31, S) on, connecting needs BLUETOOTH_CONNECT, and older versions use
     * BLUETOOTH.
     */
    private fun getBluetoothPermission() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        Manifest.permission.BLUETOOTH_CONNECT
    else
        Manifest.permission.BLUETOOTH

    /**
     * Scan permission is not needed here, only the adapter state and the connect permission.
     */
    fun canConnect(context: Context) : Boolean {
        if (!isBluetoothEnabled(context)) return false
        if (!hasBluetoothPermission(context)) return false
        return true
    }

    /**
     * Scanning needs the adapter on, BLUETOOTH_SCAN on S and later, and location permission below
     * S.
     */
    fun canScan(context: Context) : Boolean {
        if (!isBluetoothEnabled(context)) return false
        if (!hasBluetoothPermissions(context, needsScan = true)) return false
        return !needsLocationPermissionsToScan(context)
    }

    /**
     * An empty list means nothing is missing. Because isCompanionDeviceManagerAvailable returns
     * false, the location entry depends only on needsLocationPermissionsToScan.
     */
    fun checkRequirementsNeeded(context: Context): List<BleRequirement> = buildList {
        if (!hasBluetoothPermissions(context, needsScan = true)) add(BleRequirement.BLE_PERMISSIONS)
        if (!isBluetoothEnabled(context)) add(BleRequirement.ENABLE_BLE)
        // without the CompanionDeviceManager, scanning needs the location permissions
        if (!isCompanionDeviceManagerAvailable() && needsLocationPermissionsToScan(context)) add(BleRequirement.LOCATION_PERMISSIONS)
    }

    /**
     * On S and later, BLUETOOTH_SCAN is added only when needsScan is true. Below S, the result is
     * BLUETOOTH alone, whatever needsScan is.
     */
    fun getBluetoothPermissions(needsScan: Boolean): Array<String> =
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S ->
                arrayOf(Manifest.permission.BLUETOOTH)
            needsScan ->
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
            else ->
                arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
        }

    /**
     * Returns null when the permission is missing or when no bonded device has exactly this
     * address string.
     */
    fun getBondedDevice(context: Context, address: String): BluetoothDevice? {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_CONNECT
        } else {
            Manifest.permission.BLUETOOTH
        }
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }

        val bluetoothManager: BluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bondedDevices = bluetoothManager.adapter.bondedDevices
        bondedDevices.forEach {
            Timber.d("PairedDevices: ${it.name}: ${it.address}, type:${it.type}")
        }

        return bondedDevices.find { it.address == address }
    }

    fun hasBluetoothPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, getBluetoothPermission()) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * Below S, needsScan changes nothing, so the result equals hasBluetoothPermission.
     */
    fun hasBluetoothPermissions(context: Context, needsScan: Boolean): Boolean {
        // the base permission is needed in any case
        if (!hasBluetoothPermission(context)) return false

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && needsScan) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    fun isBluetoothEnabled(context: Context): Boolean {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter.isEnabled
    }

    /**
     * The safe call with == true turns a missing CompanionDeviceManager service into false.
     */
    fun isDeviceAssociated(context: Context, address: String) : Boolean{
        val deviceManager = context.getSystemService(CompanionDeviceManager::class.java)
        val isAssociated = deviceManager?.isDeviceAssociated(address) == true
        Timber.d("device is associated: %s", isAssociated)
        return isAssociated
    }

    /**
     * True means a location permission still has to be granted. On Q and R, fine and coarse must
     * both be granted: on API 29 with only coarse granted, the result is true.
     */
    fun needsLocationPermissionsToScan(context: Context) : Boolean{
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                false
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // both fine and coarse location are checked
                (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            }
            else ->
                // only coarse location is checked here
                ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        }
    }

    fun isCompanionDeviceManagerAvailable() : Boolean {
        return false
    }
}
