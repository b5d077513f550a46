/*
 * Maps stored generation identifier strings to enum values; from returns null for any string that
 * matches no identifier.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

enum class SolveRaGeneration(val identifier: String) {
    BT1(identifier = "1"),
    BT2(identifier = "2"),
    BTM(identifier = "3"),
    BT4(identifier = "4");

    companion object {
        fun from(identifier: String): SolveRaGeneration? =
            SolveRaGeneration.entries.firstOrNull { it.identifier == identifier }
    }
}
