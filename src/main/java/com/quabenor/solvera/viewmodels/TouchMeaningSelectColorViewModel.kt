/*
 * Loads one sent or received touch message by id, derives its default start and end colors,
 * replays it on the connected device and saves it as a named touch meaning. setTouchMessageInfo
 * picks the id and direction, touchMessageFlow switches to the matching repository flow, and the
 * init collectors copy the message, the BLE connection state and the default colors into uiState.
 * The replaying flag is set by replayTouchMessage and cleared either after the animation that
 * follows a matching send-success event or on any send-failure event. saveMeaning reports its
 * outcome through saveTouchResult, which stays set until saveMeaningResultSeen clears it.
 */
package com.quabenor.solvera.viewmodels

import analytics.BondAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.bondcommon.helpers.BondColorMapper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchble.bluetooth.SendMessageFailedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.SendMessageSuccessEvent
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import com.quabenor.solvera.models.MeaningMessage
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.TouchMeaningRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import com.quabenor.solvera.models.MessageGeneration
import java.util.UUID

class TouchMeaningSelectColorViewModel(
    userRepository: UserRepository,
    private val bondRepository: BondRepository,
    internal val messagesRepository: MessagesRepository,
    private val touchMeaningRepository: TouchMeaningRepository,
    private val bleBondPrefs: BleBondPrefs,
    private val bleBondRepository: BleBondRepository,
    private val bondAnalytics: BondAnalytics,
    private val colorMapper: BondColorMapper,
) : ViewModel() {

    /**
     * Identifies which message to load, and whether to read it from the received messages or the
     * sent ones.
     */
    data class TouchMessageInfo(val id: String, val isReceived: Boolean)

    /**
     * Id of the MeaningMessage most recently sent for replay; send-success events carrying any
     * other id are ignored.
     */
    private var replayingMessageId: String? = null

    var touchMeaningName: String? = null

    /**
     * This has to be set before the ViewModel can be used.
     */
    private val touchMessageInfoFlow = MutableStateFlow(TouchMessageInfo("", false))
    /**
     * filterNotNull holds back every flow built on these until a user and an active partner exist.
     */
    private val userFlow = userRepository.currentUserFlow().filterNotNull()
    private val partnerFlow = bondRepository.activePartner.filterNotNull()

    private val bleConnectionStateFlow = bleBondRepository.bleStateFlow
        .map { it.connectionState == ConnectionState.CONNECTED }
    private val bleMessageSentEventFlow = bleBondRepository.bleEventFlow
        .filterIsInstance<SendMessageSuccessEvent>()
    private val bleMessageSentFailedEventFlow = bleBondRepository.bleEventFlow
        .filterIsInstance<SendMessageFailedEvent>()
    private val userColorFlow = userFlow.map { it.userProfile.color }
    private val partnerColorFlow = partnerFlow.map { it.color }
    /**
     * flatMapLatest cancels the previous repository flow whenever new info is set. Pairing the
     * message with isReceived lets one uiState update set both together.
     */
    private val touchMessageFlow = touchMessageInfoFlow.flatMapLatest {
        val isReceived = it.isReceived
        (if (isReceived)
            messagesRepository.getReceivedMessageFlow(it.id)
        else
            messagesRepository.getSentMessageFlow(it.id)).filterNotNull().map { touchItem -> Pair(touchItem, isReceived) }
    } // Emits the touch message matching the set id

    /**
     * On BT1 hardware with a SECOND-generation message, both colors become the same V1-mapped
     * color, taken from the partner if the message was received and from the user otherwise. In
     * every other case the partner color is the start and the user color is the end, each mapped
     * with mapV2Color. Direction is read from touchMessageInfoFlow.value, not from the combined
     * values.
     */
    private fun getDefaultColors(userColor: Int, partnerColor: Int, generation: MessageGeneration): Pair<Int, Int> {
        val v1Hardware = bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BT1
        val messageIsFromV1 = generation == MessageGeneration.SECOND
        return if (v1Hardware && messageIsFromV1) {
            val color =
                if (touchMessageInfoFlow.value.isReceived) partnerColor else userColor
            colorMapper.mapToV1Color(color).let { it to it }
        } else colorMapper.mapV2Color(partnerColor) to colorMapper.mapV2Color(userColor)
    }

    private val _uiState = MutableStateFlow(SelectColorUiState())
    val uiState: StateFlow<SelectColorUiState> = _uiState

    /**
     * Five child collectors run under one parent launched in viewModelScope, so all of them stop
     * when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            launch {
                bleConnectionStateFlow.collectLatest { connected ->
                    _uiState.update { uiState ->
                        uiState.copy(connected = connected)
                    }
                }
            }
            launch {
                // combine emits only once all three sources have emitted. The start and end colors
                // therefore keep their SelectColorUiState defaults until a user, a partner and a
                // message are all present.
                combine(userColorFlow,
                    partnerColorFlow,
                    touchMessageFlow.map { it.first.content.generation },
                    ::getDefaultColors
                ).collectLatest { (startColor, endColor) ->
                    _uiState.update { uiState ->
                        uiState.copy(startColor = startColor, endColor = endColor)
                    }
                }
            }
            launch {
                // collect, not collectLatest, so every event is handled. The delay runs in a
                // separate launch, so waiting out one animation does not hold back later events.
                bleMessageSentEventFlow.collect { sendMessageSuccessEvent ->
                    if (sendMessageSuccessEvent.message.id != replayingMessageId) return@collect
                    // Marks as no longer replaying after animation finishes
                    val animationDuration = _uiState.value.touchMessage?.content?.totalDuration ?: return@collect
                    // replaying stays true for the message's totalDuration after the device
                    // confirms the send, matching the length of the animation. If no message is in
                    // uiState, the return above leaves replaying unchanged.
                    viewModelScope.launch {
                        delay(animationDuration)
                        _uiState.update { uiState ->
                            uiState.copy(replaying = false)
                        }
                    }
                }
            }
            launch {
                // Any send failure clears replaying, whatever message id the event carries.
                bleMessageSentFailedEventFlow.collect {
                    _uiState.update { uiState ->
                        uiState.copy(replaying = false)
                    }
                }
            }
            launch {
                touchMessageFlow.collectLatest { (touchMessage, isReceived) ->
                    _uiState.update { uiState ->
                        uiState.copy(isReceived = isReceived, touchMessage = touchMessage)
                    }
                }
            }
        }
    }

    /**
     * Replays with the default startColor and endColor; colors picked through the edit setters are
     * not used here.
     */
    fun replayTouchMessage() {
        if (_uiState.value.replaying) {
            Timber.d("Skipping, already replaying...")
            return
        }
        val touchMessage = _uiState.value.touchMessage ?: return
        // Each replay gets a fresh random id, so its success event can be told apart from other
        // sends.
        val meaningMessage = touchMessage.content.run {
                MeaningMessage(
                    UUID.randomUUID().toString(), this)
            }
        val startColor = _uiState.value.startColor
        val endColor = _uiState.value.endColor
        // The id is stored before sending, so a success event that arrives quickly still matches
        // it.
        replayingMessageId = meaningMessage.id
        bleBondRepository.sendMeaningReplayMessage(meaningMessage, startColor, endColor, ThresholdLevel.FIRST)
        _uiState.update { uiState ->
            uiState.copy(replaying = true)
        }
    }

    /**
     * The work runs in a coroutine, and both early exits report Failure through saveTouchResult.
     * There is no return value.
     */
    fun saveMeaning(meaningName: String, isCustomName: Boolean, enterSource: String?) {
        viewModelScope.launch {
            val touchMessage = _uiState.value.touchMessage
            if (touchMessage == null) {
                _uiState.update { it.copy(saveTouchResult = MeaningResult.Failure) }
                return@launch
            }
            val meaningPattern = touchMessage.content.pattern
            val generation = touchMessage.content.generation
            // -1 means the color was not edited. For example, with chosenStartColor -1 and
            // startColor 5, the saved start color is 5.
            val startColor = if (_uiState.value.chosenStartColor != -1) _uiState.value.chosenStartColor else _uiState.value.startColor
            val endColor = if (_uiState.value.chosenEndColor != -1) _uiState.value.chosenEndColor else _uiState.value.endColor
            // A meaning belongs to a bond, so saving without an active partner fails.
            val bondId = bondRepository.getActivePartner()?.bondId
            if (bondId == null) {
                _uiState.update { it.copy(saveTouchResult = MeaningResult.Failure) }
                return@launch
            }
            // Any throwable from createMeaning or the analytics call ends in Failure; success
            // carries the new meaning id.
            try {
                val meaningId = touchMeaningRepository.createMeaning(
                    bondId, meaningName, meaningPattern, startColor, endColor, generation
                )
                // The analytics source is "custom" when the name was typed by the user and "label"
                // otherwise.
                val source = if (isCustomName) "custom" else "label"
                bondAnalytics.trackTouchMeaningCreated(source, meaningName, meaningPattern, startColor, endColor, false, enterSource)
                _uiState.update { it.copy(saveTouchResult = MeaningResult.Success(meaningId)) }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to save touch meaning: ${throwable.message}")
                _uiState.update { it.copy(saveTouchResult = MeaningResult.Failure) }
            }
        }
    }

    /**
     * Clearing the result lets a single outcome be handled once, not again on later collection.
     */
    fun saveMeaningResultSeen() {
        _uiState.update {
            it.copy(
                saveTouchResult = null
            )
        }
    }

    /**
     * When the color is changed before saving, this needs to be used
     */
    fun setEditedEndColor(color: Int) {
        // Takes effect only when saving; -1 is the value saveMeaning treats as "not edited".
        _uiState.update {
            it.copy(
                chosenEndColor = color
            )
        }
    }

    /**
     * When the color is changed before saving, this needs to be used
     */
    fun setEditedStartColor(color: Int) {
        // Like the end color, this affects saveMeaning only, not replays.
        _uiState.update {
            it.copy(
                chosenStartColor = color
            )
        }
    }

    /**
     * Must be set for the rest of the viewmodel to work
     * @see TouchMeaningSelectColorViewModel.touchMessageInfoFlow
     */
    fun setTouchMessageInfo(touchMessageId: String?, received: Boolean) {
        // A null id is stored as an empty string, and touchMessageFlow switches to the flow for
        // it.
        touchMessageInfoFlow.value = TouchMessageInfo(touchMessageId ?: "", received)
    }
}
