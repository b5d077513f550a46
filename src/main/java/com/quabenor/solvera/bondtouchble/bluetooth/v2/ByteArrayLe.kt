/*
 * Writers put the least significant byte first, and readers go through toULongLe.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

/**
 * Little-endian (and one big-endian) conversions between the bracelet's frame bytes and numbers.
 */
fun Short.toByteArrayLe(): ByteArray = byteArrayOf(toByte(), (toInt() shr 8).toByte())

fun UShort.toByteArrayLe(): ByteArray = toShort().toByteArrayLe()

fun UInt.toByteArrayLe(): ByteArray = ByteArray(4) { (this shr (8 * it)).toByte() }

fun ULong.toByteArrayLe(): ByteArray = ByteArray(8) { (this shr (8 * it)).toByte() }

fun ByteArray.toUShortLe(): UShort = toULongLe().toUShort()

fun ByteArray.toUIntLe(): UInt = toULongLe().toUInt()

fun ByteArray.toUIntBe(): UInt = reversedArray().toUIntLe()

/**
 * Byte i is shifted left by 8*i bits, so [0x34, 0x12] gives 0x1234, and toUShortLe keeps only the
 * low 16 bits of the result.
 */
fun ByteArray.toULongLe(): ULong =
    foldIndexed(0UL) { index, acc, byte -> acc or (byte.toUByte().toULong() shl (8 * index)) }
