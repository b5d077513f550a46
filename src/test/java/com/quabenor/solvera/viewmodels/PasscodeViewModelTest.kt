/*
 * Robolectric tests of passcode setup through PasscodeViewModel, where the code is entered twice.
 * A matching second entry makes onPasscode return true, and a ChangePasscodeViewModel on the same
 * PasscodeManager then accepts that code and rejects another. A second entry that differs returns
 * false, leaves the confirm state with error set and stores nothing. The manager wraps an
 * AesGcmCipher over the in-memory MemoryPassCodeStore.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.SavedStateHandle
import com.quabenor.solvera.crypto.AesGcmCipher
import com.quabenor.solvera.crypto.LocalCipherInfo
import com.quabenor.solvera.crypto.PassCodeStore
import com.quabenor.solvera.helpers.PasscodeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasscodeViewModelTest {

    /** The passcode kept in memory, where the app keeps it in encrypted preferences. */
    private class MemoryPassCodeStore : PassCodeStore {
        private var stored: String? = null
        override fun getPassCode(): String? = stored
        override fun setPassCode(passCode: String?) { stored = passCode }
        override fun getLocalCipherInfo(): LocalCipherInfo = throw UnsupportedOperationException()
    }

    /**
     * JUnit creates a new test object for each test, so each test starts with an empty store. The
     * null checked after a mismatched confirmation depends on this.
     */
    private val passcodeManager = PasscodeManager(AesGcmCipher(MemoryPassCodeStore()))

    @Test
    fun aPasscodeSetTwiceLocksThePrivateSpaceAndOnlyItOpensIt() {
        val setup = PasscodeViewModel(passcodeManager)
        assertFalse(setup.onPasscode("1234"))
        assertEquals(PasscodeViewModel.PasscodeUiState.ConfirmPasscode(error = false), setup.uiState.value)
        assertTrue(setup.onPasscode("1234"))

        val change = ChangePasscodeViewModel(SavedStateHandle(mapOf("validated" to false)), passcodeManager)
        assertTrue(change.isCurrentPasscode("1234"))
        assertFalse(change.isCurrentPasscode("4321"))
    }

    @Test
    fun aConfirmationThatDiffersShowsTheErrorAndStoresNothing() {
        val setup = PasscodeViewModel(passcodeManager)
        setup.onPasscode("1234")
        assertFalse(setup.onPasscode("9999"))
        assertEquals(PasscodeViewModel.PasscodeUiState.ConfirmPasscode(error = true), setup.uiState.value)
        assertNull(passcodeManager.getPasscode())
    }
}
