/*
 * Implements PassCodeStore on top of EncryptedSharedPreferences, whose master key lives in the
 * Android Keystore. The cipher info and the passcode are read and written through property
 * delegates, which share the same encrypted preferences and the legacy KeyStoreCipher. The
 * overridden methods only forward to those properties.
 */
package com.quabenor.solvera.crypto

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import timber.log.Timber

class EncryptedPrefsCipher(
    val context: Context,
    legacyCipherUtils: KeyStoreCipher
) : PassCodeStore {

    /**
     * The delegates below take this property as a constructor argument, so this block runs while
     * EncryptedPrefsCipher is being constructed, not on a later first read.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        Timber.d("Creating KeyGenParameterSpec (new spec)")
        // The master key is AES-GCM without padding, allowed to both encrypt and decrypt, at the
        // library's default master-key size under the default alias.
        val masterKey = MasterKey.Builder(context)
            .setKeyGenParameterSpec(
                KeyGenParameterSpec.Builder(
                    MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(MasterKey.DEFAULT_AES_GCM_MASTER_KEY_SIZE)
                    .build()
            )
            .build()
        // Preference names use deterministic AES-SIV, so a given name maps to the same stored
        // entry each time and lookups work; values use AES-GCM.
        EncryptedSharedPreferences.create(
            context,
            SHARED_PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private val cipherInfo: LocalCipherInfo by CipherInfoStore(
        context,
        sharedPreferences,
        legacyCipherUtils,
        false
    )

    private var storedPassCode: String? by PasscodeStore(
        context,
        sharedPreferences,
        legacyCipherUtils,
        false
    )

    override fun getLocalCipherInfo(): LocalCipherInfo = cipherInfo

    override fun getPassCode(): String? = storedPassCode

    /**
     * The value, null included, goes straight to the delegate, which decides how it is stored.
     */
    override fun setPassCode(passCode: String?) {
        storedPassCode = passCode
    }

    companion object {
        private const val SHARED_PREFS_NAME = "EncryptedSharedPrefs"
    }
}
