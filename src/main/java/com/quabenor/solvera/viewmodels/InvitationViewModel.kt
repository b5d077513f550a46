/*
 * Drives the partner-invitation screen: it holds the typed email and the chosen bond icon and
 * color, checks the address, and asks the repository to create a bond. Partner emails are
 * collected from the repository's partner flow for the lifetime of the view model, and the address
 * check uses them. An invitation runs in viewModelScope and reports its progress through the
 * status flow, which moves from NONE to SENDING_INVITATION and then to SUCCEEDED or FAILED until
 * clearStatus resets it. Bracelet color calls go straight to the BLE client.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.BondConstants
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.bondcommon.helpers.isValidEmail
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.models.PartnerSettings
import com.quabenor.solvera.repository.BondRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class InvitationViewModel(private val bondRepository: BondRepository,
                          private val bleBondClient: BleBondClient,
                          private val bondAppPrefs: BondAppPrefs,
                          private val solveRaApplication: SolveRaApplication) : ViewModel() {

    enum class InvitationStatus {
        NONE, SENDING_INVITATION, SENDING_INVITATION_FAILED, SENDING_INVITATION_SUCCEEDED
    }

    /**
     * These are the latest partner emails, refreshed by setupPartnersEmails. The list is empty
     * until the flow first emits, so an already-bonded address is not caught before then.
     */
    private var partnersEmails: List<String> = emptyList()

    var email: String? = null
        set(value) {
            field = value?.lowercase()
        }

    var bondIcon : BondConstants.BondIcon? = null

    var bondColor: Int? = null

    private val _status = MutableStateFlow<InvitationStatus>(InvitationStatus.NONE)
    val status: StateFlow<InvitationStatus>
        get() = _status

    /**
     * This flow emits the partner count each time the repository's partner list changes, but only
     * while something collects it.
     */
    val partnerCount = bondRepository.partnersFlow().map { it.size }

    private fun validEmail(): Boolean {
        // If no user is signed in, or the account has no email, every address is rejected.
        val currentUserEmail = FirebaseAuth.getInstance().currentUser?.email ?: return false

        if (currentUserEmail == email) return false

        // An address that already belongs to a partner is rejected.
        if (partnersEmails.contains(email)) return false

        return isValidEmail(email)
    }

    private fun setupPartnersEmails() {
        bondRepository.partnersFlow()
                .map { partners -> partners.map { it.email }}
                .onEach { partnersEmails = it }
                .launchIn(viewModelScope)
    }


    init {
        setupPartnersEmails()
    }

    val isMultiPartner: Boolean
        get() = solveRaApplication.supportsMultiPartner()

    val isSharingEnabled: Boolean
        get() = bondAppPrefs.location.sharingEnabled

    fun setBraceletColor(color: Int) {
        bleBondClient.setColor(color)
    }

    fun disableColor() {
        bleBondClient.disableColor()
    }

    fun sendInvitation() {
        val email = email ?: return

        val partnerSettings = PartnerSettings(
               bondIcon?.name,
                bondColor
        )

        // A second call while a request is in flight does nothing, but a call after success or
        // failure starts a new request.
        if (_status.value != InvitationStatus.SENDING_INVITATION) {
            _status.value = InvitationStatus.SENDING_INVITATION

            viewModelScope.launch {
                try {
                    if (bondRepository.createBond(email, partnerSettings)) {
                        _status.value = InvitationStatus.SENDING_INVITATION_SUCCEEDED
                    } else {
                        _status.value = InvitationStatus.SENDING_INVITATION_FAILED
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "Sending invitation failed")
                    _status.value = InvitationStatus.SENDING_INVITATION_FAILED
                }
            }
        }
    }


    fun checkValidPartnerEmail(): Boolean {
        if (validEmail()) {
            return true
        } else {
            return false
        }
    }

    /**
     * This returns status to NONE, so later collectors no longer see the last result.
     */
    fun clearStatus() {
        _status.value = InvitationStatus.NONE
    }
}
