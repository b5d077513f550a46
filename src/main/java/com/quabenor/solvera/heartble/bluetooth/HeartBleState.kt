/*
 * Five device states; a new state holder starts at Authentication.
 */
package com.quabenor.solvera.heartble.bluetooth

enum class HeartBleState {
  Authentication,
  Oobe,
  Connected,
  DfuNeeded,
  BatteryNeeded
}
