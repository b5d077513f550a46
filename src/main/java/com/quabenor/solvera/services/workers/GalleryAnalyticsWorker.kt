/*
 * Once a day, and only with a network connection, sums the shared and secret gallery photo counts
 * across every partner's bond and sends the totals to BondAnalytics. startPeriodicWork enqueues
 * unique periodic work named TAG, and cancelWork cancels work by that same name. doWork fails at
 * once when there is no signed-in Firebase user, runs the repository calls on the IO dispatcher,
 * and asks for a retry if anything throws.
 */
package com.quabenor.solvera.services.workers

import analytics.BondAnalytics
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.ChatMessageRepository
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class GalleryAnalyticsWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    lateinit var bondAnalytics: BondAnalytics
    lateinit var bondRepository: BondRepository
    lateinit var chatMessageRepository: ChatMessageRepository

    /**
     * Set in init so the fields are set before doWork; WorkManager builds this worker outside Hilt
     * (it has no assisted factory), so they come through an entry point on the singleton component.
     */
    init {
        val entryPoint = EntryPoints.get(context.applicationContext, Dependencies::class.java)
        bondAnalytics = entryPoint.bondAnalytics()
        bondRepository = entryPoint.bondRepository()
        chatMessageRepository = entryPoint.chatMessageRepository()
    }

    override suspend fun doWork(): Result {
        Timber.d("GalleryAnalyticsWorker::createWork")

        val firebaseUser = FirebaseAuth.getInstance().currentUser
        // This returns failure, not retry, so a missing or empty uid does not go through the
        // backoff schedule.
        if (firebaseUser == null || firebaseUser.uid.isNullOrEmpty()) {
            Timber.w("Analytics daily job, firebase user is null!, stopping job")
            return Result.failure()
        }

        return withContext(Dispatchers.IO) {
            runCatching {
                val partners: List<Partner> = bondRepository.getPartners()

                var sharedGalleryPhotosCount = 0
                var secretGalleryPhotosCount = 0

                // Counts are summed per bond. For example, two partners with shared counts 3 and 5
                // and secret counts 1 and 0 send (8, 1). An empty partner list sends (0, 0).
                partners.forEach {
                    sharedGalleryPhotosCount += chatMessageRepository.getSharedGalleryPhotosCount(bondId = it.bondId)
                    secretGalleryPhotosCount += chatMessageRepository.getSecretGalleryPhotosCount(bondId = it.bondId)
                }

                // This is only reached if every count call succeeded. One exception skips
                // tracking, and the whole run is retried.
                bondAnalytics.trackDailyStats(sharedGalleryPhotosCount = sharedGalleryPhotosCount, secretGalleryPhotosCount = secretGalleryPhotosCount)

                Result.success().apply {
                    Timber.d("\"GalleryAnalyticsWorker::createWork - success")
                }
            }.getOrElse {
                Timber.d("GalleryAnalyticsWorker::createWork - error(failure)")
                // Retries follow the backoff set in startPeriodicWork: exponential, starting at 10
                // seconds and doubling on each attempt, for example 10 s, then 20 s, then 40 s.
                Result.retry()
            }
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun bondAnalytics(): BondAnalytics
        fun bondRepository(): BondRepository
        fun chatMessageRepository(): ChatMessageRepository
    }

    companion object {

        /**
         * The same string serves as the tag and as the unique work name, so cancelWork and
         * startPeriodicWork always target the same periodic work.
         */
        val TAG: String = GalleryAnalyticsWorker::class.simpleName!!

        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
        }

        fun startPeriodicWork(context: Context) {
            Timber.d("Scheduling GalleryAnalyticsWorker")

            // Runs wait until the device has a connected network.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The interval is one day. WorkManager may run the work at any point within each
            // period.
            val request = PeriodicWorkRequestBuilder<GalleryAnalyticsWorker>(1, TimeUnit.DAYS)
                .addTag(TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .build()

            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    TAG,
                    ExistingPeriodicWorkPolicy.KEEP,
                    request
                )
        }
    }
}
