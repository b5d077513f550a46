package com.quabenor.heart.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quabenor.heart.repository.HeartbeatItemRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * Sends the heartbeats changed on this device to the server. HeartbeatItemRepository enqueues it
 * as unique work, so a newer request replaces one still waiting for the network.
 */
@HiltWorker
class HeartbeatNetworkSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val heartbeatItemRepository: HeartbeatItemRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        Timber.d("HeartbeatNetworkSyncWorker::doWork")
        return try {
            heartbeatItemRepository.syncLocalHeartbeats()
            Timber.d("HeartbeatNetworkSyncWorker::doWork - success")
            Result.success()
        } catch (e: Throwable) {
            Timber.e(e, "HeartbeatNetworkSyncWorker::doWork - error(retry)")
            Result.retry()
        }
    }
}
