/*
 * Keeps the paired BLE device's state in a private SharedPreferences file, which is opened lazily
 * on first use. Most values go through property delegates keyed by fixed strings. The AUID and
 * generation getters read and write the preferences directly. setUnpairedDevice clears the pairing
 * keys together, and lastKnownFirmwareVersionFlow streams changes to one key.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import java.util.Random
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class BleBondPrefs(context: Context) {

    private val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("BleBondService", Context.MODE_PRIVATE)
    }

    var pairedDeviceAddress: String? by NullableStringPreference(
        preferences, "SAVED_BLE_DEVICE_ADDRESS"
    )

    var saveSolveRaDeviceType: String by StringPreference(preferences, "SAVED_GENERATION", "")

    var lastChatNotificationTimestamp: Long by LongPreferenceDelegate(
        preferences, "LAST_CHAT_NOTIFICATION_TIMESTAMP", 0L
    )
    var lastChatSecretNotificationTimestamp: Long by LongPreferenceDelegate(
        preferences, "LAST_CHAT_SECRET_NOTIFICATION_TIMESTAMP", 0L
    )

    var savedUserIndex: Int by IntPreferenceDelegate(
        preferences, "SAVED_USER_INDEX", 0
    )

    /**
     * The first read with no stored value draws a random Int, which may be negative or zero,
     * stores it and returns it. Later reads return that same number until setUnpairedDevice
     * removes the key, after which the next read creates a new one.
     */
    var auid: Int
        get() {
            return if (preferences.value.contains("SAVED_AUID")) {
                preferences.value.getInt("SAVED_AUID", 0)
            } else {
                val newAuid = Random().nextInt()
                Timber.d("Creating new AUID: %s", Integer.toHexString(newAuid))
                preferences.value.edit {
                    putInt("SAVED_AUID", newAuid)
                }
                newAuid
            }
        }
        set(value) {
            preferences.value.edit {
                putInt("SAVED_AUID", value)
            }
        }

    private val defaultFirmwareVersion = FirmwareVersion.UNKNOWN_FIRMWARE_VERSION.toString()

    var lastKnownFirmwareVersion: String by StringPreference(
        preferences, "SAVED_BLE_DEVICE_FIRMWARE", defaultFirmwareVersion
    )

    /**
     * If the legacy Int key is present, its value is rewritten as a String under SAVED_GENERATION
     * and the Int key is removed. For example, a stored 3 becomes "3", which then maps to BTM.
     * Returns null when the stored string matches no generation.
     */
    val solveRaDeviceType: SolveRaGeneration?
        get() {
            if (preferences.value.contains("SAVED_BLE_DEVICE_GENERATION")) {
                val solveRaGenerationInt = preferences.value.getInt("SAVED_BLE_DEVICE_GENERATION", 2)
                Timber.d("updating shared prefs generation from Int to String, for generation: $solveRaGenerationInt")
                preferences.value.edit {
                    remove("SAVED_BLE_DEVICE_GENERATION")
                }

                saveSolveRaDeviceType = solveRaGenerationInt.toString()
            }

            return SolveRaGeneration.from(saveSolveRaDeviceType)
        }

    /**
     * True only when a non-empty stored address also passes the adapter's MAC format check, so a
     * missing or malformed address gives false.
     */
    fun isPaired(): Boolean {
        val address = pairedDeviceAddress ?: ""
        return !TextUtils.isEmpty(address) && BluetoothAdapter.checkBluetoothAddress(address)
    }

    /**
     * Emits the current firmware string first, then each later change to its key. The listener is
     * registered before the initial read, and awaitClose unregisters it when the collector
     * cancels.
     */
    fun lastKnownFirmwareVersionFlow(): Flow<String> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if ("SAVED_BLE_DEVICE_FIRMWARE" == key) {
                val newValue = preferences.value.getString(key, defaultFirmwareVersion)
                trySend(newValue ?: defaultFirmwareVersion)
            }
        }

        preferences.value.registerOnSharedPreferenceChangeListener(listener)

        val currentValue = preferences.value.getString("SAVED_BLE_DEVICE_FIRMWARE", defaultFirmwareVersion)
            ?: defaultFirmwareVersion
        send(currentValue)

        awaitClose {
            preferences.value.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    fun setPairedDevice(address: String, deviceType: SolveRaGeneration) {
        pairedDeviceAddress = address
        saveSolveRaDeviceType = deviceType.identifier
    }

    /**
     * Removes the address, generation, AUID, user index and firmware in one edit; the chat
     * notification timestamps and any other keys are kept.
     */
    fun setUnpairedDevice() {
        preferences.value.edit {
            remove("SAVED_BLE_DEVICE_ADDRESS")
            remove("SAVED_GENERATION")
            remove("SAVED_AUID")
            remove("SAVED_USER_INDEX")
            remove("SAVED_BLE_DEVICE_FIRMWARE")
        }
    }
}
