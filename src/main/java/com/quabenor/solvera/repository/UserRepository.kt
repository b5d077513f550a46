/*
 * Keeps the signed-in user's local database record in step with the bond and heart servers,
 * Firebase auth and messaging, and Firebase Storage for profile photos. Local edits to name,
 * colour and photo go to the DAO with isDirty set, and updateUserOnServer later pushes the pending
 * photo and then the profile, clearing the flag or scheduling UserUpdateWorker on failure.
 * syncUser goes the other way, pulling the server profile into the database and creating the
 * server record when the server answers 404. Most work runs on a private IO scope that callers
 * join or await.
 */
package com.quabenor.solvera.repository

import android.app.Application
import android.net.Uri
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.database.UserDao
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.solvera.helpers.FileUtils
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.models.OobeUser
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.models.toUserProfile
import com.quabenor.solvera.services.workers.TokenUpdateWorker
import com.quabenor.solvera.services.workers.UserUpdateWorker
import com.quabenor.heart.network.HeartApi
import device.TouchDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import requests.ParentalConsentRequest
import requests.UpdateTokenRequest
import app.user.UpdateUserRequest
import retrofit2.HttpException
import timber.log.Timber

class UserRepository(
    private val application: Application,
    val userDao: UserDao,
    private val bleBondPrefs: BleBondPrefs,
    val apiService: BondApi,
    private val heartApiService: HeartApi
) {
    private val ioDispatcher = Dispatchers.IO
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope. Jobs launched here are
     * not children of the caller, so cancelling a caller cancels only its join and not the
     * database write or network call.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * The Firebase user is used only as a trigger: signed-out nulls are dropped, and each
     * signed-in event switches to a fresh userDao.loadUser() flow, cancelling the previous one, so
     * collectors receive the database User rather than the Firebase user.
     */
    fun currentUserFlow(): Flow<User?> {
        val auth = FirebaseAuth.getInstance()
        // Emits the signed-in Firebase user on every auth state change
        return callbackFlow {
            // The listener cannot suspend, so trySend is used; its result is ignored.
            val listener = FirebaseAuth.AuthStateListener { firebaseAuth ->
                trySend(firebaseAuth.currentUser)
            }
            auth.addAuthStateListener(listener)
            // Keeps the flow open until the collector cancels, then unregisters the listener.
            awaitClose { auth.removeAuthStateListener(listener) }
        }
            .filterNotNull()
            .flatMapLatest { userDao.loadUser() }
    }

    /**
     * Reports failure as false instead of throwing, so deleteUser can stop at the first failed
     * server.
     */
    private suspend fun deleteUserOnBondServer(): Boolean {
        try {
            apiService.deleteUser()
        } catch (authError: Exception) {
            Timber.e("Delete user on bond server failed: $authError")
            return false
        }
        return true
    }

    private suspend fun deleteUserOnHeartServer(): Boolean {
        try {
            heartApiService.deleteUser()
        } catch (authError: Exception) {
            Timber.e(authError, "Delete user on heart server failed!")
            return false
        }
        return true
    }

    /**
     * deleteUser does not call this, so server deletion and local row removal are separate steps.
     */
    suspend fun deleteDatabaseUser(): Int = userDao.delete()

    // Deletes the user on both servers and logs out only if both deletions succeed
    suspend fun deleteUser(): Boolean = coroutineScope.async {
        // Heart deletion runs first; when bond deletion then fails, the result is false and the
        // heart deletion stays in place.
        if (!deleteUserOnHeartServer()) return@async false
        if (!deleteUserOnBondServer()) return@async false
        logoutUser()
        true
    }.await()

    suspend fun getCurrentUser(): User? = withContext(ioDispatcher) { userDao.get() }

    /**
     * Suspends on the messaging token Task. A null or blank token throws IllegalStateException
     * through error(), so every caller must be ready for an exception.
     */
    private suspend fun getFirebaseMessagingToken(): String = withContext(ioDispatcher) {
        val token = FirebaseMessaging.getInstance().token.await()
        if (token.isNullOrBlank()) {
            Timber.e("Error logging in: Firebase provided a null token")
            error("Firebase provided a null token")
        }
        token
    }

    /**
     * Unlike uploadUserParentalConsent, network and HTTP errors propagate to the caller here.
     */
    suspend fun hasParentalConsent(): Boolean = withContext(ioDispatcher) {
        apiService.getParentalConsentStatus().consented
    }

    /**
     * Returns quietly when there is no Firebase user or it has no email; exceptions from
     * updateUser are not caught and reach the caller.
     */
    private suspend fun tryUpdateUserOnServer(userProfile: UserProfile?) {
        withContext(ioDispatcher) {
            val firebaseUser = FirebaseAuth.getInstance().currentUser ?: return@withContext
            val email = firebaseUser.email ?: return@withContext
            // The when must cover every SolveRaGeneration. A null type sends no bond model.
            val bondModel = when (bleBondPrefs.solveRaDeviceType) {
                null -> null
                SolveRaGeneration.BT1 -> TouchDevice.BT1
                SolveRaGeneration.BT2 -> TouchDevice.BT2
                SolveRaGeneration.BTM -> TouchDevice.BTM
                SolveRaGeneration.BT4 -> TouchDevice.BT4
            }
            // A null profile sends the request without one, which is how syncUser registers a user
            // the server does not know.
            val apiProfile = userProfile?.let {
                app.profile.UserProfile(it.name, it.color, it.version, it.hasImage)
            }
            // Bond firmware falls back to an empty string, while heart firmware stays null when no
            // paired device version is stored.
            val request =
                UpdateUserRequest(false, "317", email, BleBondClient.getFirmwareVersionString(application.applicationContext).orEmpty(),
                    BleHeartPrefs(application).pairedDeviceFirmwareVersion?.toString(),
                    bondModel, apiProfile)
            apiService.updateUser(request)
        }
    }

    /**
     * The local photo file is deleted only after the storage call returns. If the upload throws,
     * the file and photoUriToUpload survive, so a scheduled retry can find them.
     */
    private suspend fun tryUpdateUserPhotoOnServer(photoUri: Uri, version: Int) {
        val firebaseUserId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        if (photoUri == FirebaseStorageHelper.DELETE_URI) {
            FirebaseStorageHelper.deleteImage(firebaseUserId)
        } else {
            FirebaseStorageHelper.uploadProfileImage(firebaseUserId, version, photoUri)
        }
        FileUtils.deleteFile(application, photoUri)
    }

    /**
     * A caller-supplied token is sent as is; only a null token triggers a fetch from Firebase
     * Messaging.
     */
    suspend fun tryUpdateUserToken(token: String? = null) {
        withContext(ioDispatcher) {
            if (FirebaseAuth.getInstance().currentUser == null) {
                Timber.w("Ignoring update user token, user not logged in.")
                return@withContext
            }

            var pair = token
            if (pair == null) {
                pair = getFirebaseMessagingToken()
            }

            val request = UpdateTokenRequest(pair)
            apiService.updateToken(request)
        }
    }

    /**
     * Does nothing when signed out. The photo is uploaded as version 1 to match the new profile's
     * version 1, and the local copy is then removed.
     */
    suspend fun saveOobeUser(oobeUser: OobeUser) {
        val firebaseUser = FirebaseAuth.getInstance().currentUser ?: return

        withContext(ioDispatcher) {
            val uri = oobeUser.photoUri
            if (!uri.isNullOrEmpty()) {
                FirebaseStorageHelper.uploadProfileImage(firebaseUser.uid, 1, Uri.parse(uri), Uri.EMPTY)
                FileUtils.deleteFile(application.applicationContext, Uri.parse(uri))
            }
            val up = UserProfile(name = oobeUser.name, color = 0, hasImage = !uri.isNullOrEmpty(), version = 1)
            tryUpdateUserOnServer(up)

            Timber.d("User profile uploaded.")
            // An existing local user keeps its other fields; otherwise a new one is built from the
            // Firebase user. photoUriToUpload is cleared and isDirty is false because the server
            // already has this profile.
            val user = getCurrentUser()
                ?: User(firebaseId = firebaseUser.uid, phoneNumber = firebaseUser.phoneNumber.orEmpty(), email = firebaseUser.email, userProfile = up)
            userDao.updateUser(user.copy(photoUriToUpload = null, userProfile = up, isDirty = false))
        }

    }

    fun logoutUser() {
        (application as SolveRaApplication).logoutUser()
    }

    /**
     * Throws IllegalStateException when signed out. The server profile replaces the local one;
     * errors other than 404 are rethrown and leave the database untouched.
     */
    suspend fun syncUser() {
        withContext(ioDispatcher) {
            val firebaseUser = FirebaseAuth.getInstance().currentUser ?: throw IllegalStateException()
            val user = try {
                val apiProfile = apiService.getUser().profile
                val up = apiProfile.toUserProfile()
                User(
                    phoneNumber = firebaseUser.phoneNumber.orEmpty(),
                    email = firebaseUser.email.orEmpty(),
                    firebaseId = firebaseUser.uid,
                    userProfile = up
                )
            } catch (e: Throwable) {
                if (e is HttpException && e.code() == HTTP_NOT_FOUND) {
                    Timber.d("User not found in server!")
                    // User exists in firebase but not here, upload it
                    tryUpdateUserOnServer(null)
                    // updateUserToken catches its own failures and schedules TokenUpdateWorker, so
                    // a token problem does not abort the sync.
                    updateUserToken(null)
                    val up = UserProfile()
                    User(
                        phoneNumber = firebaseUser.phoneNumber.orEmpty(),
                        email = firebaseUser.email.orEmpty(),
                        firebaseId = firebaseUser.uid,
                        userProfile = up
                    )
                } else {
                    throw e
                }
            }
            userDao.insert(user)
        }
    }

    /**
     * Launch plus join runs the write on the repository scope while the caller suspends until it
     * completes.
     */
    suspend fun updateUserVibration(vibration: Int, balanceLevel: Int) {
        coroutineScope.launch {
            userDao.updateVibration(vibration, balanceLevel)
        }.join()
    }

    /**
     * Does nothing when there is no local user. isDirty marks the change for updateUserOnServer to
     * push.
     */
    suspend fun updateUserName(newName: String) {
        coroutineScope.launch {
            val user = getCurrentUser() ?: return@launch
            val up = user.userProfile.copy(name = newName)
            userDao.updateUser(user.copy(userProfile = up, isDirty = true))
        }.join()
    }

    /**
     * Example: with profile version 3 and a pending photo, the photo is uploaded as version 4 and
     * resetPhotoUri(4, true) runs. DELETE_URI passes isUpload false. Any exception skips
     * resetDirty, so the user stays dirty and UserUpdateWorker is scheduled.
     */
    suspend fun updateUserOnServer() {
        coroutineScope.launch {
            try {
                val u = getCurrentUser() ?: return@launch
                val maybeMatchingUri = u.photoUriToUpload
                if (maybeMatchingUri != null && maybeMatchingUri != Uri.EMPTY) {
                    val isUpload = maybeMatchingUri != FirebaseStorageHelper.DELETE_URI
                    val newVersion = u.userProfile.version + 1
                    tryUpdateUserPhotoOnServer(maybeMatchingUri, newVersion)
                    userDao.resetPhotoUri(newVersion, isUpload)
                }
                // Re-read so the profile sent carries the version written by resetPhotoUri.
                val u2 = getCurrentUser() ?: return@launch
                tryUpdateUserOnServer(u2.userProfile)
                userDao.resetDirty()
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to update user on server!")
                UserUpdateWorker.startWork(application)
            }
        }.join()
    }

    suspend fun updateUserColor(newColor: Int) {
        coroutineScope.launch {
            // Update colour locally and mark the user dirty
            val u = getCurrentUser() ?: return@launch
            val up = u.userProfile.copy(color = newColor)
            userDao.updateUser(u.copy(userProfile = up, isDirty = true))
        }.join()
    }

    suspend fun updateUserPhoto(photoUri: Uri) {
        coroutineScope.launch {
            // Store the photo to upload locally and mark the user dirty
            val u = getCurrentUser() ?: return@launch
            userDao.updateUser(u.copy(photoUriToUpload = photoUri, isDirty = true))
        }.join()
    }

    /**
     * false means nothing changed: the user is signed out or Firebase has no email. true only
     * means the email was stored, because updateUserOnServer handles its own failures.
     */
    suspend fun updateUserEmail(): Boolean = withContext(ioDispatcher) {
        val firebaseUser = FirebaseAuth.getInstance().currentUser ?: return@withContext false
        userDao.updateEmail(firebaseUser.email ?: return@withContext false)
        updateUserOnServer()
        true
    }

    /**
     * Any exception, including a blank messaging token, schedules TokenUpdateWorker and is not
     * rethrown.
     */
    suspend fun updateUserToken(token: String? = null) {
        coroutineScope.launch {
            try {
                tryUpdateUserToken(token)
            } catch (e: Exception) {
                TokenUpdateWorker.startWork(application)
                Timber.e("Failed to update token...")
            }
        }.join()
    }

    /**
     * Same as the two-argument overload, but leaves the balance level out of the DAO call.
     */
    suspend fun updateUserVibration(vibration: Int) {
        coroutineScope.launch {
            userDao.updateVibration(vibration)
        }.join()
    }

    /**
     * Returns false on any exception and true once the request completes.
     */
    suspend fun uploadUserParentalConsent(
        firstName: String,
        lastName: String,
        europe: Boolean,
        email: String
    ): Boolean {
        val request = ParentalConsentRequest(firstName, lastName, europe, email)

        return withContext(ioDispatcher) {
            try {
                apiService.updateParentalConsent(request)
            } catch (ex: Exception) {
                Timber.e("Failed to upload user parental consent - $ex")
                return@withContext false
            }
            return@withContext true
        }
    }

    /**
     * Signs the user out when a freshly fetched messaging token equals [oldToken].
     */
    fun validateTokenRefresh(oldToken: String?) {

        // Not joined, so the function returns at once and errors are only logged. A null oldToken
        // never matches, because getFirebaseMessagingToken throws on a blank token.
        coroutineScope.launch {
            try {
                val freshToken = getFirebaseMessagingToken()

                if (freshToken == oldToken) {
                    Timber.d("Validate token refresh")
                    FirebaseAuth.getInstance().signOut()
                }

            } catch (e: Throwable) {
                Timber.e(e, "Validate token refresh error: ${e.message}")
            }
        }

    }

    companion object {
        /**
         * Compared with HttpException.code() in syncUser to detect a user that exists only in
         * Firebase.
         */
        private const val HTTP_NOT_FOUND = 404
    }
}
