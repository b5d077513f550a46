/*
 * Drives LoginViewModel through email-link sign-in with real repositories, an in-memory database
 * and a test server started for each test instance. Links sent by the sign-in are captured in
 * EmailLinkOutbox, so a test can open the link for an address as the user would. State changes are
 * observed by idling the main looper until a condition holds. tearDown signs out of Firebase,
 * empties the outbox, closes the database and stops the server, so no user or link carries over to
 * the next test.
 */
package com.quabenor.solvera.viewmodels

import android.app.Application
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import androidx.room.Room
import app.di.RetrofitModule
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.repository.EmailAuthRepository
import com.quabenor.solvera.viewmodels.LoginViewModel.ErrorType
import com.quabenor.solvera.viewmodels.LoginViewModel.LoginNavigation
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.server.SolveraServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in view model over the app's own repositories, built as AppModule builds them (the app's
 * component can't start here: its Signal key database needs SQLCipher's native library).
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is created, before the repositories below are built, and
     * stopped in tearDown.
     */
    private val server = SolveraServer.startForApp()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    /**
     * UserRepository gets both API clients from RetrofitModule, built the way the app's providers
     * build them.
     */
    private val userRepository = RetrofitModule().let {
        UserRepository(
            app, db.userDao(), BleBondPrefs(app), it.provideApiService(it.provideRetrofit()),
            it.provideApiServiceHeart(it.provideRetrofitHeart())
        )
    }
    private val emailAuthRepository = EmailAuthRepository(app)
    private val viewModel = LoginViewModel(emailAuthRepository, userRepository)

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        EmailLinkOutbox.clear()
        db.close()
        server.stop()
    }

    /** Runs the main looper until the view model's state passes [done], as the screen would see it. */
    private fun awaitState(done: (LoginViewModel.LoginUiState) -> Boolean): LoginViewModel.LoginUiState {
        // Allows 15 seconds in all, idling and sleeping 10 ms per round. check throws with the
        // last state if the condition still fails at the deadline.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done(viewModel.uiState.value)) {
            check(System.currentTimeMillis() < deadline) { "state stayed ${viewModel.uiState.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.uiState.value
    }

    @Test
    fun newUserSignsUpByOpeningTheLinkSentToTheirAddress() {
        // As on the screen, the address is sent after the stored one has been read: DataStore 1.1's
        // data flow can miss a write that overlaps its first read.
        runBlocking { emailAuthRepository.emailAuthFlow.first() }
        shadowOf(Looper.getMainLooper()).idle()
        // A well-formed address, so the view model sends a link and moves to CheckEmail.
        viewModel.emailSignIn("new.user@example.com")
        awaitState { it.navigate == LoginNavigation.CheckEmail }
        // After the navigation is acknowledged, the test waits until the state carries the address
        // it sent to.
        viewModel.onNavigateDone()
        awaitState { it.email == "new.user@example.com" }

        // Opens the link the outbox recorded for this address. With the address still pending,
        // this finishes sign-in, and Firebase's current user must have that email.
        viewModel.onEmailAuthLink(EmailLinkOutbox.lastLinkFor("new.user@example.com")!!)

        awaitState { it.navigate == LoginNavigation.Done }
        assertEquals("new.user@example.com", FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test
    fun malformedAddressIsRefusedAndNoLinkIsSent() {
        // An address with nothing after the "@" is rejected.
        viewModel.emailSignIn("new.user@")

        // After idling, no navigation, no loading flag and no recorded link show that nothing was
        // sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.uiState.value.navigate)
        assertFalse(viewModel.uiState.value.isLoading)
        assertNull(EmailLinkOutbox.lastLinkFor("new.user@"))
    }

    @Test
    fun linkOpenedAfterTryAgainEndsInAnErrorWithoutSigningIn() {
        viewModel.emailSignIn("again@example.com")
        awaitState { it.navigate == LoginNavigation.CheckEmail }
        // Try again returns to EnterEmail and clears the email from the state before the old link
        // is opened.
        viewModel.onTryAgain()
        awaitState { it.navigate == LoginNavigation.EnterEmail && it.email == null }

        // The earlier link is still opened. With the address cleared, the view model reports a
        // GENERAL error and Firebase stays without a user.
        viewModel.onEmailAuthLink(EmailLinkOutbox.lastLinkFor("again@example.com")!!)

        val state = awaitState { it.navigate == LoginNavigation.Error }
        assertEquals(ErrorType.GENERAL, state.error)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

}
