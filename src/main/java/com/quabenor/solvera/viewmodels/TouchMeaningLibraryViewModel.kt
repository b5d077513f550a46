/*
 * Builds the touch meaning library screen state by merging the current user's color, the partner's
 * color, the BLE connection state and the partner's saved meanings into one StateFlow. Each
 * collector started in init updates only its own field of _uiState. The partner and the meaning
 * list both come from the bond id set through setPartnerBondId; until that call, partnerFlow is
 * built from the empty initial id. A replay starts in onReplayTouch and ends through the BLE event
 * collectors: a success clears it once the touch has finished playing, and a failure clears it at
 * once.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.adapters.TouchMeaningAdapter.TouchMeaningLibraryItem
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.bondcommon.helpers.BondColorMapper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchble.bluetooth.SendMessageFailedEvent
import com.quabenor.solvera.bondtouchble.bluetooth.SendMessageSuccessEvent
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import com.quabenor.solvera.models.MeaningMessage
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.TouchMeaning
import com.quabenor.solvera.models.TouchMessageContent
import com.quabenor.solvera.models.User
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.TouchMeaningRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import com.quabenor.solvera.models.MessageGeneration

class TouchMeaningLibraryViewModel(
    userRepository: UserRepository,
    private val bondRepository: BondRepository,
    private val touchMeaningRepository: TouchMeaningRepository,
    private val bleBondRepository: BleBondRepository,
    private val colorMapper: BondColorMapper,
    private val bleBondPrefs: BleBondPrefs
) : ViewModel() {

    /**
     * Id of the meaning being replayed, or null when none is. The success collector checks it, and
     * the list mapping checks it so that a reloaded list keeps the replay flag.
     */
    private var replayingMessageId: String? = null

    // flows
    private val userFlow: Flow<User> = userRepository.currentUserFlow().filterNotNull()
    /**
     * Bond id that drives partnerFlow. deleteMeaning also reads it, so deletes go to whichever
     * bond was set last.
     */
    private val partnerBondId = MutableStateFlow("")

    @OptIn(ExperimentalCoroutinesApi::class)
    private val partnerFlow: Flow<Partner> =
        partnerBondId.flatMapLatest {
            bondRepository.partnerFlowByBondId(it)
        }.filterNotNull()
    private val bleConnectedFlow: Flow<Boolean> = bleBondRepository.bleStateFlow
        .map { bleState -> bleState.connectionState == ConnectionState.CONNECTED }


    private val _uiState = MutableStateFlow(TouchMeaningLibraryUiState())
    val uiState: StateFlow<TouchMeaningLibraryUiState> = _uiState

    /**
     * Both event flows filter the same BLE event stream by type, so each collector sees only its
     * own kind of event.
     */
    private val bleMessageSentEventFlow = bleBondRepository.bleEventFlow
        .filterIsInstance<SendMessageSuccessEvent>()
    private val bleMessageSentFailedEventFlow = bleBondRepository.bleEventFlow
        .filterIsInstance<SendMessageFailedEvent>()

    init {
        viewModelScope.launch {
            launch {
                bleConnectedFlow.collectLatest { isConnected ->
                    _uiState.update { it.copy(connected = isConnected) }
                }
            }
            launch {
                bleMessageSentEventFlow.collect {
                    // Success events for any other message are ignored.
                    if (it.message.id == replayingMessageId) {
                        // the replay ends once the touch has finished playing on the device
                        _uiState.value.touchMeanings.find { it.id == replayingMessageId }?.let {
                            // The wait runs in its own coroutine so the collector keeps receiving
                            // events meanwhile; with a totalDuration of 1500 the flags clear 1500
                            // ms after the send succeeds.
                            viewModelScope.launch {
                                delay(it.touchMessageContent.totalDuration)
                                setNotReplaying()
                            }
                        }
                    }
                }
            }
            launch {
                bleMessageSentFailedEventFlow.collect {
                    // Any send failure ends the replay, whichever message it was for.
                    setNotReplaying()
                }
            }
            launch {
                userFlow.map { it.userProfile.color }
                    .collectLatest { userColor ->
                        _uiState.update { it.copy(userColor = userColor) }
                    }
            }
            launch {
                partnerFlow.map { it.color }
                    .collectLatest { partnerColor ->
                        _uiState.update { it.copy(partnerColor = partnerColor) }
                    }
            }
            launch {
                // Reloads the list for each partner's bond id; collectLatest drops the mapping of
                // an older list when a newer one arrives.
                partnerFlow.flatMapLatest { partner ->
                    touchMeaningRepository.loadMeaningList(partner.bondId)
                }.collectLatest { meanings ->
                    val touchMeanings = meanings.mapNotNull { meaning ->
                        meaning.id?.let { id ->
                            val touchMeaningColors =
                                getTouchMeaningColors(meaning)
                            TouchMeaningLibraryItem(
                                id,
                                meaning.name,
                                TouchMessageContent(
                                    meaning.timestamp,
                                    meaning.normalizedPattern,
                                    meaning.generation
                                ),
                                id == replayingMessageId,
                                meaning.isNew,
                                touchMeaningColors.first,
                                touchMeaningColors.second
                            )
                        }
                    }
                    _uiState.update {
                        it.copy(
                            touchMeanings = touchMeanings
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the start and end colors for a meaning. On BT1 devices both colors are the same: the
     * meaning's start color mapped with mapV1MeaningColor, or the partner color if it has none.
     * Otherwise the start color defaults to the partner color and the end color to the user color,
     * both pass through mapV2StartEndColors, and a null mapped value falls back to that same
     * default.
     */
    private fun getTouchMeaningColors(meaning: TouchMeaning): Pair<Int, Int> {
        val isBt1 = bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BT1
        val uiState = _uiState.value
        val userColor = uiState.userColor
        val partnerColor = uiState.partnerColor

        if (isBt1) {
            var handColor = partnerColor
            meaning.startColor?.let {
                handColor = colorMapper.mapV1MeaningColor(it)
            }
            return Pair(handColor, handColor)
        } else {
            val startColor = meaning.startColor ?: partnerColor
            val endColor = meaning.endColor ?: userColor

            val mapped = colorMapper.mapV2StartEndColors(
                startColor,
                endColor
            )
            return Pair(mapped.first ?: partnerColor, mapped.second ?: userColor)
        }
    }

    /**
     * Clears the replay id and sets isReplaying to false on every item, rebuilding the list so the
     * state emits a new value.
     */
    private fun setNotReplaying() {
        replayingMessageId = null
        _uiState.update {
            val touchMeanings = mutableListOf<TouchMeaningLibraryItem>()
            it.touchMeanings.forEach {
                touchMeanings.add(
                    it.copy(
                        isReplaying = false
                    )
                )
            }
            it.copy(
                touchMeanings = touchMeanings
            )
        }
    }

    /**
     * Returns true only if the meaning is found and the delete does not throw. It returns false if
     * the id is unknown, and any Throwable is logged and turned into false.
     */
    suspend fun deleteMeaning(id: String, pattern: List<Long>): Boolean {
        return try {
            touchMeaningRepository.getMeaningById(id)?.let {
                touchMeaningRepository.deleteMeaning(partnerBondId.value, it)
                true
            } ?: false
        } catch (t: Throwable) {
            timber.log.Timber.e(t, "Could not delete meaning: ${t.message}")
            false
        }
    }

    fun getColorPickerVersion(generation: MessageGeneration): TouchVariant {
        val deviceType =
            bleBondPrefs.solveRaDeviceType ?: return TouchVariant.V2
        return TouchVariant
            .getMeaningColorPicker(deviceType, generation)
    }

    /**
     * Marks every meaning still flagged as new as seen once, when the view model is cleared, and
     * skips the repository call if none are new.
     */
    override fun onCleared() {
        super.onCleared()
        // Only the items in the last state are marked, so meanings that never reached the list
        // keep their new flag.
        val ids = _uiState.value.touchMeanings.filter { it.isNew }.map { it.id }
        if (ids.isNotEmpty()) {
            touchMeaningRepository.updateMeaningsIsNew(ids, false)
        }
    }

    /**
     * Marks only the tapped item as replaying and clears the flag on all others, then sends the
     * replay over BLE with the item's own colors at ThresholdLevel.FIRST. The id is stored first
     * so the success event can be matched to this item.
     */
    fun onReplayTouch(
        touch: TouchMeaningLibraryItem
    ) {
        replayingMessageId = touch.id
        _uiState.update {
            val touchMeanings = mutableListOf<TouchMeaningLibraryItem>()
            it.touchMeanings.forEach {
                touchMeanings.add(
                    it.copy(
                        isReplaying = it.id == touch.id
                    )
                )
            }
            it.copy(
                touchMeanings = touchMeanings
            )
        }

        bleBondRepository.sendMeaningReplayMessage(
            MeaningMessage(touch.id, touch.touchMessageContent),
            touch.startColor,
            touch.endColor,
            ThresholdLevel.FIRST
        )
    }

    /**
     * Setting the same id again has no effect, since MutableStateFlow ignores equal values.
     */
    fun setPartnerBondId(bondId: String) {
        partnerBondId.value = bondId
    }
}
