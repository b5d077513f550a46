package com.quabenor.solvera.bondtouchble.bluetooth

/**
 * Event that is fired whenever the device number is read from a device.
 */
data class OnDeviceNumberRead(val deviceNumber: String) : BondBleEvent()
