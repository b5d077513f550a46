/*
 * Sends the current user's data to the server through UserRepository.updateUserOnServer in a
 * one-off WorkManager job. The job acts only while FirebaseAuth has a signed-in user. doWork runs
 * on the IO dispatcher. A missing user ends the job with a final failure, while any Throwable from
 * the update leads to a retry. startWork requires a connected network and enqueues unique work
 * with KEEP under the name from getTAG, which is also the request tag. cancelWork cancels by that
 * tag.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.Constraints.ContentUriTrigger
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserUpdateWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val userRepository: UserRepository
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        Timber.d("UserUpdateWorker::createWork")
        return withContext(Dispatchers.IO) {
            try {
                // Checked before the server call: with no signed-in user the job returns failure,
                // which WorkManager does not retry, so a new startWork call is needed once someone
                // signs in.
                val firebaseUser = FirebaseAuth.getInstance().currentUser
                if (firebaseUser == null) {
                    Timber.e("Update user job, firebase user is null! Stopping job.")
                    return@withContext Result.failure()
                }
                userRepository.updateUserOnServer()
                Timber.d("UserUpdateWorker::createWork - success")
                Result.success()
            } catch (e: Throwable) {
                Timber.d("UserUpdateWorker::createWork - error(retry)")
                Result.retry()
            }
        }
    }

    companion object {
        /**
         * The non-null assertion holds because a named class always has a simple name; the value
         * is the class name itself.
         */
        private val TAG = UserUpdateWorker::class.simpleName!!

        fun getTAG(): String {
            return TAG
        }

        /**
         * Can be called repeatedly; each call builds a fresh request, but only the first
         * unfinished one is kept.
         */
        fun startWork(context: Context) {
            Timber.d("Scheduling UserUpdateWorker")
            val constraints = Constraints(
                requiredNetworkType = NetworkType.CONNECTED,
                requiresCharging = false,
                requiresDeviceIdle = false,
                requiresBatteryNotLow = false,
                requiresStorageNotLow = false,
                contentTriggerUpdateDelayMillis = -1L,
                contentTriggerMaxDelayMillis = -1L,
                contentUriTriggers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) emptySet<ContentUriTrigger>().toSet() else emptySet()
            )
            val updateWorkRequest = OneTimeWorkRequest.Builder(UserUpdateWorker::class.java)
                .addTag(getTAG())
                .setConstraints(constraints)
                .build()
            // With KEEP, a pending or running job under this name stays and this request is
            // dropped.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    getTAG(),
                    ExistingWorkPolicy.KEEP,
                    updateWorkRequest
                )
        }

        /**
         * Relies on getTAG matching the tag added in startWork.
         */
        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(getTAG())
        }
    }
}
