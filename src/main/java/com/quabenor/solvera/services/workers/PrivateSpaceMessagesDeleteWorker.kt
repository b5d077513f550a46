/*
 * Periodically deletes expired chat messages through ChatMessageRepository. startPeriodicWork
 * registers one unique periodic request under TAG, and WorkManager calls doWork on each interval.
 * cancelWork removes the request by the same tag.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quabenor.solvera.repository.ChatMessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The repository is a constructor argument, so this worker needs a WorkerFactory that supplies it;
 * the default factory passes only Context and WorkerParameters.
 */
class PrivateSpaceMessagesDeleteWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val chatMessageRepository: ChatMessageRepository,
) : CoroutineWorker(context, workerParams) {

    companion object {
        val TAG: String = PrivateSpaceMessagesDeleteWorker::class.simpleName!!
        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
        }

        fun startPeriodicWork(context: Context) {
            Timber.d("Scheduling PrivateSpaceMessagesDeleteWorker")

            val request =
                PeriodicWorkRequestBuilder<PrivateSpaceMessagesDeleteWorker>(3, TimeUnit.HOURS)
                    .addTag(TAG)
                    .build()

            // KEEP leaves an already scheduled request with this name untouched, so calling this
            // on every start does not reset the three-hour schedule.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }
    }

    override suspend fun doWork(): Result {
        Timber.d("PrivateSpaceMessagesDeleteWorker::createWork")
        return withContext(Dispatchers.IO) {
            try {
                chatMessageRepository.deleteExpiredMessages()
                Timber.d("PrivateSpaceMessagesDeleteWorker::createWork - success")
                Result.success()
            } catch (e: Throwable) {
                Timber.e(e, "PrivateSpaceMessagesDeleteWorker::createWork - error(retry)")
                Result.retry()
            }
        }
    }
}
