/*
 * Supplies a LocalCipherInfo holding an encryption key, salt, IV and database key. Each is loaded
 * from SharedPreferences, and any that is absent is created and saved. Construction first copies
 * entries from the older "ENCRYPTION" preferences file, so the lazy load finds them instead of
 * generating new ones. When needsCipher is set, both keys are stored ciphered through
 * KeyStoreCipher and deciphered only in the loaded result, while salt and IV are stored plain. The
 * store also serves as a read-only property delegate that returns the same cached info.
 */
package com.quabenor.solvera.crypto

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import javax.crypto.KeyGenerator
import kotlin.random.Random
import kotlin.reflect.KProperty
import timber.log.Timber

class CipherInfoStore(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val legacyCipherUtils: KeyStoreCipher,
    private val needsCipher: Boolean,
) {
    /**
     * Computed once on first read, after init has already run migration; direct reads and
     * delegated reads share this instance.
     */
    val value: LocalCipherInfo by lazy { loadCipherInfo(this) }

    companion object {
        private const val KEY_CIPHER_SIZE = 256
        private const val CIPHERED_ENCRYPTION_KEY = "CipheredEncryptionKey"
        private const val CIPHERED_CRYPTO_DB_KEY = "CryptoDBKey"
        private const val ENCRYPTION_SALT_KEY = "EncryptionKeySalt"
        private const val ENCRYPTION_IV_KEY = "EncryptionKeyIV"

        private const val SALT_SIZE = 32
        private const val IV_SIZE = 96
        private val SALT_CHAR_POOL = ('0'..'9') + ('a'..'z') + ('A'..'Z')
        private val IV_CHAR_POOL = ('0'..'9').toList()

        private fun loadCipherInfo(store: CipherInfoStore): LocalCipherInfo {
            // A freshly generated key comes back in its stored form, which is ciphered when
            // needsCipher is set, so the decipher step below applies equally to stored and new
            // keys.
            var encryptionKey = store.sharedPreferences.getString(CIPHERED_ENCRYPTION_KEY, null)
                ?: store.generateCipherKey()
            if (store.needsCipher) {
                encryptionKey = store.legacyCipherUtils.decipherKey(encryptionKey)
            }

            val salt = store.sharedPreferences.getString(ENCRYPTION_SALT_KEY, null)
                ?: store.generateSalt()

            val iv = store.sharedPreferences.getString(ENCRYPTION_IV_KEY, null)
                ?: store.generateIv()

            var dbKey = store.sharedPreferences.getString(CIPHERED_CRYPTO_DB_KEY, null)
                ?: store.generateCryptoDBKey()
            if (store.needsCipher) {
                dbKey = store.legacyCipherUtils.decipherKey(dbKey)
            }

            return LocalCipherInfo(encryptionKey, salt, iv, dbKey)
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): LocalCipherInfo {
        return value
    }

    /**
     * Creates a random 256-bit AES key and Base64-encodes it without line breaks, so 32 bytes
     * become 44 characters. It then persists that form and returns it.
     */
    private fun generateCipherKey(): String {
        Timber.d("generating cipher key")
        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(KEY_CIPHER_SIZE)

        var newKey = Base64.encodeToString(keyGenerator.generateKey().encoded, Base64.NO_WRAP)
        if (needsCipher) {
            newKey = legacyCipherUtils.cipherKey(newKey)
        }

        sharedPreferences.edit().putString(CIPHERED_ENCRYPTION_KEY, newKey).apply()
        return newKey
    }

    /**
     * Same steps as generateCipherKey, but the result is stored under the database-key entry.
     */
    private fun generateCryptoDBKey(): String {
        Timber.d("generating crypto db key")
        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(KEY_CIPHER_SIZE)

        var newKey = Base64.encodeToString(keyGenerator.generateKey().encoded, Base64.NO_WRAP)
        if (needsCipher) {
            newKey = legacyCipherUtils.cipherKey(newKey)
        }

        sharedPreferences.edit().putString(CIPHERED_CRYPTO_DB_KEY, newKey).apply()
        return newKey
    }

    private fun generateIv(): String {
        Timber.d("generating IV")
        // The random indices themselves are joined; with a pool of '0'..'9' each index equals its digit.
        val iv =
            (1..IV_SIZE).map { Random.nextInt(0, IV_CHAR_POOL.size) }.joinToString("")

        sharedPreferences.edit().putString(ENCRYPTION_IV_KEY, iv).apply()

        return iv
    }

    private fun generateSalt(): String {
        Timber.d("generating salt")
        // Picks SALT_SIZE random indices into the 62-character pool of digits and letters, which
        // gives a 32-character salt.
        val preString =
            (1..SALT_SIZE).map { Random.nextInt(0, SALT_CHAR_POOL.size) }.map { SALT_CHAR_POOL[it] }
        val salt = preString.joinToString("")

        sharedPreferences.edit().putString(ENCRYPTION_SALT_KEY, salt).apply()

        return salt
    }

    init {
        migrateIfNeeded()
    }

    /**
     * Copies entries from the "ENCRYPTION" file into the injected preferences; an empty old file
     * means there is nothing to move. The local name shadows the field, so migratePref reads from
     * its parameter and writes to the field.
     */
    private fun migrateIfNeeded() {
        val sharedPreferences =
            context.getSharedPreferences(
                "ENCRYPTION",
                Context.MODE_PRIVATE,
            )
        if (sharedPreferences.all.isEmpty()) {
            return
        }

        migratePref(
            sharedPreferences,
            "CipheredEncryptionKey",
            CIPHERED_ENCRYPTION_KEY,
            wasCiphered = true,
        )
        migratePref(
            sharedPreferences,
            "EncryptionKeySalt",
            ENCRYPTION_SALT_KEY,
            wasCiphered = false,
        )
        migratePref(
            sharedPreferences,
            "EncryptionKeyIV",
            ENCRYPTION_IV_KEY,
            wasCiphered = false,
        )
        migratePref(
            sharedPreferences,
            "CryptoDBKey",
            CIPHERED_CRYPTO_DB_KEY,
            wasCiphered = true,
        )
    }

    private fun migratePref(
        oldSharedPreferences: SharedPreferences,
        oldKeyName: String,
        newKeyName: String,
        wasCiphered: Boolean,
    ) {
        val oldValue = oldSharedPreferences.getString(oldKeyName, null)
        if (oldValue != null) {
            var finalValue = oldValue
            // A ciphered old value is deciphered only when this store keeps keys plain; otherwise
            // it is copied as-is, matching what loadCipherInfo expects for the current
            // needsCipher.
            if (wasCiphered && !needsCipher) {
                finalValue = legacyCipherUtils.decipherKey(oldValue)
            }

            sharedPreferences.edit().putString(newKeyName, finalValue).apply()
            // The old entry is removed after the copy, so each key migrates at most once and later
            // constructions find it absent.
            oldSharedPreferences.edit().remove(oldKeyName).apply()
            Timber.d("Migration of old key [$oldKeyName] done!")
        }
    }
}
