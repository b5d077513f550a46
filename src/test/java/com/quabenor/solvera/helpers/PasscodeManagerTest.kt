/*
 * Exercises passcode storage on the device and the reset flow against the server. The local test
 * builds a new PasscodeManager over a new cipher chain for each step, so each assertion sees only
 * what earlier steps persisted. The keystore provider is installed before every test, so the chain
 * can hold its key. The second test signs up against SolveraServer and checks that
 * PassCodeRepository accepts a reset request but rejects a token that was never mailed.
 */
package com.quabenor.solvera.helpers

import app.di.RetrofitModule
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.crypto.AesGcmCipher
import com.quabenor.solvera.crypto.EncryptedPrefsCipher
import com.quabenor.solvera.crypto.KeyStoreCipher
import com.quabenor.solvera.repository.PassCodeRepository
import com.quabenor.solvera.signUp
import com.quabenor.stubs.keystore.AndroidKeyStoreStandIn
import com.quabenor.stubs.server.SolveraServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The private-space passcode, kept by the local cipher chain as AppModule builds it
 * (KeyStoreCipher -> EncryptedPrefsCipher -> AesGcmCipher) over the Android Keystore stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PasscodeManagerTest {

    @Before
    fun setUp() {
        // Installed before any cipher is built, so KeyStoreCipher finds a keystore for its key.
        AndroidKeyStoreStandIn.install()
    }

    /** A fresh chain each time, as after an app restart; only what was stored carries over. */
    private fun localCipher(): AesGcmCipher {
        val app = RuntimeEnvironment.getApplication()
        return AesGcmCipher(EncryptedPrefsCipher(app, KeyStoreCipher(app)))
    }

    @Test
    fun passcodeIsSetCheckedAndRefusedWhenWrong() {
        // Fresh storage holds no passcode, which is the state before setPasscode.
        assertFalse(PasscodeManager(localCipher()).hasPasscode())

        PasscodeManager(localCipher()).setPasscode("2580")

        val manager = PasscodeManager(localCipher())
        assertTrue(manager.hasPasscode())
        assertEquals("2580", manager.getPasscode())
        assertNotEquals("1111", manager.getPasscode())

        manager.resetPasscode()
        // A brand-new manager reads null after the reset, showing that the reset cleared stored
        // state and not just the instance.
        assertNull(PasscodeManager(localCipher()).getPasscode())
    }

    @Test
    fun passcodeResetTokenIsRefusedWhenWrong() = runBlocking {
        val server = SolveraServer.startForApp()
        try {
            val api = RetrofitModule().let { it.provideApiService(it.provideRetrofit()) }
            // Creates the account that the reset request is made for.
            api.signUp("ann@example.com")
            val repository = PassCodeRepository(api)

            assertTrue(repository.resetPassCode())
            assertFalse(repository.validatePassCode("not-the-mailed-token"))
        } finally {
            // Sign-out and server shutdown run even when an assertion fails, so later tests start
            // signed out with no server running.
            FirebaseAuth.getInstance().signOut()
            server.stop()
        }
    }
}
