/*
 * Uploads the app's log files to Firebase storage for the signed-in Firebase user, as one-time
 * work that waits for a network connection. doWork reads the user's uid and collects the log file
 * URIs from FileLogTree on the IO dispatcher. It then hands both to FirebaseDfuStorageHelper. The
 * companion enqueues the work under one unique name, so a new request replaces any pending upload,
 * and cancels it by that name.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.bondcommon.helpers.FileLogTree
import com.quabenor.solvera.helpers.FirebaseDfuStorageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DfuLogFilesUploadWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        Timber.d("DfuLogFilesUploadWorker::doWork")

        val user = FirebaseAuth.getInstance().currentUser
        // Without a signed-in user there is no uid to upload under, so the work ends as success,
        // which means nothing is uploaded and no retry is scheduled.
        val uid = user?.uid ?: return Result.success()

        return withContext(Dispatchers.IO) {
            val files = FileLogTree.getLogfileUris(applicationContext)!!
            return@withContext if (files.isNotEmpty()) {
                // Any throwable from the upload counts as temporary and leads to a retry, so
                // uploads that keep failing are attempted again with backoff.
                try {
                    FirebaseDfuStorageHelper.uploadLogs(uid, files)
                    Timber.d("DfuLogFilesUploadWorker::createWork - success")
                    Result.success()
                } catch (e: Throwable) {
                    Timber.d("DfuLogFilesUploadWorker::createWork error(retry)")
                    Result.retry()
                }
            } else {
                Timber.e("Log files not found!")
                Result.failure()
            }
        }
    }

    companion object {
        /**
         * simpleName is nullable, so each use of TAG below needs the !! assertion.
         */
        val TAG = DfuLogFilesUploadWorker::class.simpleName

        fun startWork(context: Context) {
            Timber.d("Scheduling DfuLogFilesUploadWorker")
            val request = OneTimeWorkRequest
                    .Builder(DfuLogFilesUploadWorker::class.java)
                    .addTag(TAG!!)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()



            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TAG!!)
        }
    }
}
