/*
 * Builds Firebase Storage references for profile images, heartbeat memories and log files, and
 * runs their uploads and deletions as suspend functions on the IO dispatcher. Each path is a
 * folder constant, then the given id, then an item name, so calls that pass the same ids reach the
 * same object. Uploads await the put task and then a second request for the download URL. Deletes
 * swallow only the object-not-found error and rethrow anything else.
 */
package com.quabenor.solvera.helpers

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.FileInputStream

object FirebaseStorageHelper {
    private val ioDispatcher = Dispatchers.IO

    private const val STORAGE_REF_IMAGES = "images"
    val DELETE_URI: Uri = Uri.parse("bond://remove")
    private const val VERSION = "version"

    /**
     * Resolves images/<firebaseId>/profile, for example images/abc/profile for id abc;
     * uploadProfileImage and deleteImage both go through this path.
     */
    fun imgStorageRefFromFirebaseId(firebaseId: String): StorageReference{
        val sb = StringBuilder()
        sb.append(STORAGE_REF_IMAGES)
            .append("/")
            .append(firebaseId)
            .append("/")
            .append("profile")

        return FirebaseStorage.getInstance().reference.child(sb.toString())
    }

    /**
     * Same layout keyed by phone number, so the number 123 maps to images/123/profile.
     */
    fun imgStorageRefFromPhoneNumber(phoneNumber: String): StorageReference {
        val sb = StringBuilder()
        sb.append(STORAGE_REF_IMAGES)
                .append("/")
                .append(phoneNumber)
                .append("/")
                .append("profile")

            return FirebaseStorage.getInstance().reference.child(sb.toString())
    }

    /**
     * The uri must be non-null, or the !! throws before any upload starts.
     */
    suspend fun uploadProfileImage(firebaseId: String, version: Int, uri: Uri?, sessionUri: Uri? = null): Uri {
        val ref = imgStorageRefFromFirebaseId(firebaseId)
        return withContext(ioDispatcher) {
            // The stored version is one above the argument: passing 3 writes 4 into the metadata.
            val metadata = createMetadata(version + 1)
            // Uri.EMPTY means there is no upload session to resume
            ref.putFile(uri!!, metadata, if (sessionUri == Uri.EMPTY) null else sessionUri).await().storage.downloadUrl.await()

        }
    }

    /**
     * Firebase custom metadata values are strings, so the number is stored as text under the
     * version key.
     */
    private fun createMetadata(version: Int): StorageMetadata {
        val metadata = StorageMetadata.Builder()
        metadata.setCustomMetadata(VERSION, "$version")
        return metadata.build()
    }

    /**
     * A missing object counts as already deleted: ERROR_OBJECT_NOT_FOUND is logged and the call
     * returns normally.
     */
    suspend fun deleteImage(firebaseId: String) {
        val ref = imgStorageRefFromFirebaseId(firebaseId)
        withContext(ioDispatcher) {
            try {
                ref.delete().await()
            } catch (e: Exception) {
                if (getErrorCode(e) == StorageException.ERROR_OBJECT_NOT_FOUND) {
                    Timber.e("StorageException.ERROR_OBJECT_NOT_FOUND")
                } else {
                    throw e
                }
            }

        }
    }

    /**
     * Errors that are not a StorageException, and null, map to ERROR_UNKNOWN, so the delete
     * helpers rethrow them.
     */
    private fun getErrorCode(e: Exception?): Int {
        return (e as? StorageException)?.errorCode ?: StorageException.ERROR_UNKNOWN
    }

    private const val STORAGE_REF_MEMORIES = "memories"
    /**
     * Path is memories/<firebaseId>/<heartbeatId>, one object per heartbeat.
     */
    fun memoriesStorageRef(firebaseId: String, heartbeatId: String): StorageReference {
        return FirebaseStorage.getInstance().reference.child("$STORAGE_REF_MEMORIES/${firebaseId}/${heartbeatId}")
    }

    suspend fun deleteHeartMemory(firebaseId: String, heartbeatId: String) {
        val ref = memoriesStorageRef(firebaseId, heartbeatId)
        withContext(ioDispatcher) {
            try {
                ref.delete().await()
            } catch (e: Exception) {
                if (getErrorCode(e) == StorageException.ERROR_OBJECT_NOT_FOUND) {
                    Timber.e("StorageException.ERROR_OBJECT_NOT_FOUND")
                } else {
                    throw e
                }
            }

        }
    }

    /**
     * Unlike profile uploads, this sets no metadata and never resumes a session.
     */
    suspend fun uploadHeartMemory(firebaseId: String, heartbeatId: String, uri: Uri): Uri {
        val ref = memoriesStorageRef(firebaseId, heartbeatId)
        return withContext(ioDispatcher) {
            ref.putFile(uri).await().storage.downloadUrl.await()
        }
    }

    private const val STORAGE_REF_REGULAR_LOGS = "logs"
    private fun logStorageRef(firebaseId: String, fileName: String): StorageReference {
        return FirebaseStorage.getInstance().reference.child("$STORAGE_REF_REGULAR_LOGS/${firebaseId}/$fileName")
    }

    /**
     * Files upload one after another. The first failure is logged and rethrown, so later files are
     * skipped and earlier ones stay stored.
     */
    suspend fun uploadLogs(firebaseId: String, files: Array<File>) {
        withContext(ioDispatcher) {
            try {
                files.map {
                    uploadLog(firebaseId, it)
                }
            } catch (e: Exception) {
                Timber.e(e,"Error uploading logs to Firebase")
                throw e
            }
        }
    }
    /**
     * Objects take the local file name, so a later file with the same name overwrites the stored
     * one.
     */
    private suspend fun uploadLog(firebaseId: String, log: File): String {
        return withContext(ioDispatcher) {
            val uploadTask = logStorageRef(firebaseId, log.name).putStream(FileInputStream(log))
            uploadTask.await().storage.downloadUrl.await().toString()
        }
    }
}
