/*
 * Single shared connection state, with no device and no data.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

object IdleResult : ConnectionState<Nothing> {
    override fun toString() = "IdleResult"
}
