/*
 * Stores the progress of four tutorials in a Preferences DataStore file named "tutorials" and
 * exposes it as a flow. Reads turn each string key into a TutorialState, falling back to ENABLED
 * when a key is absent. Writes go through saveState, which only replaces a stored state with one
 * of a higher level.
 */
package com.quabenor.solvera.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException

class TutorialPreferencesRepository(val context: Context) {
    private val Context.tutorialDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "tutorials"
    )

    /**
     * Values are stored as enum names, not levels, so renaming a TutorialState constant changes
     * what can be read back.
     */
    object StateKeys {
        val WAKE_UP_STATE = stringPreferencesKey("WakeUpState")
        val SEND_TOUCH_STATE = stringPreferencesKey("SendTouchState")
        val KEEP_CLOSE_STATE = stringPreferencesKey("KeepCloseState")
        val LETS_TRAIN_STATE = stringPreferencesKey("LetsTrainState")
    }

    data class TutorialPreferences(
        val wakeUpState: TutorialState,
        val sendTouchState: TutorialState,
        val keepCloseState: TutorialState,
        val letsTrainState: TutorialState,
    )

    /**
     * An IOException while reading is replaced by empty preferences, so the map below yields
     * ENABLED for all four tutorials; any other exception still reaches the collector. A stored
     * string that is not an enum name makes valueOf throw.
     */
    val tutorialPreferencesFlow = context.tutorialDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { tutorialPreferences ->
            TutorialPreferences(
                wakeUpState = TutorialState.valueOf(
                    tutorialPreferences[StateKeys.WAKE_UP_STATE] ?: TutorialState.ENABLED.name
                ),
                sendTouchState = TutorialState.valueOf(
                    tutorialPreferences[StateKeys.SEND_TOUCH_STATE] ?: TutorialState.ENABLED.name
                ),
                keepCloseState = TutorialState.valueOf(
                    tutorialPreferences[StateKeys.KEEP_CLOSE_STATE] ?: TutorialState.ENABLED.name
                ),
                letsTrainState = TutorialState.valueOf(
                    tutorialPreferences[StateKeys.LETS_TRAIN_STATE] ?: TutorialState.ENABLED.name
                ),
            )
        }

    private suspend fun saveState(key: Preferences.Key<String>, state: TutorialState) {
        context.tutorialDataStore.edit {
            val currentState = TutorialState.valueOf(it[key] ?: TutorialState.ENABLED.name)
            // For example, with IN_PROGRESS (2) stored, saving ENABLED (1) or IN_PROGRESS returns
            // here without writing, while DONE (3) is written. A missing key counts as ENABLED, so
            // saving ENABLED on a fresh key writes nothing.
            if (currentState.level >= state.level) return@edit
            it[key] = state.name
        }
    }

    /**
     * Each public saver may leave the stored value unchanged, because saveState skips
     * non-advancing states.
     */
    suspend fun saveWakeUpStateIfNeeded(state: TutorialState) {
        saveState(StateKeys.WAKE_UP_STATE, state)
    }

    suspend fun saveSendTouchStateIfNeeded(state: TutorialState) {
        saveState(StateKeys.SEND_TOUCH_STATE, state)
    }

    suspend fun saveKeepCloseStateIfNeeded(state: TutorialState) {
        saveState(StateKeys.KEEP_CLOSE_STATE, state)
    }

    suspend fun saveLetsTrainStateIfNeeded(state: TutorialState) {
        saveState(StateKeys.LETS_TRAIN_STATE, state)
    }

}
