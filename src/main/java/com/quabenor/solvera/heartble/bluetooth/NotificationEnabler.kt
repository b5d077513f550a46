/*
 * Enables heart-rate and then battery-level notifications, suspending until each request completes
 * before sending the next.
 */
package com.quabenor.solvera.heartble.bluetooth

import ktx.await

internal class NotificationEnabler(private val manager: HeartBleManager) {

  suspend fun enable() {
    manager.enableNotifications(manager.heartRateCharacteristic).await()
    manager.enableNotifications(manager.batteryLevelCharacteristic).await()
  }
}
