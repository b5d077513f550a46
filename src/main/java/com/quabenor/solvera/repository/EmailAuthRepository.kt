/*
 * Keeps one pending email address in a preferences DataStore named emailAuth and shows it as a
 * flow that emits null when nothing is saved. Saving replaces the single key and clearing removes
 * it, and each change reaches collectors of emailAuthFlow.
 */
package com.quabenor.solvera.repository

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class EmailAuthRepository constructor(val context: Context) {

    private val Context.emailAuthDataStore by preferencesDataStore("emailAuth")

    object PreferenceKeys {
        val PENDING_EMAIL_ADDRESS = stringPreferencesKey("PendingEmailAddress")
    }

    /**
     * A read IOException turns into empty preferences, so collectors get null instead of an error;
     * any other exception ends the flow.
     */
    val emailAuthFlow: Flow<String?> = context.emailAuthDataStore.data
        .catch { exception ->
            // dataStore.data throws an IOException when an error is encountered when reading data.
            // When that happens, we emit the empty preferences.
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                // rethrow all other exceptions
                throw exception
            }
        }
        .map { prefs ->
            prefs[EmailAuthRepository.PreferenceKeys.PENDING_EMAIL_ADDRESS]
        }

    /**
     * Clearing when no address is stored leaves the store unchanged.
     */
    suspend fun clearPendingEmailAddress() {
        context.emailAuthDataStore.edit { prefs ->
            prefs.remove(EmailAuthRepository.PreferenceKeys.PENDING_EMAIL_ADDRESS)
        }
    }

    /**
     * A new address overwrites any earlier one under the same key.
     */
    suspend fun savePendingEmailAddress(emailAddress: String) {
        context.emailAuthDataStore.edit { prefs ->
            prefs[EmailAuthRepository.PreferenceKeys.PENDING_EMAIL_ADDRESS] = emailAddress
        }
    }
}
