/*
 * Feeds a touch-meaning selection screen by merging BLE connection status, user and partner
 * colors, meaning suggestions and one chosen touch message into a single
 * TouchMeaningSelectUiState. Each source is collected in its own child coroutine of
 * viewModelScope, started in init. Each collector changes only its own fields through
 * _uiState.update, so the collectors don't overwrite each other's values. Callers choose the
 * message with setTouchMessageInfo. replayTouchMessage and getColorPickerVersion then read that
 * message from the current state, so until it loads they either return early or fall back to V2.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.models.ReceivedMessage
import com.quabenor.solvera.models.SentMessage
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.TouchMeaningRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class TouchMeaningSelectViewModel(
    userRepository: UserRepository,
    bondRepository: BondRepository,
    private val touchMeaningRepository: TouchMeaningRepository,
    private val messagesRepository: MessagesRepository,
    private val bleBondRepository: BleBondRepository,
    private val bleBondPrefs: BleBondPrefs
) : ViewModel() {
    /**
     * Holds the message id together with the flag that picks which repository flow is read, either
     * received or sent.
     */
    private data class TouchMessageInfo(
        val id: String,
        val isReceived: Boolean,
    )

    /* UI internal */

    private val touchMessageInfoFlow = MutableStateFlow(TouchMessageInfo(id = "", isReceived = false))

    /**
     * filterNotNull holds back emissions while there is no current user, so userColor keeps its
     * default until one appears.
     */
    private val userFlow = userRepository.currentUserFlow().filterNotNull()
    private val partnerFlow = bondRepository.activePartner.filterNotNull()
    private val bleConnectionStateFlow = bleBondRepository.bleStateFlow.map { it.connectionState == ConnectionState.CONNECTED }
    /**
     * flatMapLatest drops the previous bond's meaning list as soon as the active partner changes,
     * so only the current bond's meanings reach the suggestion filter.
     */
    private val touchMeaningsFlow = partnerFlow.flatMapLatest { touchMeaningRepository.loadMeaningList(it.bondId) }
    private val recommendationsFlow = touchMeaningRepository.loadMeaningRecommendationList()

    /* UI state. */

    private val _uiState = MutableStateFlow(TouchMeaningSelectUiState())
    val uiState: StateFlow<TouchMeaningSelectUiState> = _uiState

    /* Public UI variables. */

    var touchMeaningName: String? = null

    /**
     * The recommendation sync is started before the collectors, and its results reach the UI
     * through recommendationsFlow.
     */
    init {
        touchMeaningRepository.syncRecommendations()
        viewModelScope.launch {
            launch {
                bleConnectionStateFlow.collect { isConnected ->
                    _uiState.update { it.copy(connected = isConnected) }
                }
            }
            launch {
                userFlow.map { it.userProfile.color }.collect { color ->
                    _uiState.update { it.copy(userColor = color) }
                }
            }
            launch {
                partnerFlow.map { it.color }.collect { color ->
                    _uiState.update { it.copy(partnerColor = color) }
                }
            }
            launch {
                // combine pairs the latest meaning list with the latest recommendation list, so a
                // change in either flow refreshes the suggestions.
                // Suggestions are recommendation names not already used as meanings: meanings [A],
                // recommendations [A, B] give [B].
                touchMeaningsFlow.combine(recommendationsFlow) { touchMeanings, recommendations ->
                    val currentTouchMeaningNames = touchMeanings.map { touchMeaning ->  touchMeaning.name }
                    // Membership is checked by name against a List, which is a linear scan for
                    // each recommendation. Duplicate recommendation names are kept.
                    recommendations.filter { recommendation -> recommendation.name !in currentTouchMeaningNames }.map { recommendation -> recommendation.name }
                }.collect { suggestedTouchMeaningNames ->
                    _uiState.update {
                        it.copy(recommendations = suggestedTouchMeaningNames)
                    }
                }
            }
            launch {
                // flatMapLatest cancels the previous message's flow whenever the id or the
                // received flag changes. A null message from the repository is skipped, so the old
                // message stays shown until the new one exists.
                touchMessageInfoFlow.flatMapLatest { touchMessageInfo ->
                    if (touchMessageInfo.isReceived) {
                        messagesRepository.getReceivedMessageFlow(touchMessageInfo.id)
                    } else {
                        messagesRepository.getSentMessageFlow(touchMessageInfo.id)
                    }.filterNotNull().map { touchMessage -> Pair(touchMessage, touchMessageInfo.isReceived)  }
                }.collect { touchMessageIsReceivedPair ->
                    _uiState.update {
                        // touchMessage and isReceived are written in one update, so the flag
                        // always describes the stored message. replayTouchMessage relies on this
                        // for its cast.
                        it.copy(touchMessage = touchMessageIsReceivedPair.first, isReceived = touchMessageIsReceivedPair.second)
                    }
                }
            }
        }
    }

    /**
     * Returns V2 when there is no device type, no loaded message, no content or no generation.
     * Otherwise TouchVariant.getMeaningColorPicker chooses the variant from the device type and
     * the generation.
     */
    fun getColorPickerVersion(): TouchVariant {
        return bleBondPrefs.solveRaDeviceType?.let { version ->
            _uiState.value.touchMessage?.let { touchMessage ->
                touchMessage.content?.generation?.let { generation ->
                    TouchVariant.getMeaningColorPicker(version, generation)
                }
            }
        } ?: TouchVariant.V2
    }

    fun replayTouchMessage() {
        val touchMessage = _uiState.value.touchMessage ?: return
        if (touchMessage.playingStatus == 2) return

        // The cast follows isReceived, which was stored together with this message.
        if (_uiState.value.isReceived) {
            bleBondRepository.sendMessage(touchMessage as ReceivedMessage)
        } else {
            bleBondRepository.sendMessage(touchMessage as SentMessage)
        }
    }

    /**
     * A null id is stored as an empty string. Because StateFlow skips a value equal to the current
     * one, passing the same id and flag again does not restart the message flow.
     */
    fun setTouchMessageInfo(touchMessageId: String?, received: Boolean) {
        touchMessageInfoFlow.value = TouchMessageInfo(id = touchMessageId ?: "", isReceived = received)
    }
}
