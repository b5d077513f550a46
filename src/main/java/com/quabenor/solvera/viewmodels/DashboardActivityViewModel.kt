/*
 * Drives the dashboard screen: repository, preference, Bluetooth and location flows are collected
 * in viewModelScope and folded into one DashboardUiState held in _uiState. Other flows, such as
 * history messages, failed sends, firmware state and connection errors, are exposed for the screen
 * to collect itself. Sources read by several consumers are shared eagerly with replay 1, so they
 * start with the ViewModel and one upstream subscription serves all readers. The init block starts
 * one collector per state field, and the overlay choice reads uiState back into its own combine,
 * so a shown overlay persists until a click method clears it. Action methods mostly launch
 * repository writes or set preferences, and the resulting state arrives later through the flows.
 */
package com.quabenor.solvera.viewmodels

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.SecretGalleryActivity
import com.quabenor.solvera.SharedGalleryActivity
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleEvent
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateState
import com.quabenor.solvera.bondtouchble.bluetooth.OnConnectionError
import com.quabenor.solvera.bondtouchcommon.helpers.LocationStateLiveData
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.CampaignHelper
import com.quabenor.solvera.models.HistoryMessage
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.models.SentMessage
import com.quabenor.solvera.repository.AppRatePreferencesRepository
import com.quabenor.solvera.repository.AppRatePreferencesRepository.AppRatePreferences
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.ChatMessageRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.PartnerDetailsRepository
import com.quabenor.solvera.repository.UserDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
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
import org.threeten.bp.Instant
import timber.log.Timber

/**
 * Built by Hilt; userRepository, partnerDetailsRepository and locationLiveData are used only to
 * build flows during construction, so they are not kept as properties.
 */
@HiltViewModel
class DashboardActivityViewModel @Inject constructor(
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
    /**
     * Each ViewModel creates its own helper. setCampaignAsSeen writes to this instance, and
     * showCampaignFlow is obtained from it.
     */
    private val campaignHelper = CampaignHelper(solveRaApplication)

    /**
     * Every writer goes through update, which retries its copy if another collector changed the
     * state meanwhile. This keeps the collectors, each owning one field, from overwriting each
     * other's fields.
     */
    private val _uiState = MutableStateFlow(DashboardUiState())
    val uiState: StateFlow<DashboardUiState> = _uiState

    /**
     * Shared eagerly with a replay of 1, so every collector reuses one upstream and a late
     * collector gets the latest user at once. The user may be null here, which sets isUserLoggedOut.
     */
    private val userFlow = userRepository.currentUserFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Replay 1 lets getActivePartnerId return the latest partner without waiting for a new
     * emission.
     */
    private val activePartner = bondRepository.activePartner
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val partnersFlow = bondRepository.partnersFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Public so the screen can read the count. The init block derives hasMultiplePartners and
     * canAddPartner from it, and the overlay combine reads it too.
     */
    val partnerCount = partnersFlow
        .map { it.size }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Null users are dropped, so after logout userInfo keeps the last user while isUserLoggedOut
     * turns true.
     */
    private val me = userFlow
        .filterNotNull()
        .map { user ->
            UserInfo(
                profileImageStorageInfo = ProfileImageStorageInfo(
                    firebaseId = user.firebaseId,
                    hasImage = user.userProfile.hasImage,
                    version = user.userProfile.version
                ),
                color = user.userProfile.color
            )
        }

    private val showCampaignFlow = campaignHelper.showCampaignActionFlow()

    private val showOobeBt4AddPartnerFlow = bondAppPrefs.oobe.showBt4AddPartnerFlow()

    private val lastKnownFirmwareVersionFlow = bleBondPrefs.lastKnownFirmwareVersionFlow()

    /**
     * Emits whether location is on; only the needsLocationEnabled collector uses it.
     */
    private val locationFlow = locationLiveData.asFlow()

    /**
     * Not shared: each collector gets its own subscription to the client's stateFlow.
     */
    val firmwareUpdateFlow: Flow<FirmwareUpdateState> = bleBondClient.stateFlow
        .map { it.firmwareUpdate }

    /**
     * The element type stays BondBleEvent, but only OnConnectionError instances get through.
     */
    val onConnectionErrorEventFlow: Flow<BondBleEvent> = bleBondClient.eventFlow
        .filter { it is OnConnectionError }

    /**
     * flatMapLatest cancels the query for the previous partner whenever the active partner
     * changes. The history cutoff timestamp is taken anew on each switch, not once at
     * construction.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val historyMessages: Flow<List<HistoryMessage>> = activePartner
        .filterNotNull()
        .flatMapLatest { partner ->
            messagesRepository.historyMessagesFlow(partner.bondId, DateUtils.getHistoryLimitUnixTimestamp())
        }

    /**
     * Only sent messages whose status is -1 (failed) pass.
     */
    val lastFailedSentMessage: Flow<SentMessage> = messagesRepository.lastSentMessageFlow()
        .filterNotNull()
        .filter { it.status == -1 }

    private val allUnreadMessages = chatMessageRepo.loadAllUnreadChatMessages()

    private val partnersDetails = partnerDetailsRepository.status

    /**
     * Emits the bond ids with pending encounters; a partner whose id is in it is marked
     * hasPendingEncounter.
     */
    private val pendingEncounters = bondAppPrefs.encounters
        .pendingNetworkModifiedEncountersFlow(true)

    /**
     * combine emits nothing until all four sources have emitted once, then rebuilds the whole list
     * whenever any of them changes. A partner is flagged with new messages if any unread chat
     * message carries its bondId.
     */
    val partnersInfoFlow: Flow<List<PartnerInfo>> = combine(
        partnersFlow,
        allUnreadMessages,
        partnersDetails,
        pendingEncounters,
    ) { partners, unreadMessages, partnerDetails, highlightedBondIds ->
        partners.map { partner ->
            val hasUndeliveredMessages = unreadMessages.any { it.bondId == partner.bondId }
            // Days left until the encounter, never negative
            val daysUntilEncounter = partner.encounterInfo?.encounterDate?.let {
                // If daysUntil returns 3 the value is 3, and -2 becomes 0. With no encounter info
                // or date the value is also 0, so 0 does not tell these cases apart.
                max(0L, DateUtils.daysUntil(it.time)).toInt()
            } ?: 0
            // Arguments are positional and must follow the PartnerInfo field order. A partner
            // missing from partnerDetails counts as neither online nor sharing, and a null
            // invitation status becomes NONE.
            PartnerInfo(
                partner.bondId,
                ProfileImageStorageInfo(
                    firebaseId = partner.firebaseId,
                    alternativeId = partner.phoneNumber,
                    hasImage = partner.userProfile.hasImage,
                    version = partner.userProfile.version
                ),
                partner.invitationStatus ?: BondStatus.NONE,
                partner.userProfile.color,
                partner.color,
                hasUndeliveredMessages,
                highlightedBondIds.contains(partner.bondId),
                partnerDetails[partner.bondId]?.chatInfo?.connected == true,
                partnerDetails[partner.bondId]?.sharing == true,
                daysUntilEncounter,
                partner.isActive
            )
        }
    }

    init {
        // Each preferences emission is turned into a Boolean by checkAppRate and stored as
        // checkAppRate in the state.
        appRatePreferencesRepository.appRatePreferencesFlow
            .checkAppRate()
            .onEach {
                _uiState.update { state -> state.copy(checkAppRate = it) }
            }.launchIn(viewModelScope)

        // needsLocationEnabled is true only when sharing is on in preferences and location is off.
        // The preference is read only at each location emission, so changing it alone does not
        // re-run this.
        locationFlow
            .onEach { enabled ->
                val needsEnabling = bondAppPrefs.location.sharingEnabled && !enabled
                _uiState.update { it.copy(needsLocationEnabled = needsEnabling) }
            }.launchIn(viewModelScope)

        // Bottom navigation needs an active partner. Without multi-partner support that partner
        // must also be BONDED; with support any active partner suffices.
        activePartner
            .onEach { activePartner ->
                val showPartnerActions = activePartner != null &&
                        (supportsMultiPartner || activePartner.invitationStatus == BondStatus.BONDED)
                _uiState.update { it.copy(enableBottomNavigation = showPartnerActions) }
            }.launchIn(viewModelScope)

        partnerCount
            .onEach { count ->
                _uiState.update {
                    // Example with multi-partner support: 1 partner gives false and true, 2 give
                    // true and true, 3 give true and false. Without support canAddPartner stays
                    // false.
                    it.copy(hasMultiplePartners = count > 1, canAddPartner = count < 3 && supportsMultiPartner)
                }
            }.launchIn(viewModelScope)

        // Unlike me, this collector sees null users.
        userFlow
            .onEach { user -> _uiState.update { it.copy(isUserLoggedOut = user == null) } }
            .launchIn(viewModelScope)

        partnersInfoFlow
            .onEach { list -> _uiState.update { it.copy(partnersInfo = list) } }
            .launchIn(viewModelScope)

        me
            .onEach { userInfo -> _uiState.update { it.copy(userInfo = userInfo) } }
            .launchIn(viewModelScope)

        // The current overlay is fed back from uiState, so the result of one run becomes an input
        // of the next. distinctUntilChanged and the StateFlow's own equality check stop the loop
        // once the value settles.
        combine(
            partnerCount,
            showCampaignFlow,
            lastKnownFirmwareVersionFlow,
            showOobeBt4AddPartnerFlow,
            uiState.showOverlayOrDialog(),
        ) { partnersCount, showCampaignAction, firmwareVersion,
            showBt4SingleBondOobeAddPartner, overlay ->
            val bt4WithMultiBondingSupport = solveRaApplication.isBt4WithMultiBondingSupport()
            when {
                // Example: one partner, a BT4 device with multi-bonding and the OOBE flag still
                // set give AddPartnerDialog, whatever overlay is showing. The branch ends once the
                // flag is cleared or a second partner is added.
                partnersCount <= 1 && bt4WithMultiBondingSupport && showBt4SingleBondOobeAddPartner -> {
                    OverlayType.AddPartnerDialog
                }

                else -> {
                    // MyPeopleOverlay and AddPartnerOverlay come only from the click methods below
                    // and are kept while shown. Any other current value, dialogs included, is
                    // replaced by the campaign check.
                    when (overlay) {
                        is OverlayType.MyPeopleOverlay,
                        is OverlayType.AddPartnerOverlay,
                        -> overlay
                        else -> {
                            // With nothing else to show, the campaign dialog appears while the
                            // campaign flag is true, and the overlay becomes null once it is
                            // false.
                            if (showCampaignAction) OverlayType.CampaignDialog else null
                        }
                    }
                }
            }
        }
            .distinctUntilChanged()
            .onEach { overlay -> _uiState.update { it.copy(showOverlayOrDialog = overlay) } }
            .launchIn(viewModelScope)
    }

    fun forceConnect() = bleBondClient.forceConnect()

    suspend fun getActivePartnerId(): String {
        // Suspends until an active partner with a non-null bondId is present; replay 1 makes it
        // return at once when one already is.
        return activePartner.mapNotNull { it?.bondId }.first()
    }

    /**
     * The shared gallery of the active partner's chat.
     */
    suspend fun getChatGalleryDestination(): Intent? =
        Intent(solveRaApplication, SharedGalleryActivity::class.java).putExtra("bondId", getActivePartnerId())

    /**
     * The secret gallery of the active partner's chat. The chat lock is armed first, so the
     * gallery asks for the private-space unlock.
     */
    suspend fun getSecretGalleryDestination(): Intent? {
        val bondId = getActivePartnerId()
        solveRaApplication.chatAuthenticationNeeded = true
        return Intent(solveRaApplication, SecretGalleryActivity::class.java).putExtra("bondId", bondId)
    }

    /**
     * It has no backing field and reads the application on each access, so the init collectors can
     * use it although it is declared after them.
     */
    val supportsMultiPartner: Boolean
        get() = solveRaApplication.supportsMultiPartner()

    fun getPairedDevice(): BluetoothDevice? = bleBondClient.getPairedDevice()

    fun isActiveUserChatReady(ready: Boolean) {
        _uiState.update { it.copy(activeUserChatReady = ready) }
    }

    /**
     * Returns at once; the new partner reaches the dashboard through activePartner, which also
     * switches historyMessages.
     */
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
     * Clears the flag after the screen has acted on it; the next location emission sets it again
     * by the same rule.
     */
    fun onNeedsLocationEnabled() {
        _uiState.update { it.copy(needsLocationEnabled = false) }
    }

    fun isSharingEnabled() = bondAppPrefs.location.sharingEnabled

    fun disableUserSharing() {
        viewModelScope.launch {
            userDetailsRepository.disableUserSharing()
        }
    }

    fun isBondDevicePaired() = bleBondPrefs.isPaired()

    fun setCampaignAsSeen() {
        // Only writes the helper's property. The dialog leaves the state when showCampaignFlow
        // emits false and the overlay combine re-runs.
        campaignHelper.showCampaignAction = false
    }

    /**
     * false moves the OOBE from the add-partner overlay on to MyPeopleOverlay; true closes the
     * overlay.
     */
    fun setOobeAddPartnerOverlayClicked(seen: Boolean) {
        if (!seen) {
            _uiState.update { it.copy(showOverlayOrDialog = OverlayType.MyPeopleOverlay) }
        } else {
            _uiState.update { it.copy(showOverlayOrDialog = null) }
        }
    }

    fun setOobeMyPeopleOverlayClicked() {
        _uiState.update { it.copy(showOverlayOrDialog = null) }
    }

    /**
     * Both paths clear the preference so the dialog is not chosen again. When not closed, the
     * state switches to AddPartnerOverlay first, so if the combine re-runs on the preference
     * change it finds that overlay and keeps it.
     */
    fun setOobeAddPartnerDialogAsSeen(isClosed: Boolean) {
        if (isClosed) {
            bondAppPrefs.oobe.showBt4AddPartner = false
        } else {
            _uiState.update { it.copy(showOverlayOrDialog = OverlayType.AddPartnerOverlay) }
            bondAppPrefs.oobe.showBt4AddPartner = false
        }
    }

    fun updateCountAndTimestamp() {
        // The flag is cleared at once so the dialog is not shown again while the repository write
        // is pending; the next preferences emission recomputes it.
        _uiState.update { it.copy(checkAppRate = false) }
        viewModelScope.launch {
            appRatePreferencesRepository.updateCountAndTimestamp()
        }
    }

    /**
     * Returns true only when rating is needed and lastTimestamp is strictly less than the current
     * epoch millis. Equal values return false.
     */
    private fun checkAppRate(appRatePreferences: AppRatePreferences): Boolean {
        if (appRatePreferences.rateNeeded) {
            val oldFrequency = appRatePreferences.lastTimestamp
            val currentDate = Instant.now().toEpochMilli()
            // Example: lastTimestamp 1000 and now 2000 gives true. A lastTimestamp in the future
            // keeps the dialog hidden until that time passes.
            if (oldFrequency < currentDate) {
                return true
            }
        } else {
            Timber.d("App Rate not needed!")
        }
        return false
    }

    /**
     * Maps each preferences emission to whether the dialog should appear, so checkAppRate runs
     * once per emission.
     */
    private inner class CheckAppRateFlow(private val upstream: Flow<AppRatePreferences>) : Flow<Boolean> {
        /**
         * Cold like any Flow: each collect starts a new collection of the upstream.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(CheckAppRateCollector(collector))
        }

        /**
         * Inner so that emit can reach the enclosing checkAppRate. The cast holds because the only
         * construction site passes a Flow<AppRatePreferences>.
         */
        private inner class CheckAppRateCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val appRatePreferences = value as AppRatePreferences
                downstream.emit(checkAppRate(appRatePreferences))
            }
        }
    }

    private fun Flow<AppRatePreferences>.checkAppRate() = CheckAppRateFlow(this)

    /**
     * Projects each DashboardUiState onto its showOverlayOrDialog and needs nothing from the
     * ViewModel, so it is not inner. Fed with uiState, it re-emits the current overlay on every
     * state change, which re-runs the combine in init.
     */
    private class ShowOverlayFlow(private val upstream: Flow<DashboardUiState>) : Flow<OverlayType?> {
        override suspend fun collect(collector: FlowCollector<OverlayType?>) {
            upstream.collect(ShowOverlayCollector(collector))
        }

        private class ShowOverlayCollector<T>(private val downstream: FlowCollector<OverlayType?>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val dataState = value as DashboardUiState
                downstream.emit(dataState.showOverlayOrDialog)
            }
        }
    }

    private fun Flow<DashboardUiState>.showOverlayOrDialog() = ShowOverlayFlow(this)

    /**
     * The TRANSPARENT default applies only where color is omitted; me always passes the profile
     * color.
     */
    data class UserInfo(
        val profileImageStorageInfo: ProfileImageStorageInfo,
        val color: Int = Color.TRANSPARENT,
    )

    /**
     * One row of the list built by partnersInfoFlow. bondColor is the bond's own color, separate
     * from userColor taken from the partner's profile.
     */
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
