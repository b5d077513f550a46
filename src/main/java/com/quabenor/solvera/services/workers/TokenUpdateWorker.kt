/*
 * Refreshes the user's token in the background through WorkManager. startWork enqueues one
 * network-constrained, one-time request under a unique name equal to the class's simple name. A
 * later call replaces any request still pending under that name. doWork then calls the repository
 * on the IO dispatcher and asks for a retry on any thrown error. cancelWork cancels by that same
 * name, which is also the request's tag.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class TokenUpdateWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val userRepository: UserRepository
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        Timber.d("TokenUpdateWorker::createWork")
        return withContext(Dispatchers.IO) {
            try {
                userRepository.tryUpdateUserToken()
                Timber.d("TokenUpdateWorker::createWork - success")
                Result.success()
            } catch (e: Throwable) {
                Timber.e(e, "TokenUpdateWorker::createWork - error(retry)")
                // Catching Throwable turns any repository error into a retry, so WorkManager
                // reruns the job later with its backoff instead of ending it as failed.
                Result.retry()
            }
        }
    }

    companion object {
        val TAG = TokenUpdateWorker::class.simpleName

        fun startWork(context: Context) {
            Timber.d("Scheduling TokenUpdateWorker")

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val updateTokenWorker = OneTimeWorkRequest.Builder(TokenUpdateWorker::class.java)
                .addTag(TAG!!)
                .setConstraints(constraints)
                .build()

            // REPLACE cancels a queued or running request with the same unique name, so repeated
            // calls leave only the newest one.
            WorkManagerImpl.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, updateTokenWorker)

        }

        fun cancelWork(context: Context) {
            WorkManagerImpl.getInstance(context)
                .cancelAllWorkByTag(TAG!!)
        }


    }
}
