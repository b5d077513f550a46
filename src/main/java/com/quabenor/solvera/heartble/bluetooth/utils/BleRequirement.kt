/*
 * Three requirement kinds: Bluetooth enabled, Bluetooth permissions, location permissions.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

enum class BleRequirement {
	ENABLE_BLE, BLE_PERMISSIONS, LOCATION_PERMISSIONS
}
