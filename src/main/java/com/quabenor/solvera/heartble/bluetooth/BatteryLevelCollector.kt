/*
 * Copies each received battery level into the manager's shared data flow, replacing only the
 * batteryLevel field of the current snapshot.
 */
package com.quabenor.solvera.heartble.bluetooth

import battery.BatteryLevel
import kotlinx.coroutines.flow.update
import timber.log.Timber.Forest

internal class BatteryLevelCollector(private val manager: HeartBleManager) {

  fun collect(batteryLevel: BatteryLevel) {
    Forest.d("On battery level received: ${batteryLevel.level}")
    manager._data.update {
      it.copy(batteryLevel = batteryLevel.level)
    }
  }
}
