/*
 * Resets the stored user profile once the device has network, as one WorkManager job that the
 * companion enqueues and doWork runs. startWork writes the phone number and profile version under
 * the same input keys that doWork reads, so the two must stay in step. The class-name string
 * serves as both the unique work name and the tag that cancelWork uses.
 */
package com.quabenor.solvera.services.workers

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quabenor.solvera.repository.UserRepository
import dagger.android.HasAndroidInjector
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Worker that waits for network connectivity and then resets the user profile in the database.
 *
 * @param context System-supplied Android context
 * @param workerParameters Input/output parameter used by WorkerManager
 */
class ResetProfileWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    companion object {

        /**
         * simpleName is non-null for this named class, which the !! below relies on.
         */
        val TAG = ResetProfileWorker::class.simpleName

        /**
         * Used to schedule work in WorkManager with [phoneNumber] and [profileVersion] passed to work.
         */
        fun startWork(context: Context, phoneNumber: String, profileVersion: Int) {

            Timber.d("Scheduling ResetProfileWorker")

            val workData = Data.Builder()
                .putString("PHONE_NUMBER_KEY", phoneNumber)
                .putInt("PROFILE_VERSION_KEY", profileVersion)
                .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // With exponential backoff from 10 seconds, each Result.retry waits about 10, then 20,
            // then 40 seconds before the next attempt.
            val workRequest = OneTimeWorkRequest.Builder(ResetProfileWorker::class.java)
                .addTag(TAG!!)
                .setInputData(workData)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()

            // REPLACE drops any unfinished job under this name, so only the latest phone number
            // and version are reset.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, workRequest)
        }

        /**
         * Used to cancel all pending work with this worker's tag in WorkManager.
         */
        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG!!)
        }
    }

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Throws a cast exception unless the application class implements HasAndroidInjector, and
     * fills userRepository before doWork can use it.
     */
    init {
        (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
    }

    @SuppressLint("BinaryOperationInTimber")
    override suspend fun doWork(): Result {

        Timber.d("ResetProfileWorker::doWork")

        // Retrying cannot supply a missing phone number, so the job fails at once; a missing
        // version falls back to 0.
        val phoneNumber = inputData.getString("PHONE_NUMBER_KEY")
            ?: return Result.failure()

        val profileVersion = inputData.getInt("PROFILE_VERSION_KEY", 0)

        return withContext(Dispatchers.IO) {

            try {

                val status = userRepository.resetProfile(phoneNumber, profileVersion)

                // A zero status is only logged, and the job still succeeds, so it is not run
                // again.
                if (status == 0) {
                    Timber.w("ResetProfileWorker::createWork - " +
                            "Not overriding database user profile, probably out of sync")
                }

                Timber.d("ResetProfileWorker::createWork - success")

                Result.success()
            } catch (error: Throwable) {

                Timber.e(error, "ResetProfileWorker::createWork - error(retry): ${error.message}")

                Result.retry()
            }
        }
    }
}
