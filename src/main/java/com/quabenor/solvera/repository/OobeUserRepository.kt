/*
 * Persists a single OobeUser in the oobeUser.json DataStore, changed through suspend updates and
 * read through a flow that tolerates read errors.
 */
package com.quabenor.solvera.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.quabenor.solvera.models.OobeUser
import com.quabenor.solvera.models.OobeUserStoreSerializer
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class OobeUserRepository(val context: Context) {

    private val Context.oobeUserdataStore: DataStore<OobeUser> by dataStore(
        "oobeUser.json", OobeUserStoreSerializer
    )

    /**
     * Writes a default OobeUser over the stored one.
     */
    suspend fun clear() {
        context.oobeUserdataStore.updateData { OobeUser() }
    }

    /**
     * Replaces the whole record, so the stored name and photo are not carried over.
     */
    suspend fun reset(newFirebaseId: String) {
        context.oobeUserdataStore.updateData { OobeUser(newFirebaseId) }
    }

    /**
     * copy keeps every field of the current record except name.
     */
    suspend fun updateName(newName: String) {
        context.oobeUserdataStore.updateData {
            it.copy(name = newName)
        }
    }

    suspend fun updatePhotoUri(newPhotoUri: String) {
        context.oobeUserdataStore.updateData {
            it.copy(photoUri = newPhotoUri)
        }
    }

    /**
     * An IOException while reading yields OobeUser("") instead of an error; any other exception
     * still ends the flow.
     */
    val oobeFlow: Flow<OobeUser> = context.oobeUserdataStore.data
        .catch { exception ->
            // dataStore.data throws an IOException when an error is encountered when reading data
            if (exception is IOException) {
                Timber.e(exception, "Error reading sort order preferences.")
                emit(OobeUser(""))
            } else {
                throw exception
            }
        }

    companion object {
    }
}
