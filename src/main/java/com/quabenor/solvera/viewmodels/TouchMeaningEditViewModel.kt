/*
 * Loads one stored touch meaning into an edit state, resolves its start and end colors, lets the
 * user rename it, and replays its pattern on the connected device over BLE. setMeaningId fills
 * editMeaningInfo, which editMeaningName and replayTouchMessage read; both return early while it
 * has no id. Three collectors started in init mirror the connection state and clear the replaying
 * flag after a replay is sent or when any send fails. replayingMessageId links a replay request to
 * its success event.
 */
package com.quabenor.solvera.viewmodels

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
import com.quabenor.solvera.models.TouchMessageContent
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.TouchMeaningRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.quabenor.solvera.models.MessageGeneration
import timber.log.Timber
import java.util.UUID

class TouchMeaningEditViewModel(
    private val userRepository: UserRepository,
    private val bondRepository: BondRepository,
    private val touchMeaningRepository: TouchMeaningRepository,
    private val bleBondRepository: BleBondRepository,
    private val colorMapper: BondColorMapper,
    private val bleBondPrefs: BleBondPrefs,
) : ViewModel() {

    /**
     * Maps each BLE state emission to whether the link is CONNECTED; every other state counts as
     * disconnected.
     */
    private val bleConnectedFlow: Flow<Boolean> = bleBondRepository.bleStateFlow.map {
        it.connectionState == ConnectionState.CONNECTED
    }

    /**
     * The success events carry the sent message, so the collector below can match them against
     * replayingMessageId.
     */
    private val bleMessageSentEventFlow: Flow<SendMessageSuccessEvent> = bleBondRepository.bleEventFlow.filterIsInstance<SendMessageSuccessEvent>()

    private val bleMessageSentFailedEventFlow: Flow<SendMessageFailedEvent> = bleBondRepository.bleEventFlow.filterIsInstance<SendMessageFailedEvent>()

    private val _uiState = MutableStateFlow(
        TouchMeaningEditUiState(),
    )
    val uiState: StateFlow<TouchMeaningEditUiState> = _uiState

    /**
     * The edited touch meaning name.
     */
    var editedName: String? = null

    /**
     * Helper variable to hold the id of the latest replayed message.
     * This is updated on each replay.
     */
    private var replayingMessageId: String? = null

    init {
        viewModelScope.launch {
            launch {
                bleConnectedFlow.collectLatest { isConnected ->
                    _uiState.update { it.copy(connected = isConnected) }
                }
            }
            launch {
                // Success events for other messages are skipped by id. For the replay, the flag is
                // cleared only after the pattern has had time to play, and a non-positive duration
                // launches no reset.
                bleMessageSentEventFlow.collect { event ->
                    if (event.message.id != replayingMessageId) {
                        // This is not the event we're interested in.
                        // We shouldn't update the replaying state here.
                        return@collect
                    }
                    val totalDuration = _uiState.value.editMeaningInfo.totalDuration
                    if (totalDuration > 0) {
                        // Launched separately rather than awaited so this collector keeps
                        // receiving events during the wait. For example, a totalDuration of 3000
                        // keeps replaying true for 3000 ms after the send confirmation.
                        viewModelScope.launch {
                            delay(totalDuration)
                            _uiState.update { it.copy(replaying = false) }
                        }
                    }
                }
            }
            launch {
                // Any failed send clears replaying, because the failed event's message is not
                // checked against replayingMessageId.
                bleMessageSentFailedEventFlow.collect {
                    // Stop replaying when the message could not be sent.
                    _uiState.update { it.copy(replaying = false) }
                }
            }
        }
    }

    /**
     * Update meaning name.
     */
    suspend fun editMeaningName(): Boolean {
        // Returns false without touching the repository when no name was typed or no meaning has
        // been loaded.
        val potentialNewName = editedName ?: return false
        val meaningId = _uiState.value.editMeaningInfo.id ?: return false
        val oldName = _uiState.value.editMeaningInfo.name
        // The typed name is rejected when any meaning of the active bond already has exactly that
        // name.
        if (touchMeaningExists()) {
            // Potential new name already exists, we shouldn't allow it.
            return false
        }

        // Any throwable from the update is logged and turned into false, so callers only see
        // success or failure.
        return try {
            touchMeaningRepository.updateMeaningName(
                id = meaningId,
                newName = potentialNewName,
            )
            true
        } catch (e: Throwable) {
            Timber.e(e, "Could not update meaning name: ${e.message}")
            false
        }
    }

    /**
     * Null, empty or whitespace-only names such as "  " are invalid.
     */
    fun isValidTouchMeaning(): Boolean = editedName.isNullOrBlank().not()

    /**
     * Replays the selected message.
     * This sends the message to the device via BLE to be replayed.
     */
    fun replayTouchMessage() {
        // Prevents overlapping replays while the previous one is still marked as playing.
        if (_uiState.value.replaying) {
            Timber.d("Skipping, already replaying...")
            return
        }
        if (_uiState.value.editMeaningInfo.id != null) {
            val timestamp = _uiState.value.editMeaningInfo.timestamp
            val pattern = _uiState.value.editMeaningInfo.pattern
            val generation = _uiState.value.editMeaningInfo.generation
            val content = TouchMessageContent(timestamp, pattern, generation)
            // A fresh UUID for each replay lets the success collector tell this send apart from
            // other messages.
            val message = MeaningMessage(
                id = UUID.randomUUID().toString(),
                content = content,
            )
            bleBondRepository.sendMeaningReplayMessage(
                message = message,
                startColor = _uiState.value.editMeaningInfo.startColor,
                endColor = _uiState.value.editMeaningInfo.endColor,
                menuIndex = ThresholdLevel.FIRST,
            )
            replayingMessageId = message.id
            _uiState.update { it.copy(replaying = true) }
        }
    }

    fun setMeaningId(touchMeaningId: String) {
        viewModelScope.launch {
            // Each lookup that yields null ends the load silently and leaves the previous state
            // untouched.
            val touchMeaning = touchMeaningRepository.getMeaningById(touchMeaningId) ?: return@launch
            val sender = userRepository.getCurrentUser()?.userProfile ?: return@launch
            val displayColorHex = sender.color
            val partner = bondRepository.getActivePartner() ?: return@launch
            // The start color defaults to the partner's color and the end color to the current
            // user's color. Each is replaced by the meaning's stored color when one is present.
            var startColorHex = partner.color
            touchMeaning.startColor?.let {
                startColorHex = it
            }
            var endColorHex = displayColorHex
            touchMeaning.endColor?.let {
                endColorHex = it
            }
            // 1. Find out the device version
            val solveRaGen = bleBondPrefs.solveRaDeviceType
            // 2. Find out the message generation for the message we want to replay
            val generation = touchMeaning.generation
            // 3. if the device is a BT1 and the message is of the second generation,
            //    then we want to translate the colors to the first generation equivalent.
            val useFirstGenColors = solveRaGen == SolveRaGeneration.BT1 && generation == MessageGeneration.SECOND
            // Only a SECOND-generation meaning on a BT1 device uses the first-generation mapping.
            // For example, a FIRST-generation meaning on BT1, or any meaning on another generation
            // of device, goes through mapV2Color.
            if (useFirstGenColors) {
                startColorHex = colorMapper.mapV1MeaningColor(startColorHex)
                endColorHex = colorMapper.mapV1MeaningColor(endColorHex)
            } else {
                startColorHex = colorMapper.mapV2Color(startColorHex)
                endColorHex = colorMapper.mapV2Color(endColorHex)
            }

            // Replaces the whole editMeaningInfo while keeping the current connected and replaying
            // values.
            _uiState.update {
                it.copy(
                    editMeaningInfo = EditMeaningInfo(
                        id = touchMeaning.id,
                        pattern = touchMeaning.normalizedPattern,
                        totalDuration = touchMeaning.totalDuration,
                        name = touchMeaning.name,
                        timestamp = touchMeaning.timestamp,
                        startColor = startColorHex,
                        endColor = endColorHex,
                        generation = touchMeaning.generation,
                    ),
                )
            }
        }
    }

    suspend fun touchMeaningExists(): Boolean {
        // Without an active partner this returns false, so the rename is not blocked. The name
        // match is exact and case-sensitive.
        val bondId = bondRepository.getActivePartner()?.bondId ?: return false
        val meanings = touchMeaningRepository.getMeanings(bondId)
        return meanings.any { it.name == editedName }
    }
}
