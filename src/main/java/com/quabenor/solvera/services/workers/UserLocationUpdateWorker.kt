/*
 * Sends the user's latitude, longitude and timezone to the user details repository from a
 * background job. startWork writes the three values into input Data and enqueues a
 * network-constrained request under a unique name. It replaces any pending update, so only the
 * latest location is sent. doWork reads the values back on the IO dispatcher and maps a thrown
 * error to a retry. cancelWork cancels by the tag, which equals that unique name.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.quabenor.solvera.repository.UserDetailsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserLocationUpdateWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val userDetailsRepository: UserDetailsRepository
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        Timber.d("UserLocationUpdateWorker::createWork")

        return withContext(Dispatchers.IO) {
            try {
                // putDouble stores a boxed Double, so the safe cast succeeds when the key exists.
                // A missing or non-Double value falls back to -1000.0 and is still sent to the
                // repository.
                val lat = inputData.keyValueMap[LAT_KEY] as? Double ?: -1000.0
                val lng = inputData.keyValueMap[LNG_KEY] as? Double ?: -1000.0
                // When the timezone is absent, the labelled return leaves the withContext block
                // with a failure result, not a retry.
                val timezone = inputData.getString(TIMEZONE_KEY) ?: return@withContext Result.failure()

                userDetailsRepository.updateUserDetailsLocation(lat, lng, timezone)
                Timber.d("UserLocationUpdateWorker::createWork - success")
                Result.success()
            } catch (e: Throwable) {
                Timber.e(e, "UserLocationUpdateWorker::createWork - error(retry): ${e.message}")
                Result.retry()
            }
        }
    }

    companion object {
        val TAG = UserLocationUpdateWorker::class.simpleName

        internal const val LAT_KEY = "LAT_KEY"
        internal const val LNG_KEY = "LNG_KEY"
        internal const val TIMEZONE_KEY = "TIMEZONE_KEY"

        fun startWork(context: Context, latitude : Double, longitude: Double, timezone : String) {
            Timber.d("Scheduling UserLocationUpdateWorker")

            val input = Data.Builder()
                    .putDouble(LAT_KEY, latitude)
                    .putDouble(LNG_KEY, longitude)
                    .putString(TIMEZONE_KEY, timezone)
                    .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val userLocationUpdateWorker = OneTimeWorkRequest.Builder(UserLocationUpdateWorker::class.java)
                    .addTag(TAG!!)
                    .setInputData(input)
                    .setConstraints(constraints)
                    .build()

            // With REPLACE, calling startWork twice before the first request runs cancels the
            // earlier one, so only the second set of coordinates reaches doWork.
            WorkManagerImpl.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, userLocationUpdateWorker)

        }

        fun cancelWork(context: Context) {
            WorkManagerImpl.getInstance(context)
                .cancelAllWorkByTag(TAG!!)
        }


    }
}
