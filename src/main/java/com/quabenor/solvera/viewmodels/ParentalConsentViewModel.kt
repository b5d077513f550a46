/*
 * Drives a parental consent screen flow: a stored consent state is watched, and each change in it
 * is turned into an event the screen observes, while user actions step it from name entry to email
 * entry to an upload. The two LiveData holders are shared state: the preferences collector in init
 * and the action handlers both write `_parentalConsentEvent`, and `_loading` wraps the network
 * calls. The usual path is onStartRequest, then onParentName, then onParentEmail, which leads to
 * sendRequestEmail and then requestParentConsent. A successful upload stores REQUESTED. Later,
 * sync can store GRANTED, and the collector turns that stored state into SuccessEvent.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository
import com.quabenor.solvera.repository.ParentalConsentState
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel.ParentalConsentEvent.ErrorEvent
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel.ParentalConsentEvent.FinishEvent
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel.ParentalConsentEvent.ParentEmailEvent
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel.ParentalConsentEvent.ParentNameEvent
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel.ParentalConsentEvent.StartRequestEvent
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel.ParentalConsentEvent.SuccessEvent
import com.quabenor.solvera.viewmodels.ParentalConsentViewModel.ParentalConsentEvent.WaitingEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class ParentalConsentViewModel(
    private val userRepository: UserRepository,
    private val parentalConsentPreferencesRepository: ParentalConsentPreferencesRepository,
) : ViewModel() {

    /**
     * Set to true when an upload or consent check starts, and set back to false on the outcomes
     * handled below.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Holds the latest event. Because LiveData keeps its last value, an observer that attaches
     * again receives it again. The collector and the user actions both write it, so whichever
     * writes last decides what the screen shows.
     */
    private val _parentalConsentEvent = MutableLiveData<ParentalConsentEvent>()
    val parentalConsentEvent: LiveData<ParentalConsentEvent>
        get() = _parentalConsentEvent
    /**
     * Exposes the whole preferences record, including the names and email, while the collector in
     * init reacts only to changes of the consent state.
     */
    val prefsLiveData = parentalConsentPreferencesRepository.parentalConsentPreferencesFlow.asLiveData()

    init {
        // distinctUntilChanged compares only parentalConsentState. Saving a name or email
        // therefore emits new preferences but does not post the state's event again. For example,
        // saving an email while the state is REQUESTED does not re-post WaitingEvent.
        parentalConsentPreferencesRepository
            .parentalConsentPreferencesFlow
            .distinctUntilChanged { old, new ->
                old.parentalConsentState == new.parentalConsentState
            }
            .onEach { prefs ->
                Timber.d("Parental consent state: ${prefs.parentalConsentState}")
                when (prefs.parentalConsentState) {
                    // UNKNOWN posts nothing, so the previous event stays in place.
                    ParentalConsentState.UNKNOWN -> {
                        Timber.e("Should never happen!")
                    }
                    ParentalConsentState.REQUIRED -> {
                        _parentalConsentEvent.value = StartRequestEvent
                    }
                    // REQUESTED is saved by requestParentConsent, which also posts WaitingEvent
                    // itself, so the screen can receive it from both places.
                    ParentalConsentState.REQUESTED -> {
                        _parentalConsentEvent.value = WaitingEvent
                    }
                    // NOT_NEEDED is saved by onLetsGo.
                    ParentalConsentState.NOT_NEEDED -> {
                        _parentalConsentEvent.value = FinishEvent
                    }
                    // GRANTED is saved by sync once the server reports consent.
                    ParentalConsentState.GRANTED -> {
                        _parentalConsentEvent.value = SuccessEvent
                    }
                }
            }
            .catch {
                Timber.e(it, "Error with parental consent prefs %s", it)
            }
            .launchIn(viewModelScope)
    }

    private fun requestParentConsent(
        firstName: String,
        lastName: String,
        isEurope: Boolean,
        parentEmail: String
    ) {
        _loading.value = true
        viewModelScope.launch {
            // A false result posts ErrorEvent and leaves the stored state unchanged, so
            // onRetrySendEmail can send the request again. An exception from the upload itself is
            // not caught here.
            val success = userRepository.uploadUserParentalConsent(
                firstName = firstName,
                lastName = lastName,
                europe = isEurope,
                email = parentEmail
            )
            if (!success) {
                _loading.value = false
                _parentalConsentEvent.value = ErrorEvent
                return@launch
            }
            // Saving REQUESTED also triggers the collector. A failure while saving posts
            // ErrorEvent instead of WaitingEvent.
            try {
                parentalConsentPreferencesRepository.saveParentalConsentState(ParentalConsentState.REQUESTED)
                _parentalConsentEvent.value = WaitingEvent
                _loading.value = false
            } catch (e: Throwable) {
                Timber.e("uploadUserParentalConsent:failure %s", e.toString())
                _loading.value = false
                _parentalConsentEvent.value = ErrorEvent
            }
        }
    }

    /**
     * isEurope is read on the calling thread before the coroutine starts. first() takes the
     * current stored snapshot, and missing fields become empty strings. For example, if no parent
     * name was ever saved, the upload sends "" for both names.
     */
    private fun sendRequestEmail() {
        _loading.value = true
        val europe = ParentalConsentPreferencesRepository.isEurope()

        viewModelScope.launch {
            val prefs = parentalConsentPreferencesRepository.parentalConsentPreferencesFlow.first()
            val parentName = prefs.parentName.orEmpty()
            val parentLastName = prefs.parentLastName.orEmpty()
            val parentEmail = prefs.parentEmail.orEmpty()
            requestParentConsent(parentName, parentLastName, europe, parentEmail)
        }
    }

    /**
     * Returns true only when it handled back itself, by moving from the email step to the name
     * step. For any other event it returns false, so the caller handles back as usual.
     */
    fun onBackPressed(): Boolean {
        if (_parentalConsentEvent.value == ParentEmailEvent) {
            _parentalConsentEvent.value = ParentNameEvent
            return true
        }
        return false
    }

    /**
     * Only stores NOT_NEEDED. FinishEvent reaches the screen through the collector in init.
     */
    fun onLetsGo() {
        viewModelScope.launch {
            parentalConsentPreferencesRepository.saveParentalConsentState(ParentalConsentState.NOT_NEEDED)
        }
    }

    /**
     * The save finishes before sendRequestEmail runs in the same coroutine, so the snapshot it
     * reads already holds this email.
     */
    fun onParentEmail(email: String) {
        viewModelScope.launch {
            parentalConsentPreferencesRepository.saveParentEmail(email)
            sendRequestEmail()
        }
    }

    /**
     * The saves run in a launched coroutine, while ParentEmailEvent is posted at once without
     * waiting for them.
     */
    fun onParentName(firstName: String, lastName: String) {
        viewModelScope.launch {
            parentalConsentPreferencesRepository.saveParentName(firstName)
            parentalConsentPreferencesRepository.saveParentLastName(lastName)
        }
        _parentalConsentEvent.value = ParentEmailEvent
    }

    /**
     * Returns to the email step, where the request can be sent again with a new or the same
     * address.
     */
    fun onResend() {
        _parentalConsentEvent.value = ParentEmailEvent
    }

    /**
     * Sends again using the name and email already stored.
     */
    fun onRetrySendEmail() {
        sendRequestEmail()
    }

    fun onStartRequest() {
        _parentalConsentEvent.value = ParentNameEvent
    }

    /**
     * Does nothing unless the stored state is REQUESTED. If the server reports consent, GRANTED is
     * saved and the collector posts SuccessEvent. If it does not, only loading is cleared and the
     * Waiting step stays. If the check throws, ErrorEvent is posted.
     */
    fun sync() {
        viewModelScope.launch {
            val prefs = parentalConsentPreferencesRepository.parentalConsentPreferencesFlow.first()
            if (prefs.parentalConsentState != ParentalConsentState.REQUESTED) {
                return@launch
            }
            _loading.value = true
            viewModelScope.launch {
                try {
                    val hasParentalConsent = userRepository.hasParentalConsent()
                    if (hasParentalConsent) {
                        viewModelScope.launch {
                            parentalConsentPreferencesRepository.saveParentalConsentState(ParentalConsentState.GRANTED)
                        }
                        _loading.value = false
                    } else {
                        _loading.value = false
                    }
                } catch (e: Throwable) {
                    Timber.e("error checking previous parental consent :failure %s", e.toString())
                    _parentalConsentEvent.value = ErrorEvent
                    _loading.value = false
                }
            }
        }
    }

    /**
     * Each event is a single object whose equals matches by type, so the == check in onBackPressed
     * works. toString gives the short names used in the log lines.
     */
    sealed class ParentalConsentEvent {
        object StartRequestEvent : ParentalConsentEvent() {
            override fun equals(other: Any?): Boolean {
                return this === other || other is StartRequestEvent
            }

            override fun hashCode(): Int {
                return 789017496
            }

            override fun toString(): String {
                return "StartRequest"
            }
        }

        object ParentNameEvent : ParentalConsentEvent() {
            override fun equals(other: Any?): Boolean {
                return this === other || other is ParentNameEvent
            }

            override fun hashCode(): Int {
                return -651753248
            }

            override fun toString(): String {
                return "ParentName"
            }
        }

        object ParentEmailEvent : ParentalConsentEvent() {
            override fun equals(other: Any?): Boolean {
                return this === other || other is ParentEmailEvent
            }

            override fun hashCode(): Int {
                return 1262520295
            }

            override fun toString(): String {
                return "ParentEmail"
            }
        }

        object WaitingEvent : ParentalConsentEvent() {
            override fun equals(other: Any?): Boolean {
                return this === other || other is WaitingEvent
            }

            override fun hashCode(): Int {
                return 1054450594
            }

            override fun toString(): String {
                return "Waiting"
            }
        }

        object ErrorEvent : ParentalConsentEvent() {
            override fun equals(other: Any?): Boolean {
                return this === other || other is ErrorEvent
            }

            override fun hashCode(): Int {
                return -671993699
            }

            override fun toString(): String {
                return "Error"
            }
        }

        object FinishEvent : ParentalConsentEvent() {
            override fun equals(other: Any?): Boolean {
                return this === other || other is FinishEvent
            }

            override fun hashCode(): Int {
                return 663224478
            }

            override fun toString(): String {
                return "Finish"
            }
        }

        object SuccessEvent : ParentalConsentEvent() {
            override fun equals(other: Any?): Boolean {
                return this === other || other is SuccessEvent
            }

            override fun hashCode(): Int {
                return -1929032360
            }

            override fun toString(): String {
                return "Success"
            }
        }
    }
}
