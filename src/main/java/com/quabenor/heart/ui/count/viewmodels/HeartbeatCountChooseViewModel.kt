/*
 * Loads a heartbeat item's saved emails into three inputs, tracks edits, and enables sharing only
 * when the edited set is valid and differs from what was loaded; saveEmails then writes the
 * non-blank entries back through the repository. initEmails must run before setEmails or
 * saveEmails, since both read the lateinit emails field.
 */
package com.quabenor.heart.ui.count.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.heart.repository.HeartbeatItemRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class HeartbeatCountChooseViewModel(private val heartbeatRepository: HeartbeatItemRepository) :
    ViewModel() {

    private lateinit var emails: EmailInputs
    private lateinit var initialEmails: EmailInputs

    data class UiState(val shareEnabled: Boolean = false)

    private val _uiState = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = _uiState

    suspend fun initEmails(localId: Int): EmailInputs {
        // Loading happens once per view model, so later calls return the edited values instead of
        // reloading.
        if (!::emails.isInitialized) {
            // A missing item gives three blank inputs, and saved entries past the third are
            // ignored.
            val emailsList = heartbeatRepository.getByLocalId(localId)?.emails ?: listOf()
            Timber.d("Emails: $emailsList")
            val emailInputs = EmailInputs(
                emailsList.getOrNull(0) ?: "",
                emailsList.getOrNull(1) ?: "",
                emailsList.getOrNull(2) ?: ""
            )
            emails = emailInputs
            Timber.d("Emails: $emails")
            // EmailInputs is immutable and setEmails replaces emails with copies, so this
            // reference stays the unedited baseline.
            initialEmails = emails
        }
        return emails
    }

    fun saveEmails(localId: Int) {
        viewModelScope.launch {
            heartbeatRepository.updateHeartbeatEmails(localId, emails.toList())
        }
    }

    fun setEmails(
        firstEmail: String? = null,
        secondEmail: String? = null,
        thirdEmail: String? = null
    ) {
        emails =
            emails.copy(
                firstEmail ?: emails.firstEmail,
                secondEmail ?: emails.secondEmail,
                thirdEmail ?: emails.thirdEmail
            )

        // Check buttonState
        val user = FirebaseAuth.getInstance().currentUser
        val ownEmail = user?.email
        if (ownEmail != null) {
            // Data class equality compares all three fields, so typing the original values back
            // disables sharing again.
            _uiState.update {
                UiState(
                    shareEnabled = emails.areEmailsValid(ownEmail) && emails != initialEmails
                )
            }
        }
    }
}
