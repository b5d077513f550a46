/*
 * Immutable device snapshot starting in Authentication, with batteryLevel -1 until a reading
 * arrives and null firmware and test mode.
 */
package com.quabenor.solvera.heartble.bluetooth

import com.quabenor.solvera.heartble.bluetooth.utils.FirmwareVersion
import device.command.TestMode

data class HeartBleManagerStateHolder(
  val state: HeartBleState = HeartBleState.Authentication,
  val batteryLevel: Int = -1,
  val firmwareVersion: FirmwareVersion? = null,
  val factoryTestMode: TestMode? = null
)
