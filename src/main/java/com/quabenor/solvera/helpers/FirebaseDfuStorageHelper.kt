package com.quabenor.solvera.helpers

import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Object helper for generating Firebase Storage references
 * for the dfu logs.
 * */
object FirebaseDfuStorageHelper {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    private const val STORAGE_REF_DFU_LOGS = "dfu_logs"

    internal fun dfuLogStorageRef(firebaseId: String, fileName: String)
        = FirebaseStorage.getInstance().reference
            .child("${STORAGE_REF_DFU_LOGS}/${firebaseId}/${fileName}")

    internal suspend fun uploadLog(firebaseId: String, file: File): String
            = withContext(ioDispatcher) {
            // Opening the file throws FileNotFoundException before any upload starts if the file
            // is missing.
            val logStream = FileInputStream(file)
            // After the upload finishes, the download URL is fetched from the uploaded object's
            // reference.
            val uploadTask = dfuLogStorageRef(firebaseId, file.name)
                .putStream(logStream)

            // Get the download Uri of the uploaded dfu log
            uploadTask.await()
                .storage.downloadUrl
                .await()
                .toString()
    }

    suspend fun uploadLogs(firebaseId: String, files: Array<File>) {
        withContext(ioDispatcher) {
            try {
                // The URLs returned by uploadLog are collected but then discarded.
                files.map { file ->
                    uploadLog(firebaseId, file)
                }
            } catch (e: Throwable) {
                Timber.e(e, "Error uploading dfu logs to Firebase")
                throw e
            }
        }
    }

}
