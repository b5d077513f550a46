/*
 * Loads a stored touch meaning, lets the user change its start and end colors, saves those colors,
 * and replays the meaning on the connected device over BLE. setMeaningId fills the UI state from
 * the meaning, user and partner repositories, with colors mapped for the device generation. The
 * color setters change only the in-memory state until editMeaningColor writes it back.
 * replayTouchMessage sends a replay message and sets replaying; collectors started in init clear
 * that flag after a matching success event plus the meaning's duration, or on any send failure.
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
import java.util.UUID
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

class TouchMeaningEditColorViewModel(
    private val userRepository: UserRepository,
    private val bondRepository: BondRepository,
    private val touchMeaningRepository: TouchMeaningRepository,
    private val bleBondPrefs: BleBondPrefs,
    private val bleBondRepository: BleBondRepository,
    private val colorMapper: BondColorMapper
) : ViewModel() {
    private val _uiState = MutableStateFlow(TouchMeaningEditColorUiState())
    /**
     * Read-only view of the state; all changes go through _uiState.update so concurrent updates
     * from collectors and setters are applied atomically.
     */
    val uiState: StateFlow<TouchMeaningEditColorUiState> = _uiState
    var touchMeaningName: String? = null
    private val bleConnectionStateFlow: Flow<Boolean> =
        bleBondRepository.bleStateFlow.map { it.connectionState == ConnectionState.CONNECTED }
    private val bleMessageSentEventFlow: Flow<SendMessageSuccessEvent>
    private val bleMessageSentFailedEventFlow: Flow<SendMessageFailedEvent>
    /**
     * Id of the most recent replay message, used to pick its success event out of all BLE send
     * events.
     */
    private var replayingMessageId: String? = null

    init {
        bleMessageSentEventFlow = bleBondRepository.bleEventFlow
            .filterIsInstance<SendMessageSuccessEvent>()
        bleMessageSentFailedEventFlow = bleBondRepository.bleEventFlow
            .filterIsInstance<SendMessageFailedEvent>()

        // All three collectors run in viewModelScope, so they stop when the ViewModel is cleared.
        viewModelScope.launch {
            launch {
                bleConnectionStateFlow.collectLatest { connected ->
                    _uiState.update { uiState -> uiState.copy(connected = connected) }
                }
            }

            launch {
                bleMessageSentEventFlow.collect { successEvent ->
                    if (successEvent.message.id != replayingMessageId) {
                        return@collect
                    }
                    // Duration is read when the success event arrives, so it reflects the meaning
                    // currently loaded.
                    val meaningDuration = _uiState.value.editColorMeaningInfo.totalDuration

                    if (meaningDuration > 0) {
                        // A separate coroutine waits out the playback, so this collector keeps
                        // receiving events; with totalDuration 1500, replaying clears 1.5 seconds
                        // after the success event (delay takes milliseconds).
                        viewModelScope.launch {
                            delay(meaningDuration)
                            _uiState.update { uiState -> uiState.copy(replaying = false) }
                        }
                    }
                }
            }

            launch {
                // Any failure event clears replaying, whatever message it belongs to.
                bleMessageSentFailedEventFlow.collect { _ ->
                    _uiState.update { uiState -> uiState.copy(replaying = false) }
                }
            }
        }
    }

    fun setEditedStartColor(color: Int) {
        _uiState.update { state ->
            state.copy(
                editColorMeaningInfo = state.editColorMeaningInfo.copy(startColor = color)
            )
        }
    }
    fun setEditedEndColor(color: Int) {
        _uiState.update { state ->
            state.copy(
                editColorMeaningInfo = state.editColorMeaningInfo.copy(endColor = color)
            )
        }
    }

    /**
     * Returns false without writing when no meaning has been loaded yet (id null), and false if
     * the repository call throws; the error is logged.
     */
    suspend fun editMeaningColor(): Boolean {
        return try {
            val editedTouchMeaningId = _uiState.value.editColorMeaningInfo.id ?: return false
            touchMeaningRepository.updateMeaningColors(
                id = editedTouchMeaningId,
                newStartColor = _uiState.value.editColorMeaningInfo.startColor,
                newEndColor = _uiState.value.editColorMeaningInfo.endColor
            )
            true
        } catch (e: Throwable) {
            Timber.e(e, "Could not update meaning color: ${e.message}")
            false
        }
    }

    /**
     * Loading is asynchronous; if the meaning, the current user's color or the active partner is
     * missing, the coroutine stops and the state stays as before.
     */
    fun setMeaningId(touchMeaningId: String) {
        viewModelScope.launch {
            val touchMeaning = touchMeaningRepository.getMeaningById(touchMeaningId) ?: return@launch
            val myColor = userRepository.getCurrentUser()?.userProfile?.color ?: return@launch
            val bondPartner = bondRepository.getActivePartner() ?: return@launch
            // Start color falls back to the partner's color and end color to the user's own color
            // when the meaning stores none.
            var theirColor = bondPartner.color
            if (touchMeaning.startColor != null) {
                theirColor = touchMeaning.startColor ?: theirColor
            }
            var meaningColor = myColor
            if (touchMeaning.endColor != null) {
                meaningColor = touchMeaning.endColor ?: meaningColor
            }

            // Second-generation meanings on a BT1 device use the V1 meaning color mapping
            val isV1 = bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BT1
            val isSecondGeneration = touchMeaning.generation == MessageGeneration.SECOND
            // The V1 mapping is used only for a second-generation meaning on a BT1 device; every
            // other combination goes through mapV2Color.
            val (mappedTheirColor, mappedMeaningColor) = if (isV1 && isSecondGeneration) {
                colorMapper.mapV1MeaningColor(theirColor) to colorMapper.mapV1MeaningColor(meaningColor)
            } else {
                colorMapper.mapV2Color(theirColor) to colorMapper.mapV2Color(meaningColor)
            }

            // Replaces the whole edit info, so colors edited before this load finishes are
            // overwritten.
            _uiState.update { uiState ->
                uiState.copy(
                    editColorMeaningInfo = EditColorMeaningInfo(
                        id = touchMeaning.id,
                        pattern = touchMeaning.normalizedPattern,
                        totalDuration = touchMeaning.totalDuration,
                        name = touchMeaning.name,
                        timestamp = touchMeaning.timestamp,
                        startColor = mappedTheirColor,
                        endColor = mappedMeaningColor,
                        generation = touchMeaning.generation
                    )
                )
            }
        }
    }

    fun replayTouchMessage() {
        // Guard keeps a second replay from starting while one is still marked as running.
        if (_uiState.value.replaying) {
            Timber.d("Skipping, already replaying...")
            return
        }
        val timestamp = _uiState.value.editColorMeaningInfo.timestamp
        val pattern = _uiState.value.editColorMeaningInfo.pattern
        val generation = _uiState.value.editColorMeaningInfo.generation

        // Nothing is sent until setMeaningId has populated the meaning.
        if (_uiState.value.editColorMeaningInfo.id != null) {
            val content = TouchMessageContent(timestamp = timestamp, pattern = pattern, generation = generation)
            // A fresh UUID per replay lets the success collector match only this send.
            val m = MeaningMessage(
                id = UUID.randomUUID().toString(),
                content = content
            )
            // Sends the currently edited colors, so the user can preview colors before saving
            // them.
            bleBondRepository.sendMeaningReplayMessage(
                message = m,
                startColor = _uiState.value.editColorMeaningInfo.startColor,
                endColor = _uiState.value.editColorMeaningInfo.endColor,
                menuIndex = ThresholdLevel.FIRST)
            replayingMessageId = m.id
            // Set after the send call; cleared again by the init collectors.
            _uiState.update { state -> state.copy(replaying = true) }
        }
    }
}
