/*
 * Runs a one-off background job that asks BondRepository to update the settings of all partners,
 * scheduled through WorkManager. startWork builds constraints that require only a connected
 * network. It tags the request with the class's simple name and enqueues it as unique work under
 * that same name with KEEP, so repeated calls while a job is pending or running add nothing.
 * doWork performs the repository call on the IO dispatcher and turns any Exception into a retry.
 * cancelWork stops the job by the same tag.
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
import com.quabenor.solvera.repository.BondRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserSettingsWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val bondRepository: BondRepository
) : CoroutineWorker(context, workerParameters) {

    /**
     * A normal return from updateAllPartnersSettings gives success; any Exception becomes
     * Result.retry, so WorkManager runs the job again later instead of dropping it.
     */
    override suspend fun doWork(): Result {
        Timber.d("UserSettingsWorker::createWork")
        return withContext(Dispatchers.IO) {
            try {
                bondRepository.updateAllPartnersSettings()
                Timber.d("UserSettingsWorker - success")
                Result.success()
            } catch (e: Exception) {
                Timber.e(e, "UserSettingsWorker - error(retry)")
                Result.retry()
            }
        }
    }

    companion object {
        /**
         * Serves as both the request tag and the unique work name, so startWork and cancelWork
         * must keep using this same value to find the same job.
         */
        val TAG = UserSettingsWorker::class.simpleName

        fun startWork(context: Context) {
            Timber.d("Scheduling TokenUpdateWorker")
            // Only a connected network is required; both content trigger delays stay at -1 and the
            // trigger set is empty on either SDK branch, so no content URI change starts the job.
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
            val userUpdateWorkRequest = OneTimeWorkRequest.Builder(UserSettingsWorker::class.java)
                .addTag(TAG!!)
                .setConstraints(constraints)
                .build()
            // With KEEP, an unfinished job already queued under this name wins and the new request
            // is discarded.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.KEEP,
                    userUpdateWorkRequest
                )
        }

        /**
         * Works because the tag equals the unique name used when enqueuing, so it reaches the
         * request built by startWork.
         */
        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG!!)
        }
    }
}
