/*
 * Uploads the current user profile once the device has network, as one WorkManager job that the
 * companion enqueues and doWork runs. The input keys written by startWork are read again in doWork
 * and in cancelUploadAndReset. A version mismatch from storage hands off to the repository's
 * profile reset, cancels this job and fails. A missing picture file cancels this job by id. Any
 * other error is retried with exponential backoff.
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
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.repository.UserRepository
import dagger.android.HasAndroidInjector
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Worker that waits for network connectivity and uploads current user profile to Firebase.
 *
 * Will cancel upload if the profile picture file is not found.
 * [FirebaseStorageHelper.VersionMismatchException] triggers a reset of the user profile and fails the work.
 * All other exceptions will simply schedule another attempt at profile upload.
 *
 * @param context System-supplied Android context
 * @param workerParams Input/output parameter used by WorkerManager
 */
class UserProfileUploadWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {

        /**
         * Serves as both the tag and the unique work name, so cancelWork reaches every job that
         * startWork enqueues.
         */
        val TAG = UserProfileUploadWorker::class.simpleName

        /**
         * Used to schedule work in WorkManager with [phoneNumber] and [profileVersion] passed to work.
         */
        fun startWork(context: Context, phoneNumber: String, profileVersion: Int) {

            Timber.d("Scheduling UserProfileUploadWorker")

            val workData = Data.Builder()
                .putString("PHONE_NUMBER_KEY", phoneNumber)
                .putInt("PROFILE_VERSION_KEY", profileVersion)
                .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequest.Builder(UserProfileUploadWorker::class.java)
                .addTag(TAG!!)
                .setInputData(workData)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()

            // REPLACE drops any unfinished upload under this name, so only the newest phone number
            // and version are sent.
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
     * Requires the application class to implement HasAndroidInjector, and fills userRepository
     * here before doWork runs.
     */
    init {
        (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
    }

    /**
     * Reads the phone number and version again from the input data and passes them to the
     * repository reset, then cancels this job by its own id.
     */
    private fun cancelUploadAndReset() {
        val phoneNumber = inputData.getString("PHONE_NUMBER_KEY")
        val profileVersion = inputData.getInt("PROFILE_VERSION_KEY", 0)
        userRepository.triggerResetUserProfile(phoneNumber, profileVersion)
        WorkManager.getInstance(context).cancelWorkById(id)
    }

    @SuppressLint("BinaryOperationInTimber")
    override suspend fun doWork(): Result {

        Timber.d("UserProfileUploadWorker::doWork")

        // Without a phone number the job fails at once instead of retrying; a missing version
        // becomes 0.
        val phoneNumber = inputData.getString("PHONE_NUMBER_KEY")
            ?: return Result.failure()

        val profileVersion = inputData.getInt("PROFILE_VERSION_KEY", 0)

        return withContext(Dispatchers.IO) {

            try {

                val status = userRepository.uploadUserProfile(
                    phoneNumber, profileVersion, applicationContext)

                // A zero status is logged as out of sync but still counts as success, so no
                // further attempt is made.
                if (status == 0) {
                    Timber.w("UserProfileUploadWorker::doWork - " +
                            "Not overriding database user profile, probably out of sync")
                } else {
                    Timber.d("UserProfileUploadWorker::doWork - Profile uploaded successfully")
                }

                Result.success()
            } catch (error: Throwable) {

                // A version mismatch is not retried: the reset is requested and failure is
                // returned directly from the withContext block.
                if (error is FirebaseStorageHelper.VersionMismatchException) {

                    Timber.w("UserProfileUploadWorker::doWork - " +
                            "User profile version mismatch on Firebase: ${error.message}")

                    cancelUploadAndReset()

                    return@withContext Result.failure()
                }

                if (error is FileNotFoundException) {
                    Timber.w("UserProfileUploadWorker::doWork - " +
                            "Profile picture wasn't found: ${error.message}")

                    // Cancels this job by its id, then falls through to the error log and the
                    // retry result below.
                    WorkManager.getInstance(context).cancelWorkById(id)
                }

                // All other errors arrive here. With the 10-second exponential backoff from
                // startWork, retries wait about 10, then 20, then 40 seconds.
                Timber.e(error, "UserProfileUploadWorker::doWork - error(retry)")

                Result.retry()
            }
        }
    }
}
