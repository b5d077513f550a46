/*
 * Picks one of three touch variants from a device generation and a message generation.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.models.MessageGeneration

enum class TouchVariant {
    V1,
    V2,
    V3;

    companion object {
        fun getMeaningColorPicker(
            deviceType: SolveRaGeneration,
            touchGeneration: MessageGeneration
        ): TouchVariant {
            val deviceIsBt1 = deviceType == SolveRaGeneration.BT1
            // THIRD always gives V3 whatever the device; SECOND gives V1 only on BT1, so a BT4
            // device with SECOND gives V2.
            return when (touchGeneration) {
                MessageGeneration.SECOND -> {
                    when (deviceIsBt1) {
                        true -> V1
                        false -> V2
                    }
                }

                MessageGeneration.THIRD -> V3
            }
        }
    }
}
