/*
 * Uploads and downloads gallery images through the Firebase Storage references held by a
 * GalleryStorageInfo, suspending on the I/O dispatcher until each task completes. Both transfers
 * reject a blank filename before touching storage. A download that fails because the object is
 * missing is retried once against the alternative reference, if there is one.
 */
package com.quabenor.solvera.helpers

import android.net.Uri
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class GalleryStorageHelper {

    companion object {

        private val ioDispatcher = Dispatchers.IO

        /**
         * Returns the stored object's name from the upload snapshot's metadata, or null when the
         * snapshot has no metadata; upload failures surface as exceptions from await.
         */
        suspend fun uploadGalleryImage(imageData: ByteArray?, info: GalleryStorageInfo): String? {
            if (info.filename.isBlank()) {
                throw IllegalArgumentException("Upload failed: filename is empty")
            }
            val storageReference = info.storageReference
            return withContext(ioDispatcher) {
                // Upload the bytes to the storage reference
                val uploadSnapshot = storageReference
                    .putBytes(imageData)
                    .await()

                uploadSnapshot.metadata?.name
            }
        }

        /**
         * Writes the object to destinationUri. If the primary reference fails with
         * ERROR_OBJECT_NOT_FOUND, it tries alternativeReference instead; when that is null, the
         * original exception is rethrown, and any failure of the retry propagates to the caller.
         */
        suspend fun downloadGalleryImage(destinationUri: Uri, info: GalleryStorageInfo) {
            if (info.filename.isBlank()) {
                throw IllegalArgumentException("Upload failed: filename is empty")
            }
            try {
                withContext(ioDispatcher) {
                    info.run {
                        storageReference
                            .getFile(destinationUri)
                            .await()
                    }
                }
            } catch (e: StorageException) {
                // Only a missing object triggers the retry; any other StorageException is
                // rethrown.
                if (e.errorCode != StorageException.ERROR_OBJECT_NOT_FOUND) {
                    throw e // Rethrow if it's not the error we want.
                }

                Timber.d("Retrying using alternative reference!")
                // The retry runs in the caller's context, not inside the withContext block above.
                info.alternativeReference?.run {
                    this.getFile(destinationUri)
                        .await()
                } ?: run {
                    throw e
                }
            }
        }

        /**
         * Cancels every upload task still active on the given reference.
         */
        private fun cancelCurrentUploads(storageReference: StorageReference) {
            storageReference.activeUploadTasks.forEach { uploadTask: UploadTask -> uploadTask.cancel() }
        }

        private fun cancelCurrentDownloads(storageReference: StorageReference) {
            storageReference.activeDownloadTasks.forEach { downloadTask -> downloadTask.cancel() }
        }
    }
}
