/*
 * Schedules a one-off WorkManager job named after the class that needs a connected network. As
 * written, doWork returns Result.success on the IO dispatcher without reading userRepository.
 * startWork enqueues unique work with REPLACE, so each call cancels any pending or running job of
 * this name and queues a new one. cancelWork removes the job by the same tag.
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
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserWeatherUpdateWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val userRepository: UserRepository
) : CoroutineWorker(context, workerParameters) {

    /**
     * The only statement in the try is Result.success(), so the retry branch is reached only if
     * something thrown there escapes.
     */
    override suspend fun doWork(): Result {
        Timber.d("WeatherUpdateWorker::createWork")
        return withContext(Dispatchers.IO) {
            try {
                Result.success()
            } catch (e: Throwable) {
                Timber.e(e, "UserWeatherUpdateWorker::createWork - error(retry): ${e.message}")
                Result.retry()
            }
        }
    }

    companion object {
        /**
         * A nullable String; the !! at each use assumes the simple name exists, and the same value
         * serves as tag and unique name.
         */
        val TAG = UserWeatherUpdateWorker::class.simpleName

        fun startWork(context: Context) {
            Timber.d("Scheduling WeatherUpdateWorker")
            // Requires a connected network only; the empty trigger set and -1 delays mean no
            // content URI starts the job.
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
            val updateWorkRequest = OneTimeWorkRequest.Builder(UserWeatherUpdateWorker::class.java)
                .addTag(TAG!!)
                .setConstraints(constraints)
                .build()
            // REPLACE differs from the other workers' KEEP: a new call cancels the existing
            // unfinished job and enqueues this request in its place.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    updateWorkRequest
                )
        }

        /**
         * Matches the tag added in startWork, so it cancels the job enqueued there.
         */
        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG!!)
        }
    }
}
