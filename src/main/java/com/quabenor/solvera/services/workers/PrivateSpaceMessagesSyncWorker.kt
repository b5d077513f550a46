/*
 * Runs a background job that, when a user is signed in, loads the partner list once and passes
 * that same response through four chat-message repository steps on the IO dispatcher: resend
 * failed messages, redownload failed images, resend failed acks, then send the last seen id. Any
 * throwable from these steps returns retry, so WorkManager runs the whole sequence again with
 * exponential backoff starting at one second. With no signed-in user it returns failure, which is
 * not retried. The companion enqueues it as unique one-time work that needs a connected network,
 * using the class simple name as both unique name and tag.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.ChatMessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Retries pending private space chat message work for the user's partners.
 */
class PrivateSpaceMessagesSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val bondRepository: BondRepository,
    private val chatMessageRepository: ChatMessageRepository
) : CoroutineWorker(context, workerParameters) {

    /**
     * The partners are fetched first because every later step takes that response; the steps run
     * one after another, so a throw in any step skips the remaining steps for this run.
     */
    override suspend fun doWork(): Result {

        Timber.d("PrivateSpaceMessagesSyncWorker::createWork")
        val firebaseUser = FirebaseAuth.getInstance().currentUser

        // Failure is final and is not retried; the job runs again only if startWork enqueues a new
        // request.
        if (firebaseUser == null) {
            Timber.e("PrivateSpaceMessagesSyncWorker, firebase user is null!, stopping job")
            return Result.failure()
        }

        return withContext(Dispatchers.IO) {
            try {
                val getPartnersResponse = bondRepository.getPartners()
                // Send failed messages
                chatMessageRepository.sendFailedChatMessages(getPartnersResponse)
                // Download failed image messages
                chatMessageRepository.downloadFailedImages(getPartnersResponse)

                chatMessageRepository.sendFailedAcks(getPartnersResponse)

                chatMessageRepository.sendLastSeenId(getPartnersResponse)

                Timber.d("PrivateSpaceMessagesSyncWorker::createWork - success")
                Result.success()
            } catch (throwable: Throwable) {
                Timber.e(throwable, "PrivateSpaceMessagesSyncWorker::createWork - error(retry)")
                Result.retry()
            }
        }
    }

    companion object {
        /**
         * simpleName has a nullable type, which is why the calls below use !!; the same value
         * serves as both tag and unique work name.
         */
        val TAG = PrivateSpaceMessagesSyncWorker::class.simpleName

        fun startWork(context: Context) {
            Timber.d("Scheduling PrivateSpaceMessagesSyncWorker")

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequestBuilder<PrivateSpaceMessagesSyncWorker>()
                .addTag(TAG!!)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
                .build()

            // KEEP drops the new request while one with this name is still pending or running, so
            // repeated calls do not stack duplicate jobs.
            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG,
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }

        /**
         * The tag equals the unique name used in startWork, so this cancels the request that
         * startWork enqueued.
         */
        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG!!)
        }
    }
}
