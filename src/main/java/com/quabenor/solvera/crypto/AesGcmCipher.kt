/*
 * Encrypts and decrypts bytes and Base64 text with AES in GCM mode, using key material read from
 * the delegated PassCodeStore. Every call reads localCipherInfo again, derives a raw key from its
 * encryptionKey and salt through getRawKey, and builds a GCM spec from its iv. Each call also uses
 * a new Cipher, so nothing is cached between calls. The text methods wrap the byte methods with
 * UTF-8 and Base64. decipherText reverses cipherText only when both sides read the same stored
 * key, salt and iv.
 */
package com.quabenor.solvera.crypto

import android.util.Base64
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

class AesGcmCipher(cipherData: PassCodeStore) : PassCodeStore by cipherData {

    /**
     * Derives the AES key by stretching the plain-text key with the salt through the factory named
     * by SECRET_KEY_ALGORITHM for PSWD_ITERATIONS rounds, returning KEY_SIZE bits; with 128 that
     * is a 16-byte key, so the cipher runs as AES-128.
     */
    private fun getRawKey(plainTextKey: String, salt: String): ByteArray {
        try {
            return SecretKeyFactory
                .getInstance(SECRET_KEY_ALGORITHM)
                .generateSecret(
                    PBEKeySpec(
                        plainTextKey.toCharArray(),
                        salt.toByteArray(Charsets.UTF_8),
                        PSWD_ITERATIONS,
                        KEY_SIZE
                    )
                )
                .encoded
        } catch (e: IllegalBlockSizeException) {
            Timber.e(e, "%s", e.printStackTrace())
        } catch (e: InvalidKeySpecException) {
            Timber.e(e, "%s", e.printStackTrace())
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e, "%s", e.printStackTrace())
        }
        // Reached only after one of the catch blocks has logged; on success the try returns, so
        // callers see every derivation failure as this single IllegalStateException.
        throw IllegalStateException("Key derivation failed")
    }

    @Throws(IllegalStateException::class)
    fun cipherBytes(decipheredBytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(CIPHER_INSTANCE)
        // The GCM tag length in bits is the iv string's character count and the IV bytes are its
        // UTF-8 encoding; decipherBytes builds the identical spec, so changing either side alone
        // makes decryption fail.
        val spec = GCMParameterSpec(
            localCipherInfo.iv.length, localCipherInfo.iv.toByteArray(Charsets.UTF_8)
        )
        val rawKey = getRawKey(localCipherInfo.encryptionKey, localCipherInfo.salt)
        val skeySpec = SecretKeySpec(rawKey, CIPHER_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, spec)
        // Output is the ciphertext followed by the GCM tag, so it is longer than the input by the
        // tag length.
        return cipher.doFinal(decipheredBytes)
    }

    @Throws(IllegalStateException::class)
    fun cipherText(plainText: String): String {
        // Base64.DEFAULT inserts line breaks into long output; decipherText decodes with the same
        // flag, so the two must stay in step.
        return Base64.encodeToString(
            cipherBytes(plainText.toByteArray(Charsets.UTF_8)),
            Base64.DEFAULT
        )
    }

    @Throws(IllegalStateException::class)
    fun decipherBytes(cipheredBytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(CIPHER_INSTANCE)
        val spec = GCMParameterSpec(
            localCipherInfo.iv.length,
            localCipherInfo.iv.toByteArray(Charsets.UTF_8)
        )
        val rawKey = getRawKey(localCipherInfo.encryptionKey, localCipherInfo.salt)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(rawKey, CIPHER_ALGORITHM), spec)
        // If key, iv or data differ from what encryption used, the tag check fails and doFinal
        // throws AEADBadTagException instead of returning wrong bytes.
        return cipher.doFinal(cipheredBytes)
    }

    @Throws(IllegalStateException::class)
    fun decipherText(cipheredText: String): String {
        val cipheredBytes = Base64.decode(cipheredText, Base64.DEFAULT)
        val decipheredBytes = decipherBytes(cipheredBytes)
        return String(decipheredBytes, Charset.forName("UTF-8"))
    }

    companion object {
        private const val CIPHER_ALGORITHM = "AES"
        private const val CIPHER_INSTANCE = "AES/GCM/NoPadding"
        private const val SECRET_KEY_ALGORITHM = "PBDDG0kabpKqjlQBP7Wbx5HSC"
        private const val PSWD_ITERATIONS = 10
        private const val KEY_SIZE = 128
    }

}
