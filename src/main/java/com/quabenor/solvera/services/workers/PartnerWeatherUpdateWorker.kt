/*
 * Refreshes weather information for every partner that BondRepository returns, as a one-off
 * WorkManager job that needs a network connection. startWork stores a phone number in the input
 * Data and enqueues the request under a single unique name. When the job runs, doWork requires
 * that number, then fetches the partners and passes them to refreshWeatherInfo on the IO
 * dispatcher. A failure of either call leads to a retry with exponential backoff, and cancelWork
 * removes the job by its tag.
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

class PartnerWeatherUpdateWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var bondRepository: BondRepository

    /**
     * The application context must implement HasAndroidInjector, otherwise constructing the worker
     * throws before bondRepository is set.
     */
    init {
        (context.applicationContext as HasAndroidInjector)
            .androidInjector()
            .inject(this)
    }

    override suspend fun doWork(): ListenableWorker.Result {
        Timber.d("WeatherUpdateWorker::createWork")
        // A missing phone number ends the job with failure, which WorkManager does not retry.
        val phoneNumber = this.inputData.getString(PHONE_NUMBER_KEY)
            ?: return ListenableWorker.Result.failure()

        return withContext(Dispatchers.IO) {
            try {
                // The partner list is fetched first so that the refresh works on the current
                // partners; an exception from either call is caught below and turned into a retry.
                val partners = bondRepository.getPartners()
                bondRepository.refreshWeatherInfo(partners)
                Timber.d("WeatherUpdateWorker::createWork - success")
                ListenableWorker.Result.success()
            } catch (t: Throwable) {
                Timber.e(t, "WeatherUpdateWorker::createWork - error(retry)")
                ListenableWorker.Result.retry()
            }
        }
    }

    companion object {

        private const val PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY"

        val TAG = PartnerWeatherUpdateWorker::class.simpleName

        fun startWork(
            context: Context,
            phoneNumber: String
        ) {
            Timber.d("Scheduling WeatherUpdateWorker")
            val data = Data.Builder()
                .putString(PHONE_NUMBER_KEY, phoneNumber)
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Retries back off exponentially from 10 seconds, waiting roughly 10, 20, then 40
            // seconds.
            val request = OneTimeWorkRequest.Builder(PartnerWeatherUpdateWorker::class.java)
                .addTag(TAG!!)
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()

            // REPLACE means that a second startWork before this job finishes cancels the earlier
            // request, so only one weather refresh is queued at a time.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        fun cancelWork(context: Context) {
            WorkManager.getInstance(context)
                .cancelAllWorkByTag(TAG!!)
        }
    }
}
