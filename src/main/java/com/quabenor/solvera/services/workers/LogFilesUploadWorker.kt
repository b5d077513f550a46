/*
 * Uploads the app's log files to Firebase Storage for the signed-in user as background work.
 * startWork enqueues one unique one-time request under TAG that only runs with a network
 * connection. doWork then reads the log URIs from FileLogTree and passes them to
 * FirebaseStorageHelper. cancelWork removes the request by the same tag.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.bondcommon.helpers.FileLogTree
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LogFilesUploadWorker(context: Context, workerParameters: WorkerParameters) :
        CoroutineWorker(context, workerParameters) {

    companion object {
        val TAG: String? = LogFilesUploadWorker::class.simpleName
        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG!!)
        }

        fun startWork(context: Context) {
            Timber.d("Scheduling LogFilesUploadWorker")

            val constraints = Constraints.Builder().apply {
                setRequiredNetworkType(NetworkType.CONNECTED)
            }.build()

            val request =
                    OneTimeWorkRequest.Builder(LogFilesUploadWorker::class.java).apply {
                        addTag(TAG!!)
                        setConstraints(constraints)
                    }.build()

            // REPLACE cancels any pending or running request with this unique name and enqueues
            // the new one, so repeated calls leave a single upload queued.
            WorkManager.getInstance(context).enqueueUniqueWork(TAG!!, ExistingWorkPolicy.REPLACE, request)
        }
    }

    override suspend fun doWork(): Result {
        Timber.d("LogFilesUploadWorker::doWork")
        // With no signed-in user there is no uid to upload under, so the work ends as success and
        // WorkManager does not run it again.
        val firebaseUid = FirebaseAuth.getInstance().currentUser?.uid
                ?: return Result.success()

        return withContext(Dispatchers.IO) {
            val logFileUris = FileLogTree.getLogfileUris(applicationContext)!!
            // An empty list returns failure rather than retry, so WorkManager does not reschedule
            // this request.
            if (logFileUris.isEmpty()) {
                Timber.e("Log files not found!")
                return@withContext Result.failure()
            }

            try {
                FirebaseStorageHelper.uploadLogs(firebaseUid, logFileUris)
                Timber.d("LogFilesUploadWorker::createWork - success")
                Result.success()
            } catch (e: Throwable) {
                Timber.d("LogFilesUploadWorker::createWork error(retry)")
                Result.retry()
            }
        }
    }
}
