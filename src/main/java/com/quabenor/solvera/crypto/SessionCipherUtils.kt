/*
 * Adds framing around libsignal's SessionCipher so encrypted messages can be handled as plain byte
 * arrays. cipherBytes puts a one-byte message type in front of the serialized ciphertext.
 * decipherBytes reads that byte to decide how to parse the rest before decrypting. Both turn a
 * null result from the session cipher into NoSessionException.
 */
package com.quabenor.solvera.crypto

import android.database.sqlite.SQLiteException
import org.whispersystems.libsignal.DuplicateMessageException
import org.whispersystems.libsignal.InvalidKeyException
import org.whispersystems.libsignal.InvalidKeyIdException
import org.whispersystems.libsignal.InvalidMessageException
import org.whispersystems.libsignal.LegacyMessageException
import org.whispersystems.libsignal.NoSessionException
import org.whispersystems.libsignal.SessionCipher
import org.whispersystems.libsignal.UntrustedIdentityException
import org.whispersystems.libsignal.protocol.CiphertextMessage
import org.whispersystems.libsignal.protocol.PreKeySignalMessage
import org.whispersystems.libsignal.protocol.SignalMessage

@Throws(UntrustedIdentityException::class, NoSessionException::class)
fun SessionCipher.cipherBytes(data: ByteArray): ByteArray {
    val encryptedMessage =
        encrypt(data) ?: throw NoSessionException("Session cipher is empty")
    // The serialized message is prefixed with a single byte holding its type
    val fullMessage = mutableListOf(encryptedMessage.type.toByte())
    val serializedData = encryptedMessage.serialize()
    // Example: a 100-byte serialized message becomes 101 bytes, with the type at index 0.
    return fullMessage.toByteArray() + serializedData
}

@Throws(
    DuplicateMessageException::class,
    LegacyMessageException::class,
    InvalidMessageException::class,
    InvalidKeyIdException::class,
    InvalidKeyException::class,
    UntrustedIdentityException::class,
    NoSessionException::class,
    SQLiteException::class
)
fun SessionCipher.decipherBytes(data: ByteArray): ByteArray {
    // First byte is the message type, the rest is the serialized message
    val messageType = data[0]
    // Drops the first byte: a 101-byte input leaves the last 100 bytes for parsing.
    val keyData = data.takeLast(data.size - 1).toByteArray()
    return when (messageType.toInt()) {
        CiphertextMessage.PREKEY_TYPE -> {
            decrypt(PreKeySignalMessage(keyData))
        }
        else -> {
            decrypt(SignalMessage(keyData))
        }
    } ?: throw NoSessionException("Session cipher is empty")
}
