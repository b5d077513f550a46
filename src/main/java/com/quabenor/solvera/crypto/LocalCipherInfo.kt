/*
 * Holds the four plain values loaded by CipherInfoStore.
 */
package com.quabenor.solvera.crypto

data class LocalCipherInfo(
    val encryptionKey: String,
    val salt: String,
    val iv: String,
    val dbKey: String,
)
