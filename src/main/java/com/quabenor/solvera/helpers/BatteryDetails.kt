/*
 * Holds the phone's and the bond's battery levels, both -1 by default.
 */
package com.quabenor.solvera.helpers

data class BatteryDetails(
    val phoneBattery: Int = -1,
    val bondBattery: Int = -1
)
