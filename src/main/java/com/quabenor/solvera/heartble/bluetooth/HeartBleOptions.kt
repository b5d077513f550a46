/*
 * Immutable pair of flags, autoConnect and autoDfuUpdate, compared and copied as data.
 */
package com.quabenor.solvera.heartble.bluetooth

data class HeartBleOptions(
  val autoConnect: Boolean,
  val autoDfuUpdate: Boolean
)
