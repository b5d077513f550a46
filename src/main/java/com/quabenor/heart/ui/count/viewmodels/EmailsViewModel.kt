/*
 * Keeps three email inputs as they are edited and publishes the non-blank list through uiState,
 * but only when every entry passes validation against the signed-in user's email; otherwise it
 * publishes an empty list.
 */
package com.quabenor.heart.ui.count.viewmodels

import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class EmailsViewModel : ViewModel() {
    private var emails = EmailInputs("", "", "")

    data class UiState(val validEmails: List<String> = listOf())

    private val _uiState = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = _uiState

    fun setEmails(
        firstEmail: String? = null,
        secondEmail: String? = null,
        thirdEmail: String? = null
    ) {
        // A null argument keeps the stored field, so a caller can pass only the field that
        // changed.
        emails =
            emails.copy(
                firstEmail ?: emails.firstEmail,
                secondEmail ?: emails.secondEmail,
                thirdEmail ?: emails.thirdEmail
            )

        // Check buttonState
        val user = FirebaseAuth.getInstance().currentUser
        val ownEmail = user?.email
        // With no signed-in user or no email on the account, uiState keeps its previous value.
        if (ownEmail != null) {
            // The non-empty check is needed because areEmailsValid is true when all three fields
            // are blank.
            if (emails.areEmailsValid(ownEmail) && emails.toList().isNotEmpty()) {

                _uiState.update { UiState(validEmails = emails.toList()) }
            } else {
                _uiState.update { UiState(validEmails = listOf()) }
            }
        }
    }
}
