/*
 * Builds one partner-dashboard state by merging the current user, network connectivity, the
 * Bluetooth connection, the location-sharing preference and the partner chosen by bond id into a
 * single StateFlow. Each init coroutine collects one source and copies only its own fields into
 * the shared state, so the sources never overwrite each other's data. Every partner-derived flow
 * follows partnerBondId, so setPartnerBondId must be called before any partner data appears.
 * Encounter data runs through a decision tree that picks a dashboard animation and records, per
 * bond, when an animation was last shown. The UI reports results back through cancelBondFailedSeen
 * and onEncounterAndMessageHandled.
 */
package com.quabenor.solvera.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.PartnerDetails
import com.quabenor.solvera.models.EncounterInfo
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.models.SharingState
import com.quabenor.solvera.network.ConnectivityLiveData
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.PartnerDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import bond.BondStatus
import device.TouchDevice

/**
 * The first four constructor parameters are used only by the property initializers below and are
 * not kept as fields.
 */
class DashboardPartnerViewModel(
    userRepository: UserRepository,
    partnerDetailsRepository: PartnerDetailsRepository,
    bleBondClient: BleBondClient,
    networkLiveData: ConnectivityLiveData,
    private val bondRepository: BondRepository,
    private val bondAppPrefs: BondAppPrefs,
    private val application: Application,
) : ViewModel() {
    /**
     * This is the only mutable UI state. Every write goes through update with copy, so concurrent
     * collectors change just their own fields.
     */
    private val _uiState = MutableStateFlow(DashboardPartnerState())
    val uiState: StateFlow<DashboardPartnerState> = _uiState

    private val userFlow = userRepository.currentUserFlow()
    private val networkFlow = networkLiveData.asFlow()
    private val connectionStateFlow = bleBondClient.stateFlow.map { it.connectionState }

    /**
     * Starts as an empty string. Each partner flow below keys off this value and switches when
     * setPartnerBondId changes it.
     */
    private val partnerBondId = MutableStateFlow("")

    /**
     * flatMapLatest cancels the repository subscription for the previous bond id, so a stale
     * partner can't emit after a switch.
     */
    private val partnerFlow = partnerBondId.flatMapLatest {
        bondRepository.partnerFlowByBondId(it)
    }

    private val sharingEnabledFlow = bondAppPrefs.location.sharingEnabledFlow()

    /**
     * Yields null when the status map has no entry for the current bond id.
     */
    private val partnerStatusFlow = partnerBondId.flatMapLatest {
        partnerDetailsRepository.status.map { statusMap -> statusMap[it] }
    }

    init {
        viewModelScope.launch {
            // Null users are dropped, and distinctUntilChanged skips emissions whose mapped
            // UserInfo equals the previous one.
            userFlow.filterNotNull().map {
                UserInfo(
                    ProfileImageStorageInfo(
                        firebaseId = it.firebaseId,
                        photoUri = it.photoUriToUpload,
                        version = it.userProfile.version,
                        hasImage = it.userProfile.hasImage,
                    ),
                    name = it.userProfile.name,
                    color = it.userProfile.color,
                )
            }.distinctUntilChanged().collect { userInfo ->
                _uiState.update { it.copy(user = userInfo) }
            }
        }

        viewModelScope.launch {
            networkFlow.collect {
                _uiState.update { state -> state.copy(hasNetwork = it) }
            }
        }

        viewModelScope.launch {
            // combine waits until both sources have emitted. For example, CONNECTED with sharing
            // off gives connected = true and a userStatus from SharingState.from with those two
            // inputs.
            combine(
                connectionStateFlow,
                sharingEnabledFlow
            ) { connectionState: ConnectionState, sharingEnabled: Boolean ->
                Pair(
                    connectionState == ConnectionState.CONNECTED,
                    SharingState.from(connectionState, sharingEnabled)
                )
            }.collect { combined ->
                _uiState.update {
                    it.copy(
                        connected = combined.first,
                        userStatus = combined.second
                    )
                }
            }
        }

        viewModelScope.launch {
            // A missing invitation status is shown as BondStatus.NONE rather than null.
            partnerFlow.filterNotNull().map {
                PartnerInfo(
                    profileImageStorageInfo = ProfileImageStorageInfo(
                        firebaseId = it.firebaseId,
                        alternativeId = it.phoneNumber,
                        version = it.userProfile.version,
                        hasImage = it.userProfile.hasImage,
                    ),
                    email = it.email,
                    name = it.userProfile.name,
                    color = it.color,
                    invitationStatus = it.invitationStatus ?: BondStatus.NONE,
                    icon = it.bondInfo?.partnerSettings?.bondIcon
                )
            }.distinctUntilChanged().collect { partnerInfo ->
                _uiState.update { it.copy(partner = partnerInfo) }
            }
        }

        viewModelScope.launch {
            // Pairing the encounter with the message means the animation logic reruns when either
            // one changes, and never for unrelated partner updates.
            partnerFlow.filterNotNull().map {
                Pair(it.encounterInfo, getDashboardMessage(it))
            }.distinctUntilChanged().collect { combined ->
                onEncounterInfo(combined.first, combined.second)
            }
        }

        // Emits only after all five flows have produced a value, so partnerStatus stays
        // unset until a partner has loaded. Each partner field is de-duplicated so that unrelated
        // partner changes don't recompute the state.
        viewModelScope.launch {
            combine(
                partnerStatusFlow,
                networkFlow,
                partnerFlow.filterNotNull().map { it.online }.distinctUntilChanged(),
                partnerFlow.filterNotNull().map { it.invitationStatus }.distinctUntilChanged(),
                partnerFlow.filterNotNull().map { it.touchDevice }.distinctUntilChanged(),
            ) { partnerDetails: PartnerDetails?, hasNetwork: Boolean, online: Long, invitationStatus: BondStatus?, lastSeenDevice: TouchDevice? ->
                if (invitationStatus != BondStatus.BONDED) {
                    // Any status other than BONDED clears partnerStatus, including a null
                    // invitationStatus.
                    return@combine null
                }
                // Without network the partner's status can't be judged, so it is cleared as well.
                if (!hasNetwork) {
                    return@combine null
                }
                // When there are no details for this bond, sharing is assumed on. For example,
                // BONDED, network up and null details give isSharing = true.
                SharingState.from(
                    online = online,
                    isSharing = partnerDetails?.sharing ?: true,
                    touchDevice = lastSeenDevice
                )
            }.collect {
                _uiState.update { state -> state.copy(partnerStatus = it) }
            }
        }
    }

    /**
     * Uses the bond's dashboard message and falls back to the bundled initial message when
     * bondInfo, dashboardMessageInfo or bondMessage is null.
     */
    private fun getDashboardMessage(partner: Partner) =
        partner.let {
            it.bondInfo?.dashboardMessageInfo?.bondMessage
        } ?: application.getString(R.string.initial_message)

    /**
     * Picks encounterAnimation from the encounter and the stored last-animation time for the
     * current bond. Every branch that shows an animation stamps the time, which limits replays to
     * once per day unless the encounter was marked modified.
     */
    private fun onEncounterInfo(encounterInfo: EncounterInfo?, dashboardMessage: String) {
        val bondId = partnerBondId.value
        val networkModified = bondAppPrefs.encounters.networkModifiedEncounters.contains(bondId)
        val localModified = bondAppPrefs.encounters.localModifiedEncounters.contains(bondId)
        // A bond with no stored timestamp counts as 0, which means it has never been animated.
        val lastAnimationTimestamp =
            bondAppPrefs.encounters.encounterLastAnimationTimestamp[bondId] ?: 0

        // A null or invalid encounter always gives NoneState with hasEncounter = false.
        if (encounterInfo != null && encounterInfo.isValid()) {
            if (encounterInfo.isToday()) {
                // When the encounter is today and the last animation was already today, nothing is
                // written, so the previous encounterAnimation stays.
                if (DateUtils.isBeforeToday(lastAnimationTimestamp)) {
                    _uiState.update { state ->
                        state.copy(
                            encounterAnimation = DashboardState.CountdownEndState
                        )
                    }
                    setAnimationTimestamp(bondId)
                }
            } else {
                // First animation for this bond shows the countdown start.
                if (lastAnimationTimestamp == 0L) {
                    val dateUntil = encounterInfo.encounterDate
                    _uiState.update { state ->
                        state.copy(
                            encounterAnimation = DashboardState.CountdownStartState(
                                encounterDate = dateUntil,
                                dashboardMessage = dashboardMessage
                            )
                        )
                    }
                    setAnimationTimestamp(bondId)
                } else {
                    // For example, with the last animation five days ago and the encounter next
                    // week, EverydayState is shown, with threeHeartsAnimation set when
                    // DateUtils.isBeforeDaysAgo reports the timestamp as older than three days.
                    if (DateUtils.isBeforeToday(lastAnimationTimestamp)) {
                        val show3DaysMessage =
                            DateUtils.isBeforeDaysAgo(lastAnimationTimestamp, 3)
                        val userDate = encounterInfo.encounterDate

                        _uiState.update { it.copy(
                            encounterAnimation = DashboardState.EverydayState(
                                encounterDate = userDate,
                                threeHeartsAnimation = show3DaysMessage,
                                dashboardMessage = dashboardMessage,
                            )
                        )}
                        setAnimationTimestamp(bondId)
                    } else { // lastAnimationTimestamp is today
                        // Already animated today, but an encounter changed on the network or
                        // locally forces a replay.
                        if (networkModified || localModified) {
                            val show3DaysMessage =
                                DateUtils.isBeforeDaysAgo(lastAnimationTimestamp, 3)
                            val userDate = encounterInfo.encounterDate

                            _uiState.update { it.copy(
                                encounterAnimation = DashboardState.EverydayState(
                                    encounterDate = userDate,
                                    threeHeartsAnimation = show3DaysMessage,
                                    dashboardMessage = dashboardMessage,
                                )
                            )}
                            setAnimationTimestamp(bondId)
                        } else {

                            // Nothing new to animate, so only the days left until the encounter
                            // are shown.
                            _uiState.update {
                                it.copy(
                                    encounterAnimation = DashboardState.NoneState(
                                        hasEncounter = true,
                                        daysLeft = DateUtils.daysUntil(encounterInfo.encounterDate.time),
                                        dashboardMessage = dashboardMessage,

                                    )
                                )
                            }
                        }
                    }

                }
            }
        } else {
            _uiState.update {
                it.copy(encounterAnimation = DashboardState.NoneState(hasEncounter = false,
                    dashboardMessage = dashboardMessage))
            }
        }
    }

    /**
     * With reset, 0 is stored, so the next onEncounterInfo treats the bond as never animated and
     * shows CountdownStartState.
     */
    private fun setAnimationTimestamp(bondId: String, reset: Boolean = false) {
        bondAppPrefs.encounters.setLastAnimationTimestamp(
            bondId,
            if (reset) 0 else System.currentTimeMillis()
        )
    }

    /**
     * Uses the bond id current at the call. cancelBondFailed becomes false on success and true
     * when the repository throws.
     */
    fun cancelBond() {
        viewModelScope.launch {
            try {
                bondRepository.cancelBond(partnerBondId.value)
                _uiState.update { it.copy(cancelBondFailed = false) }
            } catch (e: Exception) {
                Timber.e(e, "Canceling invitation failed " + e.message)
                _uiState.update { it.copy(cancelBondFailed = true) }
            }
        }
    }

    /**
     * Null means no cancel result is waiting to be shown.
     */
    fun cancelBondFailedSeen() {
        _uiState.update { it.copy(cancelBondFailed = null) }
    }

    fun onEncounterAndMessageHandled() {
        // Clearing the local-modified flag stops the same-day replay branch in onEncounterInfo,
        // unless the encounter is still marked network-modified.
        val bondId = partnerBondId.value
        bondAppPrefs.encounters.removeLocalModified(bondId)
        // A null encounterAnimation tells the UI there is nothing left to animate.
        _uiState.update {
            it.copy(encounterAnimation = null)
        }
    }

    /**
     * Setting a new id restarts partnerFlow and partnerStatusFlow for that bond.
     */
    fun setPartnerBondId(bondId: String) {
        partnerBondId.value = bondId
    }
}
