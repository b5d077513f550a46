package com.quabenor.solvera.viewmodels

import android.bluetooth.BluetoothDevice
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleEvent
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateState
import com.quabenor.solvera.bondtouchcommon.helpers.LocationStateLiveData
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.CampaignHelper
import com.quabenor.solvera.models.HistoryMessage
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.models.SentMessage
import com.quabenor.solvera.repository.AppRatePreferencesRepository
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.ChatMessageRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.PartnerDetailsRepository
import com.quabenor.solvera.repository.UserDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import bond.BondStatus
import timber.log.Timber

class DashboardActivityViewModel(
    userRepository: UserRepository,
    private val bondRepository: BondRepository,
    private val userDetailsRepository: UserDetailsRepository,
    private val appRatePreferencesRepository: AppRatePreferencesRepository,
    private val chatMessageRepo: ChatMessageRepository,
    private val messagesRepository: MessagesRepository,
    private val bleBondClient: BleBondClient,
    private val bondAppPrefs: BondAppPrefs,
    private val solveRaApplication: SolveRaApplication,
    private val bleBondPrefs: BleBondPrefs,
    partnerDetailsRepository: PartnerDetailsRepository,
    locationLiveData: LocationStateLiveData,
) : ViewModel() {
    private val campaignHelper = CampaignHelper(solveRaApplication)

    private val _uiState = MutableStateFlow(DashboardUiState())
    val uiState: StateFlow<DashboardUiState> = _uiState

    /**
     * Shared eagerly with a replay of 1, so every collector reuses one upstream and a late
     * collector gets the latest user at once. The user may be null here, which sets userMissing.
     */
    private val userFlow = userRepository.currentUserFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val activePartner = bondRepository.activePartner
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val partnersFlow = bondRepository.partnersFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val partnersCountFlow = partnersFlow
        .map { it.size }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val userInfoFlow = userFlow
        .filterNotNull()
        .map { user -> UserInfo(user.profileImageStorageInfo, user.color) }

    private val showCampaignFlow = campaignHelper.showCampaignActionFlow()

    private val showOobeBt4AddPartnerFlow = bondAppPrefs.oobe.showBt4AddPartnerFlow()

    private val lastKnownFirmwareVersionFlow = bleBondPrefs.lastKnownFirmwareVersionFlow()

    private val locationFlow = locationLiveData.asFlow()

    val firmwareUpdateFlow: Flow<FirmwareUpdateState> = bleBondClient.stateFlow
        .mapNotNull { it.firmwareUpdateState }

    val onConnectionErrorEventFlow: Flow<BondBleEvent> = bleBondClient.eventFlow
        .filter { it is BondBleEvent.ConnectionError }

    /**
     * flatMapLatest cancels the previous partner's history collection when the active partner
     * changes.
     */
    val historyMessages: Flow<List<HistoryMessage>> = activePartner
        .filterNotNull()
        .flatMapLatest { messagesRepository.historyMessagesFlow(it) }

    val lastFailedSentMessage: Flow<SentMessage> = messagesRepository.lastSentMessageFlow()
        .filterNotNull()
        .filter { it.isFailed }

    private val allUnreadMessages = chatMessageRepo.loadAllUnreadChatMessages()

    private val partnersDetails = partnerDetailsRepository.status

    private val pendingEncounters = bondAppPrefs.encounters
        .pendingNetworkModifiedEncountersFlow(true)

    /**
     * Emits only after all four sources have produced a value. Partners with no details entry get
     * false flags and daysLeftToEncounter of -1.
     */
    val partnersInfoFlow: Flow<List<PartnerInfo>> = combine(
        partnersFlow,
        allUnreadMessages,
        partnersDetails,
        pendingEncounters,
    ) { partners, unreadMessages, details, encounters ->
        partners.map { partner ->
            val partnerDetails = details[partner.bondId]
            PartnerInfo(
                bondId = partner.bondId,
                profileImageStorageInfo = partner.profileImageStorageInfo,
                status = partner.invitationStatus,
                userColor = partner.userColor,
                bondColor = partner.bondColor,
                hasNewMessages = unreadMessages.any { it.bondId == partner.bondId },
                hasPendingEncounter = partner.bondId in encounters,
                isOnlineChat = partnerDetails?.isOnlineChat ?: false,
                isSharing = partnerDetails?.isSharing ?: false,
                daysLeftToEncounter = partnerDetails?.daysLeftToEncounter ?: -1,
                isActive = partner.isActive,
            )
        }
    }

    init {
        appRatePreferencesRepository.appRatePreferencesFlow
            .map { it.checkAppRate() }
            .onEach {
                _uiState.update { state -> state.copy(showAppRate = it) }
            }.launchIn(viewModelScope)

        locationFlow
            .onEach { enabled ->
                val needsEnabling = bondAppPrefs.location.sharingEnabled && !enabled
                _uiState.update { it.copy(showLocationPrompt = needsEnabling) }
            }.launchIn(viewModelScope)

        activePartner
            .onEach { activePartner ->
                val showPartnerActions = activePartner != null &&
                        (supportsMultiPartner || activePartner.invitationStatus == BondStatus.BONDED)
                _uiState.update { it.copy(showPartnerActions = showPartnerActions) }
            }.launchIn(viewModelScope)

        partnersCountFlow
            .onEach { count ->
                _uiState.update {
                    // Adding is allowed for 0 to 2 partners and only in multi-partner builds. At 3
                    // partners canAddPartner becomes false.
                    it.copy(hasMultiplePartners = count > 1, canAddPartner = count < 3 && supportsMultiPartner)
                }
            }.launchIn(viewModelScope)

        userFlow
            .onEach { user -> _uiState.update { it.copy(userMissing = user == null) } }
            .launchIn(viewModelScope)

        partnersInfoFlow
            .onEach { list -> _uiState.update { it.copy(partnersInfo = list) } }
            .launchIn(viewModelScope)

        userInfoFlow
            .onEach { userInfo -> _uiState.update { it.copy(userInfo = userInfo) } }
            .launchIn(viewModelScope)

        // Because the current overlay is one of the inputs, every overlay write re-runs this
        // combine; distinctUntilChanged drops the repeated identical result, so the state is not
        // rewritten with the same value. No output is produced until all five sources have emitted
        // once.
        combine(
            partnersCountFlow,
            showCampaignFlow,
            lastKnownFirmwareVersionFlow,
            showOobeBt4AddPartnerFlow,
            uiState.map { it.overlay },
        ) { partnersCount, showCampaignAction, firmwareVersion,
            showBt4SingleBondOobeAddPartner, overlay ->
            val bt4WithMultiBondingSupport = solveRaApplication.isBt4WithMultiBondingSupport()
            // The first-run add-partner dialog takes priority over everything, but only while
            // there is at most one partner, the app is bt4 with multi-bonding support, and the
            // OOBE flag is still set.
            when {
                partnersCount <= 1 && bt4WithMultiBondingSupport && showBt4SingleBondOobeAddPartner -> {
                    OverlayType.AddPartnerDialog
                }

                else -> {
                    // MyPeopleOverlay and AddPartnerOverlay are set only by the click handlers
                    // below and are kept here. Any other overlay, including the dialog, is
                    // replaced by the campaign dialog or by null.
                    when (overlay) {
                        is OverlayType.MyPeopleOverlay,
                        is OverlayType.AddPartnerOverlay,
                        -> overlay
                        else -> {
                            if (showCampaignAction) OverlayType.CampaignDialog else null
                        }
                    }
                }
            }
        }
            .distinctUntilChanged()
            .onEach { overlay -> _uiState.update { it.copy(overlay = overlay) } }
            .launchIn(viewModelScope)
    }

    fun forceConnect() = bleBondClient.forceConnect()

    /**
     * Suspends until an active partner with a bondId is available, then stops collecting after the
     * first one.
     */
    suspend fun getActivePartnerId(): String {
        return activePartner.mapNotNull { it?.bondId }.first()
    }

    val supportsMultiPartner: Boolean
        get() = solveRaApplication.supportsMultiPartner()

    val pairedDevice: BluetoothDevice?
        get() = bleBondClient.pairedDevice

    fun isActiveUserChatReady(ready: Boolean) {
        _uiState.update { it.copy(isActiveUserChatReady = ready) }
    }

    fun setActivePartner(activeBondId: String) {
        viewModelScope.launch {
            bondRepository.updateActivePartner(activeBondId)
        }
    }

    fun failedSentMessageNotified(message: SentMessage) {
        viewModelScope.launch {
            messagesRepository.failedSentMessageNotified(message)
        }
    }

    fun isLoading(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * The prompt stays hidden only until the next location emission recomputes it.
     */
    fun onNeedsLocationEnabled() {
        _uiState.update { it.copy(showLocationPrompt = false) }
    }

    fun isSharingEnabled() = bondAppPrefs.location.sharingEnabled

    fun disableUserSharing() {
        viewModelScope.launch {
            userDetailsRepository.disableUserSharing()
        }
    }

    fun isBondDevicePaired() = bleBondPrefs.isPaired

    fun setCampaignAsSeen() = campaignHelper.setShowCampaignAction(value = false)

    /**
     * MyPeopleOverlay survives the overlay combine. Null lets the combine fall back to the
     * campaign dialog if one is pending.
     */
    fun setOobeAddPartnerOverlayClicked(dismiss: Boolean) {
        if (!dismiss) {
            _uiState.update { it.copy(overlay = OverlayType.MyPeopleOverlay) }
        } else {
            _uiState.update { it.copy(overlay = null) }
        }
    }

    fun setOobeMyPeopleOverlayClicked() {
        _uiState.update { it.copy(overlay = null) }
    }

    /**
     * Both branches clear the OOBE flag so the dialog condition stops matching. In the non-dismiss
     * branch the overlay is set first, so when the combine recomputes it finds AddPartnerOverlay
     * and keeps it instead of falling back to the campaign dialog or null.
     */
    fun setOobeAddPartnerDialogAsSeen(dismiss: Boolean) {
        if (dismiss) {
            bondAppPrefs.oobe.setShowBt4AddPartner(false)
        } else {
            _uiState.update { it.copy(overlay = OverlayType.AddPartnerOverlay) }
            bondAppPrefs.oobe.setShowBt4AddPartner(false)
        }
    }

    fun updateCountAndTimestamp() {
        // The prompt is hidden right away instead of waiting for the asynchronous preference
        // write.
        _uiState.update { it.copy(showAppRate = false) }
        viewModelScope.launch {
            appRatePreferencesRepository.updateCountAndTimestamp()
        }
    }

    /**
     * Returns true only when rating is needed and lastTimestamp is strictly less than the value
     * from ka.c_2.Z0().g1(). Equal values return false.
     */
    private fun AppRatePreferencesRepository.AppRatePreferences.checkAppRate(): Boolean {
        if (rateNeeded) {
            val oldFrequency = lastTimestamp
            val currentDate = ka.c_2.Z0().g1()
            if (oldFrequency < currentDate) {
                return true
            }
        } else {
            Timber.d("App Rate not needed!")
        }
        return false
    }

    data class UserInfo(
        val profileImageStorageInfo: ProfileImageStorageInfo,
        val color: Int = Color.TRANSPARENT,
    )

    data class PartnerInfo(
        val bondId: String,
        val profileImageStorageInfo: ProfileImageStorageInfo,
        val status: BondStatus,
        val userColor: Int,
        val bondColor: Int?,
        val hasNewMessages: Boolean,
        val hasPendingEncounter: Boolean,
        val isOnlineChat: Boolean,
        val isSharing: Boolean,
        val daysLeftToEncounter: Int,
        val isActive: Boolean,
    )
}
