/*
 * Persists the paired device's address, firmware version, a random integer id and the last battery
 * reading in a private SharedPreferences file, and exposes the paired state as a flow. Each
 * property reads and writes the file directly, using apply() for writes, so this class keeps no
 * cached copy. clear() removes every key the class writes, and the id is regenerated on its next
 * read.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.content.Context
import android.content.SharedPreferences
import com.quabenor.solvera.heartble.bluetooth.BatteryInfo
import org.threeten.bp.Instant
import java.util.Random
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BleHeartPrefs(context: Context) {
	private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

	var pairedDeviceAddress: String?
		set(value) {
			preferences.edit()
					.putString(SAVED_BLE_DEVICE_ADDRESS, value).apply()
		}
		get() {
			return preferences.getString(SAVED_BLE_DEVICE_ADDRESS, null)
		}

	var pairedDeviceFirmwareVersion: FirmwareVersion?
		set(value) {
			preferences.edit()
					.putString(SAVED_BLE_DEVICE_FW_VERSION, value?.toString()).apply()
		}
		get() {
			// Stored text that fails to parse yields null, the same as when nothing is stored.
			return preferences.getString(SAVED_BLE_DEVICE_FW_VERSION, null)?.let { str ->
				FirmwareVersion.from(str)
			}
		}

	var auid: Int
		set(value) {
			preferences.edit().putInt(SAVED_AUID, value).apply()
		}
		get() {
			// The id is created on first read: that call stores a random Int, and later reads
			// return the same value until clear() removes it.
			return if (preferences.contains(SAVED_AUID)) {
				preferences.getInt(SAVED_AUID, 0)
			} else {
				val random = Random().nextInt()
				preferences.edit().putInt(SAVED_AUID, random).apply()
				random
			}
		}

	fun clear() {
		preferences.edit().apply {
			remove(SAVED_BLE_DEVICE_ADDRESS)
			remove(SAVED_AUID)
			remove(SAVED_BLE_DEVICE_FW_VERSION)
			remove(LAST_KNOWN_BATTERY_LEVEL)
			remove(LAST_KNOWN_BATTERY_LEVEL_TIMESTAMP)
			apply()
		}
	}

	var batteryInfo: BatteryInfo?
		set(value) {
			preferences.edit().apply {
				if (value == null) {
					remove(LAST_KNOWN_BATTERY_LEVEL)
					remove(LAST_KNOWN_BATTERY_LEVEL_TIMESTAMP)
				} else {
					putInt(LAST_KNOWN_BATTERY_LEVEL, value.lastKnownBatteryLevel)
					putLong(LAST_KNOWN_BATTERY_LEVEL_TIMESTAMP, value.lastKnownBatteryLevelInstant.toEpochMilli())
				}
				apply()
			}
		}
		get() {
			return if (preferences.contains(LAST_KNOWN_BATTERY_LEVEL)) {
				val lastKnownBatteryLevel = preferences.getInt(LAST_KNOWN_BATTERY_LEVEL, -1)
				// A missing timestamp falls back to 0, the epoch instant; only the level key
				// decides whether a reading exists.
				val lastKnownBatteryLevelInstant = Instant.ofEpochMilli(preferences.getLong(LAST_KNOWN_BATTERY_LEVEL_TIMESTAMP, 0))
				BatteryInfo(lastKnownBatteryLevel, lastKnownBatteryLevelInstant)
			} else {
				null
			}
		}

	val isPaired get() = preferences.contains(SAVED_BLE_DEVICE_ADDRESS)

	val isPairedFlow: Flow<Boolean> get() {
		return callbackFlow {
			val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
				if (SAVED_BLE_DEVICE_ADDRESS == key) {
					// trySend is used because this callback cannot suspend; removing the address
					// emits false.
					trySend(preferences.contains(key))
				}
			}
			// The listener is registered before the current value is sent, so a change in between
			// is not lost. Collectors get the current state first, then one value per write to the
			// address key.
			preferences.registerOnSharedPreferenceChangeListener(listener)
			send(preferences.contains(SAVED_BLE_DEVICE_ADDRESS))
			awaitClose {
				preferences.unregisterOnSharedPreferenceChangeListener(listener)
			}
		}
	}

	companion object {
		private const val FILE_NAME = "BleHeartService"
		private const val SAVED_BLE_DEVICE_ADDRESS = "HEART_SAVED_BLE_DEVICE_ADDRESS"
		private const val SAVED_AUID = "HEART_SAVED_AUID"
		private const val SAVED_BLE_DEVICE_FW_VERSION = "HEART_SAVED_BLE_DEVICE_FW_VERSION"

		private const val LAST_KNOWN_BATTERY_LEVEL = "LAST_KNOWN_BATTERY_LEVEL"
		private const val LAST_KNOWN_BATTERY_LEVEL_TIMESTAMP = "LAST_KNOWN_BATTERY_LEVEL_TIMESTAMP"

	}
}
