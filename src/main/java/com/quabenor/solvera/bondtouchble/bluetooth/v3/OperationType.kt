/*
 * Enumerates the set, get and store operations, each carrying its integer code.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v3

enum class OperationType(val operation: Int) {
    SET(0),
    GET(1),
    STORE(2)
}
