/*
 * Keeps the rate-app prompt state in a Preferences DataStore: a reminder timestamp in epoch
 * millis, a show count and a needed flag. Reads go through appRatePreferencesFlow, which fills in
 * defaults and writes them back while the timestamp key is missing. Each call to
 * updateCountAndTimestamp bumps the count and sets the timestamp to now minus 7 days, then now
 * minus 14 days, and to Long.MAX_VALUE from the third call on.
 */
package com.quabenor.solvera.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import java.io.IOException

class AppRatePreferencesRepository(val context: Context) {

    object RateAppKeys {
        val APP_REMINDER_TIMESTAMP = longPreferencesKey("RateAppReminderTimestamp")
        val APP_SHOW_COUNT = intPreferencesKey("RateAppShowCount")
        val RATE_APP_NEEDED = booleanPreferencesKey("RateAppNeeded")
    }

    data class AppRatePreferences(
        val lastTimestamp: Long,
        val count: Int,
        val rateNeeded: Boolean
    )

    /**
     * Backed by the RATE_APP file; on first access the SharedPreferences file of the same name is
     * migrated into it.
     */
    private val Context.appRatedataStore: DataStore<Preferences> by preferencesDataStore(
        name = RATE_APP_PREFERENCES_NAME,
        produceMigrations = { context ->
            listOf(SharedPreferencesMigration(context, RATE_APP_PREFERENCES_NAME))
        }
    )

    val appRatePreferencesFlow: Flow<AppRatePreferences> = context.appRatedataStore.data
        .catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }
        .map { preferences ->
            val reminderTimestamp =
                preferences[RateAppKeys.APP_REMINDER_TIMESTAMP]
                    ?: Instant.now().minus(
                        FIRST_REMINDER_DAYS_LEFT, ChronoUnit.DAYS
                    ).toEpochMilli()
            val showCount = preferences[RateAppKeys.APP_SHOW_COUNT] ?: 0
            val rateAppNeeded = preferences[RateAppKeys.RATE_APP_NEEDED] ?: true

            // Tests the raw key, not the defaulted value, so defaults are written only while the
            // key is absent; the write makes data emit again with the key present.
            if (preferences[RateAppKeys.APP_REMINDER_TIMESTAMP] == null) {
                initialize(reminderTimestamp, showCount, rateAppNeeded)
            }
            AppRatePreferences(reminderTimestamp, showCount, rateAppNeeded)
        }

    /**
     * Overwrites all three keys in one edit.
     */
    suspend fun initialize(
        timestamp: Long,
        count: Int,
        rateNeeded: Boolean
    ) {
        context.appRatedataStore.edit { preferences ->
            preferences[RateAppKeys.APP_SHOW_COUNT] = count
            preferences[RateAppKeys.APP_REMINDER_TIMESTAMP] = timestamp
            preferences[RateAppKeys.RATE_APP_NEEDED] = rateNeeded
        }
    }

    suspend fun updateCountAndTimestamp() {
        // edit reads and writes inside one transaction, so the increment uses the current stored
        // count.
        context.appRatedataStore.edit { preferences ->
            val currentShowCount = preferences[RateAppKeys.APP_SHOW_COUNT] ?: 0
            val reminderTimeStamp: Long = when (currentShowCount) {
                0 -> {
                    Instant.now().minus(
                        SECOND_REMINDER_DAYS_LEFT, ChronoUnit.DAYS
                    ).toEpochMilli()
                }

                1 -> {
                    Instant.now().minus(
                        REMAINING_REMINDERS_DAYS_LEFT, ChronoUnit.DAYS
                    ).toEpochMilli()
                }

                else -> {
                    // Never show again using Long.MAX_VALUE
                    Long.MAX_VALUE
                }
            }

            // RATE_APP_NEEDED is left untouched here.
            preferences[RateAppKeys.APP_SHOW_COUNT] = currentShowCount + 1
            preferences[RateAppKeys.APP_REMINDER_TIMESTAMP] = reminderTimeStamp
        }
    }

    companion object {
        const val FIRST_REMINDER_DAYS_LEFT = 3L
        const val SECOND_REMINDER_DAYS_LEFT = 7L
        const val REMAINING_REMINDERS_DAYS_LEFT = 14L

        private const val RATE_APP_PREFERENCES_NAME = "RATE_APP"
    }
}
