package com.quabenor.solvera.viewmodels

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.solvera.network.ConnectivityLiveData
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository
import com.quabenor.solvera.repository.ParentalConsentState
import com.quabenor.solvera.repository.UserRepository
import org.threeten.bp.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class KickoffViewModel(
    private val application: Application,
    private val userRepository: UserRepository,
    private val networkLiveData: ConnectivityLiveData,
    private val parentalConsentPreferencesRepository: ParentalConsentPreferencesRepository,
    private val bleBondPrefs: BleBondPrefs,
) : ViewModel() {
    private val bleHeartPrefs = BleHeartPrefs(application)
    private var hasNetwork: Boolean = false
    private var launchToDashboard: ConnectionMode? = null

    private val _uiState = MutableStateFlow(KickOffUiState(false, null))
    val uiState: StateFlow<KickOffUiState> = _uiState

    // Observe network so that when we try syncing, we could know
    // if we need to display for instance a network connection error.
    private val networkObserver: Observer<Boolean> = Observer {
        hasNetwork = it
    }

    init {
        initializeState()
        // The observer is registered forever rather than tied to a lifecycle, so it must be
        // removed in onCleared. Until the first value arrives, hasNetwork stays false.
        networkLiveData.observeForever(networkObserver)
    }

    private suspend fun hasValidProfile(): Boolean {
        val user = userRepository.getCurrentUser() ?: return false

        // A version of 0 or below counts as no profile yet.
        return user.userProfile.version > 0
    }

    private fun initializeState() {
        viewModelScope.launch {
            val firebaseUser = FirebaseAuth.getInstance().getCurrentUser()
            if (firebaseUser == null) {
                _uiState.update { it.copy(navigate = SetupStep.WelcomeScreen) }
                return@launch
            }

            // A signed-in Firebase user with a blank uid is sent back to login rather than
            // validated.
            if (firebaseUser.getUid().isNullOrBlank()) {
                _uiState.update { it.copy(navigate = SetupStep.Login) }
                return@launch
            }

            _uiState.update { it.copy(isLoading = true, navigate = SetupStep.ValidatingProfile) }

            try {
                // Syncing runs only when there is no local user. Any exception from the sync or
                // from validation becomes ErrorStep.
                if (userRepository.getCurrentUser() == null) {
                    userRepository.syncUser()
                    (application as? SolveRaApplication)?.syncBond()
                }
                val newStep = validateProfile()
                _uiState.update { it.copy(isLoading = false, navigate = newStep) }
            } catch (e: Throwable) {
                Timber.e("Sync user failure: %s", e.toString())
                _uiState.update {
                    // ErrorStep receives true when no connectivity has been reported, including
                    // when no network value has arrived yet.
                    it.copy(isLoading = false, navigate = SetupStep.Error(!hasNetwork))
                }
            }
        }
    }

    /**
     * Figures out which step the user should be navigated to.
     *
     * 1. If user has got a valid profile, check if already paired with a bond, and if so,
     *    finish with bond dashboard, otherwise continue to device pairing.
     *
     * 2. If user does not have a valid profile, check if the user has given consent to
     *    required personal data flows. If not, continue to the consent screen.
     *
     * 3. If user has consented to the required personal data flows but does not have
     *    a profile yet, continue to the profile staring step.
     */
    private suspend fun validateProfile(): SetupStep {
        val hasValidProfile = hasValidProfile()
        if (hasValidProfile) {
            // A requested dashboard is launched directly.
            if (launchToDashboard == ConnectionMode.BOND && bleBondPrefs.isPaired()) {
                return SetupStep.Dashboard(ConnectionMode.BOND)
            } else if (launchToDashboard == ConnectionMode.HEART) {
                return SetupStep.Dashboard(ConnectionMode.HEART)
            }

            // Saved BLE pairing info launches the matching dashboard directly.
            if (bleBondPrefs.isPaired()) {
                return SetupStep.Dashboard(ConnectionMode.BOND)
            } else if (bleHeartPrefs.isPaired) {
                return SetupStep.Dashboard(ConnectionMode.HEART)
            }

            // Continue to connect to pairing flow.
            return SetupStep.Connect
        }

        // first() reads only the currently stored preferences. It does not wait for later changes.
        val state = parentalConsentPreferencesRepository.parentalConsentPreferencesFlow
            .first()
            .parentalConsentState

        when (state) {
            ParentalConsentState.GRANTED -> {
                return SetupStep.Profile
            }
            ParentalConsentState.REQUESTED -> {
                // Consent requested but not yet received: show the consent screen.
                return SetupStep.Consent
            }
            ParentalConsentState.REQUIRED -> {
                return SetupStep.Consent
            }
            ParentalConsentState.NOT_NEEDED -> {
                return SetupStep.Profile
            }
            // UNKNOWN falls through to asking userRepository about consent.
            ParentalConsentState.UNKNOWN -> {
                // Do nothing, carry on.
            }
        }

        // Check whether the user already has parental consent.
        val hasConsent = userRepository.hasParentalConsent()
        if (hasConsent) {
            // The save is launched separately and not awaited, so ProfileStep is returned before
            // NOT_NEEDED is stored.
            viewModelScope.launch {
                parentalConsentPreferencesRepository.saveParentalConsentState(
                    ParentalConsentState.NOT_NEEDED,
                )
            }
            return SetupStep.Profile
        }

        when (hasConsent) {
            true -> return SetupStep.Consent
            false -> return SetupStep.Birthday
        }
    }

    fun goToAuth() {
        _uiState.update { it.copy(navigate = SetupStep.Login) }
    }

    fun onBirthdayDate(birthdayDate: LocalDate) {
        val isUnderAge = ParentalConsentPreferencesRepository.isUnderAge(birthdayDate)

        viewModelScope.launch {
            val state = if (isUnderAge) {
                ParentalConsentState.REQUIRED
            } else {
                ParentalConsentState.NOT_NEEDED
            }

            // Both saves complete before the step changes, so the next screen sees the stored
            // consent state and birthday.
            parentalConsentPreferencesRepository.saveParentalConsentState(state)
            parentalConsentPreferencesRepository.saveBirthdayDate(birthdayDate)

            when (isUnderAge) {
                true -> _uiState.update { it.copy(navigate = SetupStep.Consent) }
                false -> _uiState.update { it.copy(navigate = SetupStep.Profile) }
            }
        }
    }

    override fun onCleared() {
        networkLiveData.removeObserver(networkObserver)
        super.onCleared()
    }

    fun onNavigateDone() {
        // Sets step back to null, matching the initial state, once navigation has been handled.
        _uiState.update { it.copy(navigate = null) }
    }

    fun onTryAgain() {
        // Each call launches another full run, including a sync when there is no local user. An
        // earlier run still in progress is not cancelled.
        initializeState()
    }

    fun setLaunchToDashboard(dashboardType: ConnectionMode) {
        // This only takes effect if set before validateProfile runs. onTryAgain reads the latest
        // value.
        this.launchToDashboard = dashboardType
    }
}
