/*
 * Keeps a passcode in SharedPreferences and exposes it as a read-write property delegate.
 * Construction first moves any passcode out of the older "PRIVATE_SPACE" file, then loads the
 * stored value into curValue, deciphering it when needsCipher is set. curValue holds the plain
 * form, while writes persist a ciphered copy when needsCipher is set.
 */
package com.quabenor.solvera.crypto

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty
import timber.log.Timber

class PasscodeStore(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val legacyCipherUtils: KeyStoreCipher,
    private val needsCipher: Boolean,
) {
    companion object {
        private const val PASSCODE_KEY = "Passcode"
    }

    var curValue: String?

    init {
        migrateIfNeeded()

        val value = sharedPreferences.getString(PASSCODE_KEY, null)
        curValue =
            if (value != null) {
                if (needsCipher) {
                    legacyCipherUtils.decipherKey(value)
                } else {
                    value
                }
            } else {
                null
            }
    }

    private fun migrateIfNeeded() {
        val sharedPreferences =
            context.getSharedPreferences(
                "PRIVATE_SPACE",
                Context.MODE_PRIVATE,
            )

        val value = sharedPreferences.getString(PASSCODE_KEY, null)
        if (value != null) {
            // The old entry is removed before the copy is written. The old value is treated as
            // ciphered and deciphered only when this store keeps passcodes plain.
            sharedPreferences.edit().remove(PASSCODE_KEY).apply()

            var finalValue = value
            if (!needsCipher) {
                finalValue = legacyCipherUtils.decipherKey(value)
            }

            this.sharedPreferences.edit().putString(PASSCODE_KEY, finalValue).apply()
            Timber.d("PassCode migration done!")
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String? {
        return curValue
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        curValue = value
        var finalValue = value
        // Null and empty passcodes are saved without ciphering, and putString with null removes
        // the entry.
        if (needsCipher && value != null && value.isNotEmpty()) {
            finalValue = legacyCipherUtils.cipherKey(value)
        }
        sharedPreferences.edit().putString(PASSCODE_KEY, finalValue).apply()
    }
}
