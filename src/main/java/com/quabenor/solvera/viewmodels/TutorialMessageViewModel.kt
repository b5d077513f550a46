/*
 * Gives the tutorial screen its state and forwards its actions to repositories. The BLE connection
 * state, busy flag and waiting-for-touch flag all come from one BLE state flow, and the last
 * tutorial touch message comes from LiveData. Touch messages are cleared on request and again when
 * the view model is destroyed.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.models.TouchMessage
import com.quabenor.solvera.repository.TutorialMessagesRepository
import com.quabenor.solvera.repository.TutorialPreferencesRepository
import com.quabenor.solvera.repository.TutorialState
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class TutorialMessageViewModel(
    private val tutorialMessageRepository: TutorialMessagesRepository,
    private val tutorialPreferencesRepository: TutorialPreferencesRepository,
    userRepository: UserRepository,
    private val bleBondRepository: BleBondRepository
) : ViewModel() {

    /**
     * distinctUntilChanged makes collectors react only when this field changes, not on every
     * emission of the whole BLE state; the two flags below work the same way.
     */
    val connectionStateFlow: Flow<ConnectionState> = bleBondRepository.bleStateFlow
        .map { it.connectionState }
        .distinctUntilChanged()

    val isBusyFlow: Flow<Boolean> = bleBondRepository.bleStateFlow
        .map { it.isBusy }
        .distinctUntilChanged()

    val isWaitingTouch: Flow<Boolean> = bleBondRepository.bleStateFlow
        .map { it.waitingTouch }
        .distinctUntilChanged()

    /**
     * Null users are dropped, so this flow emits nothing until a current user exists.
     */
    val userColorFlow: Flow<Int> =
        userRepository.currentUserFlow()
            .filterNotNull()
            .map { user -> user.userProfile.color }

    private val touchMessagesLiveData = tutorialMessageRepository.tutorialMessages

    /**
     * The empty list clear() sets gives null, which the observers ignore.
     */
    val lastTouchMessagesLiveData = touchMessagesLiveData.map { it.lastOrNull() }

    fun clear() {
        tutorialMessageRepository.clear()
    }

    public override fun onCleared() {
        super.onCleared()
        // Clearing here means the tutorial messages do not stay in the repository after this view
        // model is gone.
        tutorialMessageRepository.clear()
    }

    fun sendTestMessage(message: TouchMessage) {
        bleBondRepository.sendTestMessage(message)
    }

    suspend fun setTutorialDone() {
        tutorialPreferencesRepository.saveLetsTrainStateIfNeeded(TutorialState.DONE)
    }

    fun setTutorialModeEnabled(enabled: Boolean) {
        bleBondRepository.setTutorialMenuEnabled(enabled)
    }
}
