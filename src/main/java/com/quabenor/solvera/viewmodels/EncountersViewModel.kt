/*
 * Tracks one partner's encounter date and exposes it, together with the outcome of the latest
 * change, as a single UiState. setPartnerBondId picks the partner, which switches the repository
 * flow watched in init. That watcher copies the partner's date into _uiState. The set and remove
 * calls read the partner id back from that state, so they do nothing until a partner has been
 * emitted. pendingEncounterFlow reports whether the viewed partner has a pending network-modified
 * encounter, and setEncounterDateSeen clears that mark.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.repository.BondRepository
import java.util.Calendar
import org.threeten.bp.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class EncountersViewModel(
    private val bondRepository: BondRepository,
    private val bondAppPrefs: BondAppPrefs,
) : ViewModel() {

    sealed class EncounterState {
        data object NoEncounter : EncounterState()
        /**
         * Holds epoch milliseconds taken from the partner's encounter Date.
         */
        data class Encounter(val encounterMillis: Long) : EncounterState()
    }

    data class PartnerInfo(
        val partnerBondId: String? = null,
        val partnerEncounter: EncounterState = EncounterState.NoEncounter
    )

    enum class EncounterStatus {
        NONE,
        SETTING_ENCOUNTER,
        SETTING_ENCOUNTER_FAILED,
        SETTING_ENCOUNTER_SUCCEEDED,
        REMOVING_ENCOUNTER_SUCCEEDED,
    }

    data class UiState(
        val partnerInfo: PartnerInfo,
        val status: EncounterStatus
    )

    private val _uiState = MutableStateFlow<UiState>(
        UiState(
            partnerInfo = PartnerInfo(),
            status = EncounterStatus.NONE,
        )
    )
    val uiState: StateFlow<UiState> = _uiState

    /**
     * Starts empty. flatMapLatest below cancels the previous partner subscription whenever this id
     * changes.
     */
    private val partnerBondId = MutableStateFlow("")

    private val partnerFlow = partnerBondId.flatMapLatest { partnerBondId ->
        bondRepository.partnerFlowByBondId(partnerBondId)
    }

    private val activePartnerId = bondRepository.activePartner.filterNotNull().map { it.bondId }

    /**
     * Emits only while the viewed id equals the active partner's id. Until they match, no value is
     * emitted.
     */
    val pendingEncounterFlow: Flow<Boolean> = activePartnerId.flatMapLatest { activePartnerId ->
        partnerBondId.filter { partnerBondId ->
            partnerBondId == activePartnerId
        }.flatMapLatest { partnerBondId ->
            bondAppPrefs.encounters.pendingNetworkModifiedEncountersFlow(true)
                .map { pendingEncounters ->
                    pendingEncounters.contains(partnerBondId)
                }
        }
    }

    init {
        partnerFlow
            .filterNotNull()
            .onEach {
                // A missing encounterInfo or a missing date both map to NoEncounter.
                val encounterDate = it.encounterInfo?.encounterDate
                val encounterState = if (encounterDate == null) {
                    EncounterState.NoEncounter
                } else {
                    EncounterState.Encounter(encounterDate.time)
                }
                val partnerInfo = PartnerInfo(
                    partnerBondId = it.bondId,
                    partnerEncounter = encounterState,
                )
                // Only partnerInfo is replaced, so a status set by setEncounterMillis survives
                // partner updates.
                _uiState.update { uiState ->
                    uiState.copy(
                        partnerInfo = partnerInfo
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun setPartnerBondId(bondId: String) {
        this.partnerBondId.value = bondId
    }

    fun removeEncounterDate() {
        setEncounterMillis(0L)
    }

    /**
     * Month is zero-based as in Calendar, so year, month 0 and day 1 give local midnight of
     * January 1 of that year, in the default time zone.
     */
    fun setEncounterDate(year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)

        val newEncounterMillis = cal.timeInMillis
        setEncounterMillis(newEncounterMillis)
    }

    fun setEncounterDateSeen() {
        // Uses the raw id field, which is still empty if setPartnerBondId was never called.
        bondAppPrefs.encounters.removeNetworkModified(partnerBondId.value)
    }

    private fun setEncounterMillis(newEncounterMillis: Long) {
        viewModelScope.launch {
            // Takes the id from the last emitted partner rather than from the requested id, and
            // returns silently if none has arrived yet.
            val partnerBondId = uiState.value.partnerInfo.partnerBondId ?: return@launch

            val partner = bondRepository.getPartnerByBondId(partnerBondId) ?: return@launch

            val encounterMillis =
                (uiState.value.partnerInfo.partnerEncounter as? EncounterState.Encounter)
                    ?.encounterMillis

            // Skips the write when the date is unchanged. With no current encounter, a removal
            // request still goes through.
            if (encounterMillis != null && newEncounterMillis == encounterMillis) return@launch
            _uiState.update { it.copy(status = EncounterStatus.SETTING_ENCOUNTER) }
            try {
                // Sends the current instant as the modification time alongside the new date.
                val newDate = bondRepository.setEncounterDate(
                    partner.bondId,
                    newEncounterMillis,
                    Instant.now().toEpochMilli(),
                )
                if (newDate.time == 0L) {
                    _uiState.update { it.copy(status = EncounterStatus.REMOVING_ENCOUNTER_SUCCEEDED) }
                } else {
                    _uiState.update { it.copy(status = EncounterStatus.SETTING_ENCOUNTER_SUCCEEDED) }
                }
            } catch (error: Throwable) {
                // Any failure, including an exception from the repository call, leaves the partner
                // info untouched and only flips the status.
                Timber.e(error, "Error setting encounter date")
                _uiState.update {
                    it.copy(
                        status = EncounterStatus.SETTING_ENCOUNTER_FAILED
                    )
                }
            }
        }
    }
}
