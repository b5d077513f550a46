/*
 * Declares a memberless sealed root type, so its subclasses form a closed set.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

sealed class BleEvent
