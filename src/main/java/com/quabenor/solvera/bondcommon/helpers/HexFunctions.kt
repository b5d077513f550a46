package com.quabenor.solvera.bondcommon.helpers

/**
 * Kotlin form of [HexUtils.hexString]: upper-case hex, at least two digits.
 */
fun Int.hexString(): String = HexUtils.hexString(this)
