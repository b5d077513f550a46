/*
 * Stores and fetches per-user byte payloads in Firebase Storage at crypto/<firebaseId>/<filename>.
 * Both transfer functions build that path through getCryptoStorageReference, start a task and
 * suspend until it finishes, so callers get either the completed snapshot or an exception.
 */
package com.quabenor.solvera.helpers

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.StreamDownloadTask
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.tasks.await

object FirebaseCryptoStorageHelper {
    const val STORAGE_REF_CRYPTO_STORAGE = "crypto"

    fun getCryptoStorageReference(firebaseId: String, filename: String): StorageReference  {
        return FirebaseStorage.getInstance()
            .reference
            .child("${STORAGE_REF_CRYPTO_STORAGE}/${firebaseId}/${filename}")
    }

    private fun cancelCurrentDownloads(storageReference: StorageReference) {
        storageReference.activeDownloadTasks.forEach { it.cancel() }
    }

    private fun cancelCurrentUploads(storageReference: StorageReference) {
        storageReference.activeUploadTasks.forEach { it.cancel() }
    }

    suspend fun downloadBytes(firebaseId: String, filename: String): StreamDownloadTask.TaskSnapshot {
        val ref = getCryptoStorageReference(firebaseId, filename)

        // await suspends until the stream task completes and throws if it fails; the returned
        // snapshot carries the download stream.
        val task = ref.stream
        return task.await()
    }

    suspend fun uploadBytes(firebaseId: String, filename: String, data: ByteArray): UploadTask.TaskSnapshot {
        val ref = getCryptoStorageReference(firebaseId, filename)

        // The whole array is wrapped in an in-memory stream and uploaded to that path, replacing
        // any object already stored there.
        val task = ref.putStream(data.inputStream())
        return task.await()
    }
}
