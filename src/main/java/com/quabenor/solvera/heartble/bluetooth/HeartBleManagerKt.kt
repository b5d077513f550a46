/*
 * Gathers the module's Bluetooth constants (custom and standard service and characteristic UUIDs,
 * firmware version thresholds and update file resources) with two helpers: a connection check on
 * the state wrapper and a coroutine launcher that sends uncaught failures to a logging handler.
 */
package com.quabenor.solvera.heartble.bluetooth

import com.quabenor.solvera.R
import com.quabenor.solvera.heartble.bluetooth.utils.ConnectionState
import com.quabenor.solvera.heartble.bluetooth.utils.FirmwareVersion
import com.quabenor.solvera.heartble.bluetooth.utils.SuccessResult
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

const val BONDING_ENABLED = false
const val IS_NORDIC = true

internal val CUSTOM_BLE_SERVICE = UUID.fromString("014F0A00-02CD-4DD4-842D-39FDFABC66F9")
val HEART_RATE_INTERVALS_CHARACTERISTIC = UUID.fromString("014FFA01-02CD-4DD4-842D-39FDFABC66F9")
val HB_COUNT_CHARACTERISTIC = UUID.fromString("014FFA03-02CD-4DD4-842D-39FDFABC66F9")
val SETTINGS_CHARACTERISTIC = UUID.fromString("014FFA02-02CD-4DD4-842D-39FDFABC66F9")

internal const val REQUIRED_BATTERY_DFU = 50
/**
 * Battery Service and Battery Level characteristic use their standard 16-bit Bluetooth SIG
 * numbers, 0x180F and 0x2A19, placed in the Bluetooth base UUID.
 */
internal val BATTERY_SERVICE = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb")
internal val BATTERY_LEVEL_CHARACTERISTIC = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb")

val MIN_FW_VERSION = FirmwareVersion(1, 0, 3, 10)
val DOWNGRADE_FW_VERSION = FirmwareVersion(1, 0, 2, 0)
val DFU_FILE_RES_ID = R.raw.heart_dfu_v103
val DFU_DOWNGRADE_FILE_RES_ID = R.raw.heart_dfu_v102

val ALWAYS_ADVERTISING_MIN_FW = FirmwareVersion(1, 0, 3, 10)

/**
 * True only when the result is a SuccessResult whose state is Connected; any other result type or
 * state gives false.
 */
fun ConnectionState<HeartBleManagerStateHolder>.isConnected(): Boolean {
  return this is SuccessResult && this.data.state == HeartBleState.Connected
}

private val exceptionHandler = UncaughtExceptionHandler(CoroutineExceptionHandler)

// Launches the block on the default context, logging any uncaught exception.
fun CoroutineScope.launchWithCatch(block: suspend CoroutineScope.() -> Unit): Job {
  // Adding the handler to the launch context replaces any handler from the scope, but it is only
  // consulted when this coroutine is a root; under a parent job, the failure still goes to the
  // parent.
  return launch(EmptyCoroutineContext + exceptionHandler) {
    block()
  }
}
