/*
 * Sends a paired user's latitude, longitude and time zone to BondRepository as a one-off
 * background job. startWork packs the values into the job's input Data and enqueues the job to run
 * once a network connection exists. WorkManager then builds the worker, whose init block injects
 * bondRepository before doWork reads the same keys back. Any exception from the repository call
 * leads to a retry with exponential backoff, and cancelWork drops the job by its tag.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quabenor.solvera.repository.BondRepository
import dagger.android.HasAndroidInjector
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PartnerLocationUpdateWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var bondRepository: BondRepository

    /**
     * Injection happens here because WorkManager constructs the worker itself; the application
     * context must implement HasAndroidInjector or this cast throws, and bondRepository is set
     * only after this runs.
     */
    init {
        (context.applicationContext as HasAndroidInjector)
            .androidInjector()
            .inject(this)
    }

    override suspend fun doWork(): ListenableWorker.Result {
        Timber.d("PairedUserLocationUpdateWorker::createWork")
        val phoneNumber = this.inputData.getString(PHONE_NUMBER_KEY)
            ?: return ListenableWorker.Result.failure()
        val partnerPhoneNumber = this.inputData.getString(PAIRED_PHONE_NUMBER_KEY)
            ?: return ListenableWorker.Result.failure()

        // getDouble cannot report a missing key, so an absent coordinate reaches the repository as
        // the -1000.0 default instead of failing the job.
        val lat = this.inputData.getDouble(LAT_KEY, -1000.0)
        val lng = this.inputData.getDouble(LNG_KEY, -1000.0)
        val timezone = this.inputData.getString(TIMEZONE_KEY)
            ?: return ListenableWorker.Result.failure()

        // Throwable is caught, so any error, not only a network fault, becomes a retry timed by
        // the backoff set in startWork.
        return withContext(Dispatchers.IO) {
            try {
                bondRepository.updatePairedUserLocationAndWeather(
                    partnerPhoneNumber,
                    lat,
                    lng,
                    timezone
                )
                Timber.d("PairedUserLocationUpdateWorker::createWork - success")
                ListenableWorker.Result.success()
            } catch (t: Throwable) {
                Timber.e(t, "PairedUserLocationUpdateWorker::createWork - error(retry)")
                ListenableWorker.Result.retry()
            }
        }
    }

    companion object {

        private const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"

        private const val PAIRED_PHONE_NUMBER_KEY = "PAIRED_PHONE_NUMBER_KEY"
        private const val LAT_KEY = "LAT_KEY"
        private const val LNG_KEY = "LNG_KEY"
        private const val TIMEZONE_KEY = "TIMEZONE_KEY"

        /**
         * Serves as both the request tag and the unique work name; simpleName is nullable, hence
         * the non-null assertions below.
         */
        val TAG = PartnerLocationUpdateWorker::class.simpleName

        fun startWork(
            context: Context,
            phoneNumber: String,
            partnerPhoneNumber: String,
            lat: Double,
            lng: Double,
            timezone: String
        ) {
            Timber.d("Scheduling PairedUserLocationUpdateWorker")
            val data = Data.Builder()
                .putString(PHONE_NUMBER_KEY, phoneNumber)
                .putString(PAIRED_PHONE_NUMBER_KEY, partnerPhoneNumber)
                .putDouble(LAT_KEY, lat)
                .putDouble(LNG_KEY, lng)
                .putString(TIMEZONE_KEY, timezone)
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Exponential backoff from 10 seconds makes successive retries wait about 10, 20, then
            // 40 seconds, up to WorkManager's maximum delay.
            val request = OneTimeWorkRequest.Builder(PartnerLocationUpdateWorker::class.java)
                .addTag(TAG!!)
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()

            // With REPLACE under one unique name, a new call cancels any pending or running job,
            // and the older coordinates it carries, in favour of this request.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        /**
         * The tag equals the unique name, so this cancels the job that startWork enqueued.
         */
        fun cancelWork(context: Context) {
            WorkManager.getInstance(context)
                .cancelAllWorkByTag(TAG!!)
        }
    }
}
