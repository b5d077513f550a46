/*
 * Drives an email-link sign-in screen. emailSignIn asks Firebase to mail a sign-in link and, on
 * success, stores the address through EmailAuthRepository. onEmailAuthLink later reads that stored
 * address back and either signs in or links the email credential to the user who was signed in
 * when the view model was created. Every outcome is published as one LoginUiState in a StateFlow,
 * and the UI must call onNavigateDone after acting on navigate so the same event is not handled
 * twice.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.auth
import com.quabenor.solvera.bondcommon.helpers.isValidEmail
import com.quabenor.solvera.repository.EmailAuthRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class LoginViewModel constructor(
    private val emailAuthRepository: EmailAuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * Screens the UI should move to; a null navigate in LoginUiState means nothing is pending.
     */
    sealed class LoginNavigation {
        data object EnterEmail: LoginNavigation()
        data object CheckEmail: LoginNavigation()
        data object Done: LoginNavigation()
        data object Error: LoginNavigation()
        data object LinkCompleted: LoginNavigation()
    }

    /**
     * Set together with navigate = Error: QUOTA for too many requests, NETWORK for network
     * failures, COLLISION for a user collision in onEmailAuthLink, and GENERAL otherwise.
     */
    enum class ErrorType {
        GENERAL,
        QUOTA,
        NETWORK,
        COLLISION,
    }

    /**
     * Every change goes through update with copy, so fields not named keep their old values; for
     * example, error stays set after a later Done unless onTryAgain resets it.
     */
    data class LoginUiState(
        val isLoading: Boolean,
        val navigate: LoginNavigation?,
        val email: String?,
        val error: ErrorType?)

    private val _uiState = MutableStateFlow(
        LoginUiState(
            isLoading = false,
            navigate = null,
            email = null,
            error = null,
        ))
    val uiState: StateFlow<LoginUiState> = _uiState

    /**
     * Fixed once in init, this is true when the Firebase user present at creation has a non-blank
     * email, and it makes onEmailAuthLink link rather than sign in.
     */
    val isLinkAccount: Boolean

    /**
     * Copies each address the repository emits, including null, into uiState.email.
     */
    private inner class EmailAuthCollector: FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            _uiState.update { it.copy(email = value) }
        }
    }

    init {
        // Having no user and having a user without an email both give an empty string, so
        // isLinkAccount is false in both cases.
        val email = FirebaseAuth.getInstance().currentUser?.email ?: ""
        isLinkAccount = email.isNotBlank()
        // Collection runs until viewModelScope is cancelled; distinctUntilChanged drops repeated
        // identical values, so they cause no state update.
        viewModelScope.launch {
            emailAuthRepository.emailAuthFlow
                .distinctUntilChanged()
                .collect(collector = EmailAuthCollector())
        }
    }

    private fun getActionCodeSettings(): ActionCodeSettings {
        // Firebase refuses settings without a continue URL; this is the sign-in link address that
        // the manifest opens in LoginActivity.
        return ActionCodeSettings.newBuilder()
            .setUrl("https://solvera.firebaseapp.com/__/auth/action")
            .setHandleCodeInApp(true)
            .build()
    }

    /**
     * An invalid address is only logged, and the state is left unchanged, so the UI gets no
     * loading or error signal.
     */
    fun emailSignIn(email:String) {
        if(!isValidEmail(email)) {
            Timber.e("Invalid email!")
            return
        }
        // Loading is switched on before the launch so the UI shows progress at once; every branch
        // below switches it off again.
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                // await suspends until the Firebase task finishes and rethrows its failure, which
                // the typed catch blocks then sort.
                Firebase.auth.sendSignInLinkToEmail(email, getActionCodeSettings()).await()
                Timber.d("Email sent to $email")
                // Saved only after the send succeeds; onEmailAuthLink needs this address to
                // complete the sign-in.
                emailAuthRepository.savePendingEmailAddress(email)
                _uiState.update { it.copy(
                    isLoading = false,
                    navigate = LoginNavigation.CheckEmail)
                }
            } catch(e: FirebaseNetworkException){
                Timber.d(e, "FirebaseNetworkException: Fail to send email to $email")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        navigate = LoginNavigation.Error,
                        error = ErrorType.NETWORK,
                    )
                }
            } catch(e: FirebaseTooManyRequestsException) {
                Timber.d(e, "FirebaseTooManyRequestsException: Fail to send email to $email")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        navigate = LoginNavigation.Error,
                        error = ErrorType.QUOTA
                    )
                }
            }
            catch (e: Exception) {
                // Catches every failure the blocks above do not match, including a failure to save
                // the address; those specific blocks must stay before this one to keep their own
                // error types.
                Timber.d(e, "Fail to send email to $email")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        navigate = LoginNavigation.Error,
                        error = ErrorType.GENERAL
                    )
                }
            }
        }
    }

    /**
     * Only navigate changes here; isLoading and error keep their current values.
     */
    fun onAuthCompleteButtonPressed() {
        _uiState.update {
            it.copy(
                navigate = LoginNavigation.Done
            )
        }
    }

    fun onEmailAuthLink(emailLink: String) {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // first reads the stored address once instead of collecting; without an address the
            // link cannot be used, so null ends in GENERAL.
            val emailAddress: String? = emailAuthRepository.emailAuthFlow.first()
            if (emailAddress == null) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        navigate = LoginNavigation.Error,
                        error = ErrorType.GENERAL,
                    )
                }
                return@launch
            }
            try {
                if (isLinkAccount) {
                    val credential = EmailAuthProvider.getCredentialWithLink(emailAddress, emailLink)
                    // Needs a signed-in user; a null here throws inside the try and is reported as
                    // GENERAL.
                    val currentUser = Firebase.auth.currentUser!!
                    currentUser.linkWithCredential(credential)
                        .await()
                    // Runs only after the link succeeds, so a failure here reports Error even
                    // though the credential is already linked.
                    userRepository.updateUserEmail()
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            navigate = LoginNavigation.LinkCompleted)
                    }
                } else {
                    // Only the sign-in path checks that the string is a sign-in link; a non-link
                    // becomes an exception so that it reaches the shared GENERAL error path.
                    val isLink = Firebase.auth.isSignInWithEmailLink(emailLink)
                    if (isLink) {
                        Firebase.auth.signInWithEmailLink(emailAddress, emailLink).await()     // for normal account login
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                navigate = LoginNavigation.Done
                            )
                        }
                    } else {
                        throw IllegalStateException("isSignInWithEmailLink failed!")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Could not sign-in with email link")
                // The collision type can come from either linking or signing in; any other
                // exception maps to GENERAL.
                val type = if (e is FirebaseAuthUserCollisionException) ErrorType.COLLISION else ErrorType.GENERAL
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        navigate = LoginNavigation.Error,
                        error = type
                    )
                }
            }
        }
    }

    /**
     * Consumes the navigation event; all other fields are kept.
     */
    fun onNavigateDone() {
        _uiState.update {
            it.copy(
                navigate = null,
            )
        }
    }

    fun onTryAgain() {
        // The clear runs in a coroutine without being awaited, so the email field changes only
        // when the repository flow emits the cleared value.
        viewModelScope.launch {
            emailAuthRepository.clearPendingEmailAddress()
        }
        _uiState.update {
            it.copy(
                isLoading = false,
                navigate = LoginNavigation.EnterEmail,
                error = null)
        }
    }
}
