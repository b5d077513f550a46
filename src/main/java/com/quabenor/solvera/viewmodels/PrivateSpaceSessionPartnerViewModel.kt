/*
 * Tracks an end-to-end encrypted session state for each bonded partner and exposes it as one
 * combined list. Partners arrive from the repository's partner flow in init. Each batch drops the
 * statuses of partners who are gone, seeds new partners with a quick check, and launches one
 * coroutine per new partner. That coroutine generates keys if required and then creates the
 * session. Two state flows share the work: one holds the partner list and the other a status per
 * bond id, and status joins them. retrySession reruns the preparation for a single partner.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.crypto.E2ECipher
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.ChatMessageRepository
import com.quabenor.solvera.repository.CreateResult
import com.quabenor.solvera.repository.CryptoStoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import bond.BondStatus
import timber.log.Timber

class PrivateSpaceSessionPartnerViewModel(
    private val bondRepository: BondRepository,
    private val chatMessageRepository: ChatMessageRepository,
    private val cryptoStoreRepository: CryptoStoreRepository,
    private val bondAppPrefs: BondAppPrefs,
    private val e2eCipher: E2ECipher,
) : ViewModel() {

    data class PartnerInfo(val bondId: String, val isActive: Boolean, val bondStatus: BondStatus)

    sealed class SessionStatus {
        /**
         * When partnerNotReady is true, the session step ended because the partner side was not
         * ready, rather than with a usable session.
         */
        data class Created(val partnerNotReady: Boolean) : SessionStatus()
        data object Preparing : SessionStatus()
        data object Error : SessionStatus()
    }

    data class PartnerSession(val partner: PartnerInfo, val sessionStatus: SessionStatus)

    private val _partners = MutableStateFlow<List<PartnerInfo>>(listOf())
    private val _sessionStatus = MutableStateFlow<Map<String, SessionStatus>>(mapOf())

    /**
     * A partner with no status entry is left out, so it appears only once its status is seeded.
     * Output order follows the partner list.
     */
    val status = combine(
        _partners,
        _sessionStatus
    ) { partners, statuses ->
        partners.mapNotNull { partner -> statuses[partner.bondId]?.let { PartnerSession(partner, it) } }
    }

    init {
        bondRepository.partnersFlow().map {
            it.map { partner ->
                PartnerInfo(
                    bondId = partner.bondId,
                    isActive = partner.isActive,
                    bondStatus = partner.invitationStatus ?: BondStatus.NONE
                )
            }
        }.onEach { partners ->
            // Clean dated partners
            val partnerIds = partners.map { it.bondId }
            // This is computed from the status map before the map is updated, so only ids with no
            // status yet count as new. Statuses of partners already present are kept unchanged.
            val newPartners = partnerIds.filterNot { _sessionStatus.value.contains(it) }
            // getAndUpdate may run its lambda again if the map changes concurrently, and
            // checkSession then runs again for the new ids.
            _sessionStatus.getAndUpdate { map ->
                map.filterKeys { partnerIds.contains(it) }
                    .plus(newPartners.associateWith { checkSession(it) })
            }
            _partners.getAndUpdate { partners }
            // Prepare sessions for new partners
            newPartners.forEach {
                // Launched after the seed, so the statuses written here overwrite the result of
                // the initial check.
                prepareSessionIfNeeded(it)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A quick check that neither generates keys nor creates a session. It returns Preparing while
     * keys still need generating or no stored session exists, and Created(false) otherwise.
     */
    private suspend fun checkSession(bondId: String): SessionStatus {
        Timber.d("Going to check session for: ${bondId}")

        if (bondAppPrefs.e2e.keyGenerationNeeded) {
            Timber.d("Returning check session for: ${bondId}")
            return SessionStatus.Preparing
        }

        val hasSession = cryptoStoreRepository.hasSession(1, bondId)
        if (hasSession) {
            Timber.d("Returning check session for: ${bondId}")
            return SessionStatus.Created(false)
        }
        Timber.d("Returning check session for: ${bondId}")

        return SessionStatus.Preparing
    }

    private fun prepareSessionIfNeeded(bondId: String) {
        viewModelScope.launch {
            // Keys must exist before a session can be found or created, so a failure here sets
            // Error and stops.
            if (bondAppPrefs.e2e.keyGenerationNeeded) {
                updateSessionStatus(bondId, SessionStatus.Preparing)
                try {
                    e2eCipher.initKeysIfNeeded()
                } catch (e: Exception) {
                    Timber.e(e, "Error initializing keys: ${e.message ?: "[Empty exception]"}")
                    updateSessionStatus(bondId, SessionStatus.Error)
                    return@launch
                }
            }

            // Session already exists
            if (cryptoStoreRepository.hasSession(1, bondId)) {
                updateSessionStatus(bondId, SessionStatus.Created(false))
                return@launch
            }

            // Create session
            updateSessionStatus(bondId, SessionStatus.Preparing)
            // The Created result falls through to sync the chat and then marks Created(false).
            // Every other result sets its status and returns at once.
            when (chatMessageRepository.createSessionIfNeeded(bondId)) {
                CreateResult.Created -> {
                    chatMessageRepository.syncChat()
                }
                CreateResult.AlreadyExists -> {
                    updateSessionStatus(bondId, SessionStatus.Created(false))
                    return@launch
                }
                CreateResult.PartnerNotReady -> {
                    updateSessionStatus(bondId, SessionStatus.Created(true))
                    return@launch
                }
                is CreateResult.Error -> {
                    updateSessionStatus(bondId, SessionStatus.Error)
                    return@launch
                }
            }

            // Session created
            updateSessionStatus(bondId, SessionStatus.Created(false))
        }
    }

    /**
     * Adds or replaces only this bond id's entry and leaves all other entries unchanged.
     */
    private fun updateSessionStatus(bondId: String, sessionStatus: SessionStatus) {
        _sessionStatus.getAndUpdate {
            it.plus(Pair(bondId, sessionStatus))
        }
    }

    fun retrySession(bondId: String) {
        // Sets Preparing right away, so observers see the retry before the coroutine starts.
        updateSessionStatus(bondId, SessionStatus.Preparing)
        prepareSessionIfNeeded(bondId)
    }
}
