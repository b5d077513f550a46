/*
 * Builds the single UI state for a user overlay by merging the current user's profile, user
 * details status, the BLE bond connection and battery, and do-not-disturb preferences. Each source
 * is collected in its own coroutine in viewModelScope. Each collector copies only its own fields
 * into the shared MutableStateFlow, so emissions from one source never overwrite another's values.
 * Scheduled do-not-disturb also arms a delayed re-check at the next schedule boundary, and each
 * new schedule replaces the previous pending one.
 */
package com.quabenor.solvera.viewmodels

import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BondBatteryInfo
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.TimeUtils
import com.quabenor.solvera.helpers.UserDetails
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.models.SharingState
import com.quabenor.solvera.repository.UserDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserOverlayViewModel(
    userRepository: UserRepository,
    userDetailsRepository: UserDetailsRepository,
    bleBondClient: BleBondClient,
    val bondAppPrefs: BondAppPrefs
) : ViewModel() {

    /**
     * The defaults are what observers see until each source emits for the first time.
     */
    data class UserOverlayUiInfo(
        val name: String = "",
        @ColorInt val color: Int = 0,
        val profileImageStorageInfo: ProfileImageStorageInfo? = null,
        val userDetails: UserDetails? = null,
        val batteryInfo: BondBatteryInfo = BondBatteryInfo(),
        val isDndMode: Boolean = false,
        val userStatus: SharingState = SharingState.NOT_CONNECTED
    )

    private val bleStateFlow = bleBondClient.stateFlow
    /**
     * Holds the pending schedule re-check so a newer evaluation can cancel it.
     */
    private var dndJob: Job? = null

    private val _stateFlow = MutableStateFlow(UserOverlayUiInfo())
    val stateFlow = _stateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            bondAppPrefs.dnd.dndPreferencesFlow(true)
                .collect(::onDndSharedPreferencesChanged)
        }
        viewModelScope.launch {
            // Null users are dropped, so signing out leaves the last name, colour and image in
            // place rather than clearing them.
            userRepository.currentUserFlow().filterNotNull().collect { user ->
                val profileImageStorageInfo = ProfileImageStorageInfo(
                    user.firebaseId,
                    version = user.userProfile.version,
                    hasImage = user.userProfile.hasImage,
                    photoUri = user.photoUriToUpload
                )
                _stateFlow.update {
                    it.copy(
                        name = user.userProfile.name,
                        color = user.userProfile.color,
                        profileImageStorageInfo = profileImageStorageInfo
                    )
                }
            }
        }
        viewModelScope.launch {
            userDetailsRepository.status.collect { userDetails ->
                _stateFlow.update { it.copy(userDetails = userDetails) }
            }
        }
        viewModelScope.launch {
            bleStateFlow.collect { bleState ->
                val userStatus = SharingState.from(
                    bleState.connectionState,
                    bondAppPrefs.location.sharingEnabled
                )
                _stateFlow.update {
                    it.copy(
                        batteryInfo = bleState.batteryInfo,
                        userStatus = userStatus
                    )
                }
            }
        }
    }

    private fun onDndSharedPreferencesChanged(prefs: BondAppPrefs.DndSharedPreferences) {
        // Without a schedule, the manual active flag decides the mode directly, and no new
        // re-check is scheduled.
        if (!prefs.scheduled) {
            _stateFlow.update { it.copy(isDndMode = prefs.active) }
        } else {
            val isBetweenScheduledTime = TimeUtils.isBetweenFromAndTo(
                prefs.fromHour,
                prefs.fromMinute,
                prefs.toHour,
                prefs.toMinute
            )

            // Re-evaluate once the current scheduled period boundary is reached
            if (isBetweenScheduledTime) {
                // Inside the window the mode stays on until the "to" time. For example, with 22:00
                // to 07:00 and the clock at 23:00, the next check is delayed until 07:00.
                _stateFlow.update { it.copy(isDndMode = true) }
                triggerDndCheckJob(
                    TimeUtils.getScheduledTimestampDelay(
                        prefs.toHour,
                        prefs.toMinute
                    )
                )
            } else {
                // Outside the window the next check waits for the "from" time, when the mode
                // should switch on.
                _stateFlow.update { it.copy(isDndMode = false) }
                triggerDndCheckJob(
                    TimeUtils.getScheduledTimestampDelay(
                        prefs.fromHour,
                        prefs.fromMinute
                    )
                )
            }
        }
    }

    private fun triggerDndCheckJob(timeMillis: Long) {
        // Cancelling first keeps at most one boundary timer alive, even when preferences emit
        // repeatedly.
        dndJob?.cancel()
        dndJob = viewModelScope.launch {
            delay(timeMillis)
            // Preferences are re-read rather than reusing the captured ones, so edits made during
            // the delay take effect. This call also schedules the following boundary, forming a
            // chain.
            onDndSharedPreferencesChanged(bondAppPrefs.dnd.getDndSharedPreferences())
        }
    }
}
