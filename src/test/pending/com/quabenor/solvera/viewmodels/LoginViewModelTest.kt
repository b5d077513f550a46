// Waits outside src/test/java until UserRepository (LoginViewModel's second constructor argument)
// compiles: then move it to src/test/java and build USER_REPOSITORY from the real class. It passed
// against a stand-in UserRepository with only updateUserEmail(); the sign-up path never calls it.
package com.quabenor.solvera.viewmodels

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.repository.EmailAuthRepository
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.viewmodels.LoginViewModel.ErrorType
import com.quabenor.solvera.viewmodels.LoginViewModel.LoginNavigation
import com.quabenor.stubs.auth.EmailLinkOutbox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val viewModel = LoginViewModel(EmailAuthRepository(app), USER_REPOSITORY)

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        EmailLinkOutbox.clear()
    }

    /** Runs the main looper until the view model's state passes [done], as the screen would see it. */
    private fun awaitState(done: (LoginViewModel.LoginUiState) -> Boolean): LoginViewModel.LoginUiState {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(viewModel.uiState.value)) {
            check(System.currentTimeMillis() < deadline) { "state stayed ${viewModel.uiState.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.uiState.value
    }

    @Test
    fun newUserSignsUpByOpeningTheLinkSentToTheirAddress() {
        viewModel.emailSignIn("new.user@example.com")
        awaitState { it.navigate == LoginNavigation.CheckEmail }
        viewModel.onNavigateDone()
        awaitState { it.email == "new.user@example.com" }

        viewModel.onEmailAuthLink(EmailLinkOutbox.lastLinkFor("new.user@example.com")!!)

        awaitState { it.navigate == LoginNavigation.Done }
        assertEquals("new.user@example.com", FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test
    fun malformedAddressIsRefusedAndNoLinkIsSent() {
        viewModel.emailSignIn("new.user@")

        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.uiState.value.navigate)
        assertFalse(viewModel.uiState.value.isLoading)
        assertNull(EmailLinkOutbox.lastLinkFor("new.user@"))
    }

    @Test
    fun linkOpenedAfterTryAgainEndsInAnErrorWithoutSigningIn() {
        viewModel.emailSignIn("again@example.com")
        awaitState { it.navigate == LoginNavigation.CheckEmail }
        viewModel.onTryAgain()
        awaitState { it.navigate == LoginNavigation.EnterEmail && it.email == null }

        viewModel.onEmailAuthLink(EmailLinkOutbox.lastLinkFor("again@example.com")!!)

        val state = awaitState { it.navigate == LoginNavigation.Error }
        assertEquals(ErrorType.GENERAL, state.error)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    companion object {
        private val USER_REPOSITORY: UserRepository get() = TODO("UserRepository(app, userDao, bleBondPrefs, bondApi, heartApi)")
    }
}
