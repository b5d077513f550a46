/*
 * Acknowledges, in the background, the messages of one bond up to the last seen message id.
 * startWork packs the bond id and the last seen id into the request's input Data under the two key
 * constants. doWork reads them back with the same keys before calling the repository on the IO
 * dispatcher. Unlike the other workers, each call enqueues a plain, non-unique request, so several
 * acks may be pending at once. All of them share the tag that cancelWork uses.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.repository.MessagesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class TouchMessagesAckWorker(
        context: Context,
        workerParameters: WorkerParameters,
        private val messagesRepository: MessagesRepository
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        Timber.d("TouchMessagesAckWorker::createWork")

        // A missing key ends the job as failed without retry, since rerunning it would read the
        // same empty input.
        val lastMessageId = inputData.getString(MSGS_LAST_SEEN_ID_KEY) ?: return Result.failure()
        val bondId = inputData.getString(BOND_ID_KEY) ?: return Result.failure()

        // With no signed-in Firebase user the work fails at once rather than retrying.
        if (FirebaseAuth.getInstance().currentUser == null) {
            Timber.e("Update Token job, firebase user is null!, stopping work")
            return Result.failure()
        }

        return withContext(Dispatchers.IO) {
            try {
                messagesRepository.ackTouchMessages(
                        bondId,
                        lastMessageId
                )

                Timber.d("TouchMessagesAckWorker::createWork - success")
                Result.success()
            } catch (e: Throwable) {
                Timber.e("TouchMessagesAckWorker::createWork - error(retry): ${e.message}")
                Result.retry()
            }
        }
    }


    companion object {
        val TAG = TouchMessagesAckWorker::class.simpleName

        internal const val BOND_ID_KEY = "BOND_ID_KEY"
        internal const val MSGS_LAST_SEEN_ID_KEY = "MSGS_LAST_SEEN_ID_KEY"

        fun startWork(context: Context, bondId: String, lastSeenId: String) {
            Timber.d("Scheduling TouchMessagesAckWorker")

            val input = Data.Builder()
                    .putString(BOND_ID_KEY, bondId)
                    .putString(MSGS_LAST_SEEN_ID_KEY, lastSeenId)
                    .build()

            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val updateTokenWorker = OneTimeWorkRequest.Builder(TouchMessagesAckWorker::class.java)
                    .addTag(TAG!!)
                    .setInputData(input)
                    .setConstraints(constraints)
                    .build()

            WorkManagerImpl.getInstance(context)
                    .enqueue(updateTokenWorker)
        }

        fun cancelWork(context: Context) {
            WorkManagerImpl.getInstance(context)
                    .cancelAllWorkByTag(TAG!!)
        }


    }
}
