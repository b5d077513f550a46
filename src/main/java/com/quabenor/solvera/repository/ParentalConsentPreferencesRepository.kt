/*
 * Stores a user's parental consent data (consent state, parent name, last name and email, and a
 * birthday) in a preferences DataStore and exposes part of it as a flow. Each save method writes
 * one key in its own edit transaction, and clear removes every key at once. The flow maps the
 * stored strings into a ParentalConsentPreferences snapshot and emits it again whenever the store
 * changes. The companion decides whether a birth date counts as under age, using a threshold that
 * depends on isEurope.
 */
package com.quabenor.solvera.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.io.IOException

class ParentalConsentPreferencesRepository(
    val context: Context,
) {

    /**
     * Every read, save and clear in this class goes through this one store, named "parental".
     */
    private val Context.parentalDataStore: DataStore<Preferences> by preferencesDataStore(name = "parental")

    /**
     * Parent fields are null when they were never saved or after clear.
     */
    data class ParentalConsentPreferences(
        val parentalConsentState: ParentalConsentState,
        val parentName: String?,
        val parentLastName: String?,
        val parentEmail: String?
    )

    /**
     * All values are stored as strings: the state as its enum name and the birthday as ISO date
     * text. These key names are what is persisted, so renaming one leaves values saved under the
     * old name unread.
     */
    object PreferenceKeys {
        val BIRTHDAY_DATE = stringPreferencesKey("BirthdayDate")
        val PARENT_NAME = stringPreferencesKey("ParentName")
        val PARENT_LAST_NAME = stringPreferencesKey("ParentLastName")
        val PARENT_EMAIL = stringPreferencesKey("ParentEmail")
        val PARENTAL_STATE = stringPreferencesKey("ParentalState")
    }

    /**
     * After this, the flow emits UNKNOWN state with null parent fields.
     */
    suspend fun clear() {
        context.parentalDataStore.edit {
            it.clear()
        }
    }

    /**
     * The birthday is written but not included in the snapshot. A missing state maps to UNKNOWN. A
     * stored name that matches no constant makes valueOf throw. Because catch sits before map,
     * that exception reaches the collector.
     */
    val parentalConsentPreferencesFlow: Flow<ParentalConsentPreferences> = context.parentalDataStore.data
        .catch { exception ->
            // A read failure yields empty preferences instead of ending the flow
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            val state =
                preferences[PreferenceKeys.PARENTAL_STATE]?.let { ParentalConsentState.valueOf(it) }
                    ?: ParentalConsentState.UNKNOWN

            ParentalConsentPreferences(
                parentalConsentState = state,
                parentName = preferences[PreferenceKeys.PARENT_NAME],
                parentLastName = preferences[PreferenceKeys.PARENT_LAST_NAME],
                parentEmail = preferences[PreferenceKeys.PARENT_EMAIL],
            )
        }

    /**
     * The date is stored as ISO_LOCAL_DATE text, so 5 March 2010 becomes "2010-03-05".
     */
    suspend fun saveBirthdayDate(
        date: LocalDate,
    ) {
        context.parentalDataStore.edit { preferences ->
            preferences[PreferenceKeys.BIRTHDAY_DATE] = DateTimeFormatter.ISO_LOCAL_DATE.format(date)
        }
    }

    suspend fun saveParentName(name: String) {
        context.parentalDataStore.edit { preferences ->
            preferences[PreferenceKeys.PARENT_NAME] = name
        }
    }

    suspend fun saveParentLastName(lastName: String) {
        context.parentalDataStore.edit { preferences ->
            preferences[PreferenceKeys.PARENT_LAST_NAME] = lastName
        }
    }

    suspend fun saveParentEmail(email: String) {
        context.parentalDataStore.edit { preferences ->
            preferences[PreferenceKeys.PARENT_EMAIL] = email
        }
    }

    /**
     * The state is stored by its constant name so that valueOf in the flow can read it back.
     * Renaming a constant would make older stored values fail to parse.
     */
    suspend fun saveParentalConsentState(state: ParentalConsentState) {
        context.parentalDataStore.edit { preferences ->
            preferences[PreferenceKeys.PARENTAL_STATE] = state.name
        }
    }

    companion object {

        private const val UNDER_13_AGE = 13

        private const val UNDER_16_AGE = 16

        private val UNDER_13_COUNTRY_CODES = arrayOf(1)

        /**
         * The threshold is 16 when isEurope is true and 13 otherwise. The comparison is strict, so
         * exactly reaching the threshold is not under age. For example, if DateUtils.yearSince
         * yields 14, the result is true in the Europe branch and false in the other.
         */
        fun isUnderAge(birthdayDate: LocalDate):Boolean {
            val year = DateUtils.yearSince(birthdayDate)

            val isEurope = isEurope()
            val isUnderAge = if (isEurope) {
                year < UNDER_16_AGE
            } else {
                year < UNDER_13_AGE
            }
            return isUnderAge
        }

        fun isEurope(): Boolean {
            return false
        }
    }

}
