/*
 * Connects the app's data to a Bluetooth bracelet through `BleBondClient`. On construction it
 * joins the process lifecycle and launches one collector per source on the given scope: the
 * current user, bonded partners, the last received message, chat notifications, client state and
 * client events. Partner emissions fill `partnersInfo`, which maps bond ids to menu slots and
 * colours. That map routes outgoing touches to a slot, and touches read from the bracelet back to
 * a bond. Received messages are played, held or marked missed, and their status is written back.
 * State changes refresh notifications and the foreground service, and bracelet events record play
 * results and analytics values that changed.
 */
package com.quabenor.solvera.bluetooth

import analytics.BondAnalytics
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage
import app.hardware.BluetoothScanUtils
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BondBatteryInfo
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleEvent
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleState
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchble.bluetooth.IndicatorState
import com.quabenor.solvera.bondtouchble.bluetooth.PartnersMenu
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import com.quabenor.solvera.bondtouchble.bluetooth.UserBraceletData
import com.quabenor.solvera.bondtouchble.bluetooth.v3.BraceletColor
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.BondServiceNotification
import com.quabenor.solvera.helpers.NotificationBus
import com.quabenor.solvera.helpers.NotificationHelper
import com.quabenor.solvera.helpers.UserInfoHelper
import com.quabenor.solvera.models.MeaningMessage
import com.quabenor.solvera.models.ReceivedMessage
import com.quabenor.solvera.models.SentMessage
import com.quabenor.solvera.models.TouchItem
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.TouchMeaningRepository
import com.quabenor.solvera.repository.TutorialMessagesRepository
import com.quabenor.solvera.repository.UserDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.quabenor.solvera.models.MessageGeneration
import timber.log.Timber
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import com.quabenor.solvera.bondtouchble.bluetooth.ConfigurationReadEvent
import com.quabenor.solvera.bondtouchble.bluetooth.FactoryTouchPositionsEvent
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareVersionReadEvent
import com.quabenor.solvera.bondtouchble.bluetooth.FlashStatsReadEvent
import com.quabenor.solvera.bondtouchble.bluetooth.HealthStatsReadEvent
import com.quabenor.solvera.bondtouchble.bluetooth.LotNumberReadEvent
import com.quabenor.solvera.bondtouchble.bluetooth.MenuActivatedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.MenuIndexSelectedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.OnBatterySettingsRead
import com.quabenor.solvera.bondtouchble.bluetooth.OnBraceletHeartbeat
import com.quabenor.solvera.bondtouchble.bluetooth.OnConnectionError
import com.quabenor.solvera.bondtouchble.bluetooth.OnDeviceNumberRead
import com.quabenor.solvera.bondtouchble.bluetooth.OnDfuCommandSent
import com.quabenor.solvera.bondtouchble.bluetooth.OnDoubleTapEvent
import com.quabenor.solvera.bondtouchble.bluetooth.SendMessageFailedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.SendMessageSuccessEvent
import com.quabenor.solvera.bondtouchble.bluetooth.TouchReceivedEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Every collaborator is injected. Building an instance has side effects: it registers a lifecycle
 * observer and starts the long-running collectors in `init`, all on `coroutineScope`, so one
 * instance should live as long as that scope.
 */
class BleBondRepository(
    private val context: Context,
    internal val userRepository: UserRepository,
    private val userDetailsRepository: UserDetailsRepository,
    internal val messageRepository: MessagesRepository,
    internal val bondRepository: BondRepository,
    internal val tutorialMessageRepository: TutorialMessagesRepository,
    internal val meaningRepository: TouchMeaningRepository,
    internal val userInfoHelper: UserInfoHelper,
    private val bondServiceChatNotifications: NotificationBus,
    private val bondAppPrefs: BondAppPrefs,
    private val notificationHelper: NotificationHelper,
    internal val bleBondPrefs: BleBondPrefs,
    internal val bondAnalytics: BondAnalytics,
    internal val bleBondClient: BleBondClient,
    private val coroutineScope: CoroutineScope,
) : DefaultLifecycleObserver {

    /**
     * Both flows come straight from the client, so this class's own collectors and outside
     * observers see the same state and events.
     */
    val bleStateFlow: StateFlow<BondBleState> = bleBondClient.stateFlow
    val bleEventFlow: SharedFlow<BondBleEvent> = bleBondClient.eventFlow

    /**
     * When true, touches from the bracelet go to the tutorial repository, partner menu updates are
     * held back, and incoming received messages are marked missed. A double tap also starts a
     * single breathe.
     */
    var isTutorialModeEnabled = false
    /**
     * Replaced as a whole by `onPartnersChanged`. It is empty until the first partner emission, so
     * every lookup by bond id or menu index returns null before then.
     */
    private var partnersInfo: List<PartnersInfo> = emptyList()
    /**
     * Stays 0 until the first user emission reaches `onUserBraceletData`. It is used as both
     * colours for sent messages and as the fallback end colour for meaning messages.
     */
    internal var userColor = 0
    /**
     * Holds the last values sent to analytics. Each bracelet event is compared against it, so
     * values that have not changed are not sent again.
     */
    internal val analyticsBtmData = AnalyticsBtmData()

    init {
        // Registration gives `onStart` calls whenever the app comes to the foreground.
        // `ProcessLifecycleOwner`'s lifecycle expects observers to be added on the main thread, so
        // the constructor should run there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // observe user changes and update data
        val userFlow = userRepository.currentUserFlow().filterNotNull()
        // The same filtered user flow feeds two launches. Each launch collects it on its own, so
        // each gets its own subscription to the repository flow.
        coroutineScope.launch { collectUserBracelet(userFlow) }

        // Updates partners on user or partners changes
        coroutineScope.launch { collectPartners(userFlow.distinctUntilChanged()) }

        // Send message to bracelet when a new message is entered to db.
        coroutineScope.launch { collectMessages(messageRepository.loadLast().filterNotNull()) }

        // Triggers a bracelet chat message notification
        coroutineScope.launch { collectChatNotifications(bondServiceChatNotifications.flow) }

        // Starts the foreground service once the bracelet is paired
        coroutineScope.launch { collectPairedState(bleBondClient.stateFlow) }

        // The sticky notification is refreshed on every distinct connection state (OOBE aside).
        // Battery changes refresh it through onBatteryLevelChanged.
        coroutineScope.launch { observeConnectionState() }

        // Kept apart from the connection collector so that a battery change alone, with the
        // connection state unchanged, still triggers a refresh.
        coroutineScope.launch { observeBatteryInfo() }

        // Events are handled one after another inside a single collector. A slow branch in
        // `BraceletEventCollector` therefore delays every later event.
        coroutineScope.launch {
            bleBondClient.eventFlow
                .onEach { event -> Timber.d("onBleEvent: $event") }
                .collect(BraceletEventCollector())
        }
    }

    /**
     * Returns the first partner whose slot matches, or null when no partner has that slot.
     */
    internal fun getBondIdFromMenuIndex(index: ThresholdLevel): String? {
        return partnersInfo.find { it.menuIndex == index }?.bondId
    }

    /**
     * Looks up the slot for a bond. It returns null for unknown bonds and before partners load,
     * and callers treat null as "do not play".
     */
    internal fun getBraceletMenuIndex(bondId: String): ThresholdLevel? {
        return partnersInfo.find { it.bondId == bondId }?.menuIndex
    }

    /**
     * Returns the partner's colour from the same cached list, with null for unknown bonds.
     */
    internal fun getPartnerColorFromBondId(bondId: String): Int? {
        return partnersInfo.find {
            it.bondId == bondId
        }?.color
    }

    /**
     * Example: the timeout is 120000 ms. A message whose converted timestamp is 180000 ms in the
     * past gives `passedLimit` 180000, which is more than 120000, so the method logs "3 minutes"
     * and returns false. A timestamp in the future gives a negative value and passes.
     */
    private fun isMessageTimestampValid(message: ReceivedMessage, timeout: Long): Boolean {
        val timeMillis = DateUtils.convertUnixToTimeMillis(message.content.timestamp)
        val currentTimeMillis = System.currentTimeMillis()
        val passedLimit = currentTimeMillis - timeMillis
        if (passedLimit > timeout) {
            Timber.w("Not sending message, already passed limit by: ${TimeUnit.MINUTES.convert(passedLimit, TimeUnit.MILLISECONDS)} minutes.")
            return false
        }
        return true
    }

    fun sendMessage(message: ReceivedMessage, replyEnabled: Boolean = false) {
        // The message is dropped when its bond has no menu slot or colour, including before
        // partners have loaded. Otherwise its status leaves 0, so the last-message flow does not
        // play it again.
        coroutineScope.launch { sendMessageCoroutine(message, replyEnabled) }
    }

    /**
     * The repository stores the level from the parameter. Both notification refreshes, however,
     * read the client's current state value, not `batteryInfo`.
     */
    internal fun onBatteryLevelChanged(batteryInfo: BondBatteryInfo) {
        Timber.d("onBatteryLevelChanged: $batteryInfo")
        userDetailsRepository.updateUserDetailsBattery(batteryInfo.batteryLevel)
        updateForegroundNotification()
        updateLowBatteryNotification()
    }

    /**
     * Status 0 means the message is still pending, which is what `collectMessages` filters on. A
     * message in tutorial mode, or one older than the timeout, gets a missed-touch notification
     * and status -1. During DND it gets status 1 without playing. Otherwise it is played with
     * reply enabled.
     */
    internal fun onMessageReceived(message: ReceivedMessage) {
        if (isTutorialModeEnabled ||
            !isMessageTimestampValid(message, SEND_MESSAGE_BRACELET_TIMEOUT)
        ) {
            notificationHelper.sentMissedTouchNotificationIfAppInBackground()
            messageRepository.updateReceivedMessageStatusAsync(message.id, -1)
        } else {
            if (bondAppPrefs.dnd.isInDndPeriod()) {
                messageRepository.updateReceivedMessageStatusAsync(message.id, 1)
            } else {
                sendMessage(message, true)
            }
        }
    }

    /**
     * The throttle timestamp is saved before the partner lookup. A notification for an unknown
     * bond is not played, but it still starts a new 30-second window for its kind.
     */
    internal fun onNewChatNotification(bondServiceNotification: BondServiceNotification) {
        if (!shouldPlayChatNotification(bondServiceNotification)) {
            Timber.d("skipping message notification, has played already recently!")
            return
        }
        updatePlayChatNotificationTimestamp(bondServiceNotification)
        val color = getPartnerColorFromBondId(bondServiceNotification.bondId)
        if (color == null) {
            Timber.e("skipping message notification, partner not found")
            return
        }
        // Secret and normal chat notifications use different bracelet effects and keep separate
        // throttle timestamps.
        if (bondServiceNotification.isSecret) {
            bleBondClient.sendRainbowMessage(color)
        } else {
            bleBondClient.sendBackgroundVibration(color)
        }
    }

    /**
     * The user's own colour is used for both ends of the message. If the bond has no menu slot,
     * the launch ends silently and nothing is played.
     */
    fun sendMessage(message: SentMessage) {
        coroutineScope.launch {
            val menuIndex = getBraceletMenuIndex(message.bondId) ?: return@launch
            sendMessageToBracelet(message, userColor, userColor, menuIndex, false)
        }
    }

    /**
     * The list is always cached. In tutorial mode the bracelet keeps the tutorial menu, and
     * `setTutorialMenuEnabled(false)` later pushes this cached list.
     */
    internal fun onPartnersChanged(partners: List<PartnersInfo>) {
        Timber.d("onPartnersChanged changed: $partners")
        partnersInfo = partners
        if (!isTutorialModeEnabled) {
            val braceletMenu = partners.toPartnersMenu()
            bleBondClient.updatePartnersBraceletMenu(braceletMenu)
        }
    }

    /**
     * Caches the colour for later sends before passing the full data to the client.
     */
    internal fun onUserBraceletData(userBraceletData: UserBraceletData) {
        userColor = userBraceletData.color
        bleBondClient.updateUserBraceletData(userBraceletData)
    }

    private fun sendMessageToBracelet(
        message: TouchItem,
        startColor: Int,
        endColor: Int,
        menuIndex: ThresholdLevel,
        replyEnabled: Boolean,
    ): Boolean {
        // The pattern is built for the paired device's generation, or SECOND when no device type
        // is stored. A null message id becomes an empty string id.
        val messageGeneration = bleBondPrefs.solveRaDeviceType?.toGeneration() ?: MessageGeneration.SECOND
        return sendMessageToBracelet(
            BleMessage(message.id ?: "", message.content.getPattern(messageGeneration)),
            startColor,
            endColor,
            menuIndex,
            replyEnabled,
        )
    }

    /**
     * Returns whatever the client reports. `sendMessageCoroutine` uses that result to set status
     * -1 or 1.
     */
    private fun sendMessageToBracelet(
        message: BleMessage,
        startColor: Int,
        endColor: Int,
        menuIndex: ThresholdLevel,
        replyEnabled: Boolean,
    ): Boolean = bleBondClient.sendMessageToBracelet(
            message,
            startColor,
            endColor,
            menuIndex,
            replyEnabled,
        )

    /**
     * Runs on the caller's thread, with no coroutine. A THIRD-generation message uses the colour
     * tied to its own menu index instead of the user's colour. The pattern is still built for the
     * device's generation, which can differ from the message's own.
     */
    fun sendTestMessage(message: TouchMessage) {
        var color = userColor
        if (message.content.generation == MessageGeneration.THIRD) {
            color = BraceletColor.fromMenuIndex(message.menuIndex).color
        }
        val messageGeneration = bleBondPrefs.solveRaDeviceType?.toGeneration() ?: MessageGeneration.SECOND
        Timber.d("sendTestMessage() called with: message = [$message]")
        sendMessageToBracelet(
            BleMessage(message.id, message.content.getPattern(messageGeneration)),
            color,
            color,
            message.menuIndex,
            false,
        )
    }

    /**
     * Example: last played at second 1000. A notification at 1025 gives 25, which is not over 30,
     * so it is skipped. One at 1031 gives 31 and plays. `until` truncates to whole seconds, so
     * 30.9 seconds counts as 30 and is skipped.
     */
    private fun shouldPlayChatNotification(bondServiceNotification: BondServiceNotification): Boolean {
        val playedAt = Instant.ofEpochMilli(if (bondServiceNotification.isSecret) bleBondPrefs.lastChatSecretNotificationTimestamp else bleBondPrefs.lastChatNotificationTimestamp)
        val receivedAt = Instant.ofEpochMilli(bondServiceNotification.timestamp)
        return playedAt.until(receivedAt, ChronoUnit.SECONDS) > 30
    }

    fun disableTutorialDefaultUsers() {
        bleBondClient.disableTutorialDefaultUsers()
    }

    fun forgetDevice() {
        bleBondClient.unpair()
    }

    /**
     * The flag is set before the menu is pushed, so a partner emission arriving after this call
     * already respects the new mode. Enabling shows three fixed resource colours; disabling
     * rebuilds the menu from the cached partners.
     */
    fun setTutorialMenuEnabled(isEnabled: Boolean) {
        isTutorialModeEnabled = isEnabled
        Timber.d("Set Tutorial Menu enabled called: $isEnabled")

        val tutorialBraceletMenu = if (isEnabled) {
            PartnersMenu(
                IndicatorState.Active(
                    ContextCompat.getColor(
                        context,
                        R.color.hmu,
                    ),
                ),
                IndicatorState.Active(
                    ContextCompat.getColor(
                        context,
                        R.color.baby_touch_med,
                    ),
                ),
                IndicatorState.Active(
                    ContextCompat.getColor(
                        context,
                        R.color.baby_touch_low,
                    ),
                ),
            )
        } else {
            partnersInfo.toPartnersMenu()
        }

        bleBondClient.updatePartnersBraceletMenu(tutorialBraceletMenu)
    }

    /**
     * All four checks must pass: paired, connect permission, foreground permission, and that a
     * foreground service may start now. Otherwise nothing happens, and a later `onStart` or
     * pairing change tries again.
     */
    internal fun startForegroundService() {
        if (bleBondClient.stateFlow.value.isPaired && BluetoothScanUtils.hasBluetoothConnectPermission(context) && BluetoothScanUtils.hasForegroundPermission(context) && BluetoothScanUtils.canStartForegroundService()) {
            val serviceIntent = Intent(context, BleBondService::class.java)
            ContextCompat.startForegroundService(context, serviceIntent)
        }
    }

    /**
     * Builds the sticky notification from one snapshot of the client state plus the current
     * adapter state, whatever emission triggered the call.
     */
    internal fun updateForegroundNotification() {
        Timber.d("updateForegroundNotification")
        val state = bleBondClient.stateFlow.value
        notificationHelper.updateServiceStickyNotification(
            isBluetoothEnabled = BluetoothScanUtils.isBluetoothEnabled(context),
            isConnected = state.connectionState == ConnectionState.CONNECTED,
            batteryLevel = state.batteryInfo.batteryLevel,
            isCharging = state.batteryInfo.isCharging,
            isBatteryLow = state.batteryInfo.isBatteryLow
        )
    }

    /**
     * Decides from the raw level through `BatteryHelper`, not from the state's `isBatteryLow`
     * flag. The notification is cancelled whenever the level is not low.
     */
    internal fun updateLowBatteryNotification() {
        Timber.d("updateLowBatteryNotification")
        val batteryLevel = bleBondClient.stateFlow.value.batteryInfo.batteryLevel
        if (BatteryHelper.isLowBattery(batteryLevel)) {
            notificationHelper.showLowBatteryNotification()
        } else {
            notificationHelper.cancelLowBatteryNotification()
        }
    }

    /**
     * Only the timestamp for this notification's kind moves, so a secret and a normal notification
     * can each play within the same 30 seconds.
     */
    private fun updatePlayChatNotificationTimestamp(bondServiceNotification: BondServiceNotification) {
        val timestamp = bondServiceNotification.timestamp
        if (bondServiceNotification.isSecret) {
            bleBondPrefs.lastChatSecretNotificationTimestamp = timestamp
        } else {
            bleBondPrefs.lastChatNotificationTimestamp = timestamp
        }
    }

    /**
     * Retries starting the service each time the app comes to the foreground, in case permissions
     * were granted after pairing.
     */
    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App in foreground")
        startForegroundService()
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App in background")
    }

    /**
     * Colours and slot come from the caller, not from the partner cache, so this works for any
     * slot.
     */
    fun sendMeaningReplayMessage(
        message: MeaningMessage,
        startColor: Int,
        endColor: Int,
        menuIndex: ThresholdLevel,
    ) {
        val messageGeneration = bleBondPrefs.solveRaDeviceType?.toGeneration() ?: MessageGeneration.SECOND
        sendMessageToBracelet(
            BleMessage(message.id, pattern = message.content.getPattern(messageGeneration)),
            startColor,
            endColor,
            menuIndex,
            false,
        )
    }


    /**
     * The distinct step runs before the filter. So for CONNECTED, then OOBE, then CONNECTED, the
     * OOBE value counts as a change and is dropped, and the second CONNECTED passes again as a new
     * value.
     */
    private suspend fun observeConnectionState() = bleBondClient.stateFlow
        .distinctUntilChangedBy { it.connectionState }
        .filter { it.connectionState != ConnectionState.OOBE }
        .collect(ConnectionStateCollector())

    /**
     * Emits whenever the `batteryInfo` value differs by equality from the previous one, including
     * on the first state.
     */
    private suspend fun observeBatteryInfo() = bleBondClient.stateFlow
        .distinctUntilChangedBy { it.batteryInfo }
        .collect(BatteryInfoCollector())

    /**
     * Sends each distinct battery state to `onBatteryLevelChanged`, which also refreshes both
     * notifications.
     */
    inner class BatteryInfoCollector : FlowCollector<BondBleState> {
        override suspend fun emit(value: BondBleState) {
            onBatteryLevelChanged(value.batteryInfo)
        }
    }

    /**
     * Runs for each distinct non-OOBE connection state. A disconnect clears the repository's
     * resend state.
     */
    inner class ConnectionStateCollector : FlowCollector<BondBleState> {
        override suspend fun emit(value: BondBleState) {
            updateForegroundNotification()
            updateLowBatteryNotification()

            userInfoHelper.setIsBleConnected(value.connectionState == ConnectionState.CONNECTED)

            if (value.connectionState == ConnectionState.DISCONNECTED) {
                messageRepository.cleanupResending()
            }
        }
    }

    /**
     * Each guard returns without touching the status, so a message that fails a guard stays at
     * status 0.
     */
    private suspend fun sendMessageCoroutine(message: ReceivedMessage, replyEnabled: Boolean) {
        if (message.content.pattern.filterNotNull().isEmpty()) {
            Timber.wtf("patternToPlay is null!")
            return
        }

        val bondId = message.bondId
        if (bondId.isBlank()) {
            Timber.wtf("bondId is blank!")
            return
        }

        val messageId = message.id
        if (messageId == null) {
            Timber.wtf("messageId is null!")
            return
        }

        val menuIndex = getBraceletMenuIndex(bondId = bondId)
        if (menuIndex == null) {
            Timber.wtf("menuIndex is null for bondId: $bondId!")
            return
        }

        val messageColor = getPartnerColorFromBondId(bondId = bondId)
        if (messageColor == null) {
            Timber.wtf("messageColor is null for bondId: $bondId!")
            return
        }

        val meaningId = message.meaningId
        // A plain touch uses the partner colour at both ends. With a meaning, the meaning's
        // colours are used, falling back per end to the partner colour at the start and
        // `userColor` at the end. Example: meaning found with startColor A but no endColor gives
        // (A, userColor).
        val (firstColor, secondColor) = if (meaningId == null) {
            // Use single color for the message
            Pair(messageColor, messageColor)
        } else {
            val today = meaningRepository.getMeaningById(id = meaningId)

            val firstColor = today?.startColor ?: messageColor
            val secondColor = today?.endColor ?: userColor

            Pair(firstColor, secondColor)
        }

        val messageSent = sendMessageToBracelet(
            message = message,
            startColor = firstColor,
            endColor = secondColor,
            menuIndex = menuIndex,
            replyEnabled = replyEnabled,
        )

        if (messageSent == false) {
            messageRepository.updateReceivedMessageStatusAsync(messageId = message.id, status = -1)
        } else {
            messageRepository.updateReceivedMessageStatusAndMarkPlayingAsync(messageId = messageId, status = 1)
        }
    }

    /**
     * Only changes to colour, vibration or balance level reach the client. A user update that
     * leaves these three equal is dropped.
     */
    private suspend fun collectUserBracelet(userFlow: Flow<User>) {
        userFlow.map { user ->
            UserBraceletData(
                user.userProfile.color,
                user.vibration,
                user.vibrationBalanceLevel
            )
        }
            .distinctUntilChanged()
            .collectLatest { onUserBraceletData(it) }
    }

    /**
     * Each user emission cancels the previous partner subscription and starts a new one. An
     * unchanged mapped list does not push the menu again.
     */
    private suspend fun collectPartners(userFlow: Flow<User>) {
        userFlow.flatMapLatest {
            bondRepository.loadBondedPartners()
        }
            .map { bondedPartners ->
                // Threshold levels are numbered from 1 in partner order
                bondedPartners.mapIndexed { index, bondedPartner ->
                    PartnersInfo(
                        bondedPartner.bondId,
                        bondedPartner.color,
                        ThresholdLevel.from(index + 1)
                    )
                }
            }
            .distinctUntilChanged()
            .collectLatest { onPartnersChanged(it) }
    }

    /**
     * Only pending messages, with status 0, are handled. Once a status is written, a re-emission
     * of the same message is filtered out.
     */
    private suspend fun collectMessages(messageFlow: Flow<ReceivedMessage>) {

        messageFlow
            .filter { it.status == 0 }
            .collectLatest { onMessageReceived(it) }
    }

    /**
     * Every notification is handled in order. Throttling happens inside `onNewChatNotification`.
     */
    private suspend fun collectChatNotifications(notificationFlow: Flow<BondServiceNotification>) {

        notificationFlow
            .collect {
                onNewChatNotification(it)
            }
    }

    /**
     * Only changes of the paired flag get through, starting with the first state value. Going from
     * unpaired to paired starts the service.
     */
    private suspend fun collectPairedState(stateFlow: Flow<BondBleState>) {
        stateFlow
            .onEach { state -> Timber.d("State: " + state) }
            .map { it.isPaired }
            .distinctUntilChanged()
            .collect { isPaired ->
                if (isPaired) {
                    startForegroundService()
                }
                // Runs on every change of the paired state, whether paired or not.
                userRepository.updateUserOnServer()
            }
    }

    /**
     * Finds the type of each client event and updates repositories or analytics. Analytics
     * branches send only when a value differs from `analyticsBtmData`, then store the new value.
     */
    inner class BraceletEventCollector : FlowCollector<BondBleEvent> {
        override suspend fun emit(event: BondBleEvent) {
            when (event) {
                is SendMessageSuccessEvent -> messageRepository.markAsPlayedAsync(messageId = event.message.id)
                is SendMessageFailedEvent -> messageRepository.markAsPlayingFailedAsync(messageId = event.message.id)
                is TouchReceivedEvent -> {

                    // Incoming durations are tagged with the paired device's generation, or SECOND
                    // when no type is stored.
                    val incomingGeneration = bleBondPrefs.solveRaDeviceType?.toGeneration() ?: MessageGeneration.SECOND

                    if (isTutorialModeEnabled) {
                        tutorialMessageRepository.onTutorialMessage(
                            durations = event.durations,
                            timestamp = DateUtils.getUnixTimestamp(),
                            generation = incomingGeneration,
                            index = event.index,
                        )
                    } else {
                        // Maps the bracelet slot back to a bond. The `return` below leaves `emit`
                        // for this event only, and collection goes on with the next event.
                        val bondId = getBondIdFromMenuIndex(index = event.index)
                        if (bondId.isNullOrEmpty()) {
                            Timber.e("onTouchReceivedFromBracelet, cannot get bondId...")
                            return
                        }

                        // If the repository has no partner for the bond, the touch is dropped
                        // without a log.
                        bondRepository.getPartnerByBondId(bondId)?.let { partner ->
                            messageRepository.onTouchMessageFromBracelet(
                                partner = partner,
                                durations = event.durations,
                                generation = incomingGeneration,
                            )
                        }
                    }
                }

                is OnBatterySettingsRead -> {
                    // Any one of the four values changing sends all four and updates the whole
                    // cache.
                    if (
                        (event.lowThresholdValue != analyticsBtmData.btmLowThresholdValue) ||
                        (event.lowThresholdColor != analyticsBtmData.btmLowThresholdColor) ||
                        (event.criticalThresholdValue != analyticsBtmData.btmCriticalThresholdValue) ||
                        (event.criticalThresholdColor != analyticsBtmData.btmCriticalThresholdColor)
                    ) {
                        bondAnalytics.updateBtmBatterySettings(
                            btmLowThreshold = event.lowThresholdValue,
                            btmLowThresholdColor = event.lowThresholdColor,
                            btmCriticalThreshold = event.criticalThresholdValue,
                            btmCriticalThresholdColor = event.criticalThresholdColor,
                        )
                        analyticsBtmData.btmLowThresholdValue = event.lowThresholdValue
                        analyticsBtmData.btmLowThresholdColor = event.lowThresholdColor
                        analyticsBtmData.btmCriticalThresholdValue = event.criticalThresholdValue
                        analyticsBtmData.btmCriticalThresholdColor = event.criticalThresholdColor
                    }
                }

                // A heartbeat marks the user as connected even without a connection state change.
                OnBraceletHeartbeat -> {
                    userInfoHelper.setIsBleConnected(true)
                }

                is OnDeviceNumberRead -> {
                    if (event.deviceNumber != analyticsBtmData.deviceId) {
                        bondAnalytics.updateBtmDeviceNumber(deviceNumber = event.deviceNumber)
                        analyticsBtmData.deviceId = event.deviceNumber
                    }
                }

                is FirmwareVersionReadEvent -> {
                    if (event.fwVersion != analyticsBtmData.fwVersion) {
                        bondAnalytics.updateBtmFirmwareVersion(firmwareVersion = event.fwVersion)
                        analyticsBtmData.fwVersion = event.fwVersion
                    }
                }

                is FlashStatsReadEvent -> {
                    // Any one of the three counters changing sends all three.
                    if ((event.factoryDataWrites != analyticsBtmData.btmFactoryFlashes) ||
                        (event.settingsDataWrites != analyticsBtmData.btmSettingsFlashes) ||
                        (event.statusDataWrites != analyticsBtmData.btmStatusFlashes)
                    ) {
                        bondAnalytics.updateBtmFlashStats(
                            factoryDataWrites = event.factoryDataWrites,
                            settingsDataWrites = event.settingsDataWrites,
                            statusDataWrites = event.statusDataWrites,
                        )
                        analyticsBtmData.btmFactoryFlashes = event.factoryDataWrites
                        analyticsBtmData.btmSettingsFlashes = event.settingsDataWrites
                        analyticsBtmData.btmStatusFlashes = event.statusDataWrites
                    }
                }

                is HealthStatsReadEvent -> {
                    // A change in either the restart count or the reason sends both.
                    if ((event.numOfDeviceRestarts != analyticsBtmData.btmRestarts) ||
                        (event.restartReason != analyticsBtmData.btmRestartReason)
                    ) {
                        bondAnalytics.updateBtmHealthStats(
                            numOfDeviceRestarts = event.numOfDeviceRestarts,
                            restartReason = event.restartReason,
                        )
                        analyticsBtmData.btmRestarts = event.numOfDeviceRestarts
                        analyticsBtmData.btmRestartReason = event.restartReason
                    }
                }

                is LotNumberReadEvent -> {
                    if (event.lotNumber != analyticsBtmData.lotNumber) {
                        bondAnalytics.updateBtmLotNumber(lotNumber = event.lotNumber)
                        analyticsBtmData.lotNumber = event.lotNumber
                    }
                }

                // These events need no handling here. They are listed so the `when` covers them
                // explicitly.
                MenuActivatedEvent,
                is MenuIndexSelectedEvent,
                -> {
                }

                // Double taps only matter in tutorial mode.
                OnDoubleTapEvent -> {
                    if (isTutorialModeEnabled) bleBondClient.startSingleBreathe()
                }

                // These events are also handled elsewhere or not at all. They have empty branches
                // here.
                OnConnectionError,
                is OnDfuCommandSent,
                is FactoryTouchPositionsEvent,
                is ConfigurationReadEvent,
                -> {
                }
            }
        }
    }

    /**
     * The timeout is 2 minutes, or 120000 ms, and it is used only by `onMessageReceived`.
     */
    companion object {
        /**
         * A received touch older than this is not played on the bracelet.
         */
        private val SEND_MESSAGE_BRACELET_TIMEOUT = TimeUnit.MINUTES.toMillis(2)
    }
}
