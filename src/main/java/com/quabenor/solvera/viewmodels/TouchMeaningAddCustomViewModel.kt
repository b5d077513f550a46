/*
 * Backs a screen where a custom touch meaning is named and added for an existing touch message.
 * Several child coroutines in viewModelScope each write one part of a single UI state: whether BLE
 * is connected, the user's and partner's colors, and the selected message. setTouchMessageInfo
 * picks which stored message is shown, and its received flag is stored next to the message so that
 * replayTouchMessage knows which type to cast to. Callers set touchMeaningName directly, then
 * check it with isValidTouchMeaning and touchMeaningExists.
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
import kotlinx.coroutines.launch

class TouchMeaningAddCustomViewModel(
    userRepository: UserRepository,
    private val bondRepository: BondRepository,
    private val touchMeaningRepository: TouchMeaningRepository,
    private val messagesRepository: MessagesRepository,
    private val bleBondRepository: BleBondRepository,
    private val bleBondPrefs: BleBondPrefs,
) : ViewModel() {

    data class TouchMessageInfo(val id: String, val isReceived: Boolean)

    var touchMeaningName: String? = null

    /**
     * Until setTouchMessageInfo is called, this initial value sends the message lookup to the
     * sent-message flow.
     */
    private val touchMessageInfoFlow = MutableStateFlow(TouchMessageInfo("", false))

    private val userFlow = userRepository.currentUserFlow().filterNotNull()
    private val partnerFlow = bondRepository.activePartner.filterNotNull()
    /**
     * Any connection state other than CONNECTED counts as disconnected.
     */
    private val bleConnectionStateFlow = bleBondRepository.bleStateFlow
        .map {
            when (it.connectionState) {
                ConnectionState.CONNECTED -> true
                else -> false
            }
        }

    private val _uiState: MutableStateFlow<TouchMeaningAddUiState> = MutableStateFlow(
        TouchMeaningAddUiState()
    )

    init {
        viewModelScope.launch {

            launch {
                bleConnectionStateFlow.collect { connectionState ->
                    _uiState.update { it.copy(connected = connectionState) }
                }
            }

            launch {
                userFlow.map { it.userProfile.color }.collect { userColor ->
                    _uiState.update { it.copy(userColor = userColor) }
                }
            }

            launch {
                partnerFlow.map { it.color }.collect { partnerColor ->
                    _uiState.update { it.copy(partnerColor = partnerColor) }
                }
            }

            launch {
                // flatMapLatest cancels the old message subscription whenever the id or received
                // flag changes. Pairing each message with its flag writes touchMessage and
                // isReceived in one update, so the two never disagree.
                touchMessageInfoFlow.flatMapLatest { messageInfo ->
                    if (messageInfo.isReceived) {
                        messagesRepository.getReceivedMessageFlow(messageInfo.id).filterNotNull().map { Pair(it, messageInfo.isReceived) }
                    } else {
                        messagesRepository.getSentMessageFlow(messageInfo.id).filterNotNull().map { Pair(it, messageInfo.isReceived) }
                    }

                }.collect { pair ->
                    _uiState.update { it.copy(touchMessage = pair.first, isReceived = pair.second) }
                }
            }
        }
    }

    val uiState: StateFlow<TouchMeaningAddUiState> = _uiState

    fun getColorPickerVersion(): TouchVariant {
        // Falls back to V2 when no device type is stored, or when no message or generation has
        // loaded yet.
        val deviceType = bleBondPrefs.solveRaDeviceType ?: return TouchVariant.V2

        val version = _uiState.value.touchMessage?.content?.generation ?: return TouchVariant.V2

        return TouchVariant.getMeaningColorPicker(deviceType, version)
    }

    /**
     * Null, empty and whitespace-only names are all invalid.
     */
    fun isValidTouchMeaning(): Boolean = !touchMeaningName.isNullOrBlank()

    fun replayTouchMessage() {
        val touchMessage = _uiState.value.touchMessage
        // Playing status 2 means the message is already being played
        if (touchMessage == null || touchMessage.playingStatus == 2) return

        // The cast depends on isReceived matching the message's actual type, which the paired
        // update in init keeps true.
        if (_uiState.value.isReceived) {
            bleBondRepository.sendMessage(touchMessage as ReceivedMessage)
        } else {
            bleBondRepository.sendMessage(touchMessage as SentMessage)
        }
    }

    fun setTouchMessageInfo(touchMessageId: String?, received: Boolean) {
        // A null id becomes an empty string, so the flow always holds a non-null id.
        touchMessageInfoFlow.value = TouchMessageInfo(touchMessageId ?: "", received)
    }

    suspend fun touchMeaningExists() : Boolean {
        // Returns false when there is no active partner, so no bond's meanings are checked.
        val bondId = bondRepository.getActivePartner()?.bondId ?: return false
        val meanings = touchMeaningRepository.getMeanings(bondId)

        // Names are compared exactly, so the match is case-sensitive and does not ignore
        // surrounding whitespace.
        meanings.forEach { meaning ->
            if (meaning.name == touchMeaningName) return true
        }
        return false
    }

}
