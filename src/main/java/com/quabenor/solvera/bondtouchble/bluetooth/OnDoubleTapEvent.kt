/*
 * Singleton BondBleEvent with no payload; every use is the same instance.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

data object OnDoubleTapEvent : BondBleEvent()
