package com.quabenor.solvera.bluetooth

import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.models.MessageGeneration

/**
 * The touch pattern format a bracelet plays: the third-generation bracelet (BTM) plays sampled
 * patterns, the others (the v1 and v2 protocols) play durations.
 */
fun SolveRaGeneration.toGeneration(): MessageGeneration = when (this) {
    SolveRaGeneration.BTM -> MessageGeneration.THIRD
    SolveRaGeneration.BT1,
    SolveRaGeneration.BT2,
    SolveRaGeneration.BT4 -> MessageGeneration.SECOND
}
