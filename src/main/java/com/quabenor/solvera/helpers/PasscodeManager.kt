package com.quabenor.solvera.helpers

import com.quabenor.solvera.crypto.AesGcmCipher

/**
 * The passcode is stored only on the cipher, so this class holds no state of its own.
 */
class PasscodeManager(private val localCipher: AesGcmCipher) {

    /**
     * Returns the user specified passcode, or null if the user has not specified one.
     */
    fun getPasscode(): String? = localCipher.passCode

    /**
     * Returns true if the user has already set a non-blank passcode.
     */
    fun hasPasscode(): Boolean = !localCipher.passCode.isNullOrBlank()

    /**
     * Resets the passcode to null.
     */
    fun resetPasscode() {
        // After this, hasPasscode returns false.
        localCipher.passCode = null
    }

    /**
     * Sets a new passcode.
     */
    fun setPasscode(passcode: String) {
        // A blank value is stored as given, but hasPasscode still treats it as none.
        localCipher.passCode = passcode
    }
}
