/*
 * Sends the stored location-sharing flag to the user details repository. It can run every seven
 * days as unique periodic work or on demand as unique one-time work, and both need a connected
 * network. doWork reads the flag from preferences when the job runs, not when it is scheduled, so
 * the value sent is whatever is stored at execution time. A missing signed-in user or an Exception
 * from the send ends the run with failure. The periodic and one-time requests use different tags
 * and unique names, so cancelling one kind leaves the other in place.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.repository.UserDetailsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class SharingFlagWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val userDetailsRepository: UserDetailsRepository,
    private val bondAppPrefs: BondAppPrefs
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        FirebaseAuth.getInstance().currentUser ?: return Result.failure()

        return withContext(Dispatchers.IO) {
            try {
                // The preference is read here, inside the run, so a value changed after scheduling
                // is the one that gets sent.
                userDetailsRepository.sendUserSharing(bondAppPrefs.location.sharingEnabled)
                Result.success()
            } catch (exception: Exception) {
                return@withContext Result.failure()
            }
        }
    }

    companion object {
        private const val TAG = "SharingFlagWorker"
        /**
         * This gives the value "SharingFlagWorker:OneTime". Tags match as exact strings, so
         * cancelAllWorkByTag(TAG) in cancelPeriodicWork does not reach one-time requests.
         */
        private val ONE_TIME_TAG = TAG + ":OneTime"

        fun startPeriodicWork(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = PeriodicWorkRequestBuilder<SharingFlagWorker>(
                7,
                TimeUnit.DAYS
            ).addTag(TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
                .build()

            // KEEP leaves an existing periodic schedule untouched, so calling this again, for
            // example on every start, does not reset the seven-day interval.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }

        /**
         * This cancels only work tagged with TAG, which is the periodic request; one-time requests
         * carry ONE_TIME_TAG.
         */
        fun cancelPeriodicWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
        }

        fun startWork(context: Context) {

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequestBuilder<SharingFlagWorker>()
                .addTag(ONE_TIME_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
                .build()

            // REPLACE supersedes any pending or running request, so the latest preference is
            // always sent.
            WorkManager.getInstance(context).enqueueUniqueWork(
                ONE_TIME_TAG,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

        /**
         * This cancels only requests tagged with ONE_TIME_TAG, so the periodic schedule keeps
         * running.
         */
        fun cancelUniqueWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(ONE_TIME_TAG)
        }
    }
}
