/*
 * Performs a full bond sync by calling syncBond on the application object, as WorkManager work
 * that needs a network connection. startWork enqueues a one-time sync and startPeriodicWork
 * enqueues a daily sync. The two use different unique names, so neither replaces the other. doWork
 * stops with failure when no Firebase user is signed in. It also returns failure when the sync
 * throws, so neither case is retried. cancelWork cancels only the one-time sync, and the periodic
 * schedule keeps running.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.SolveRaApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FullSyncWorker(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        Timber.d("FullSyncWorker::createWork")

        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            Timber.e("Update Token job, firebase user is null!, stopping work")
            return Result.failure()
        }

        return withContext(Dispatchers.IO) {
            // The sync runs on the IO dispatcher. If the application context is not a
            // SolveRaApplication, the cast throws and is caught below like any other sync error.
            try {
                (applicationContext as SolveRaApplication).syncBond()

                Timber.d("FullSyncWorker::createWork - success")
                Result.success()
            } catch (e: Throwable) {
                Timber.e(e, "FullSyncWorker::createWork - error(failure): ${e.message}")
                Result.failure()
            }
        }
    }

    companion object {
        val TAG = FullSyncWorker::class.simpleName!!
        /**
         * The separate name keeps the periodic work from colliding with the one-time work that
         * uses TAG.
         */
        private val TAG_PERIODIC = FullSyncWorker::class.simpleName!! + "Periodic"

        fun startWork(context: Context) {
            Timber.d("Scheduling FullSyncWorker")
            val request = OneTimeWorkRequest
                    .Builder(FullSyncWorker::class.java)
                    .addTag(TAG)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG,
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        fun startPeriodicWork(context: Context) {
            Timber.d("Scheduling FullSyncWorker")
            // A 1-day interval with a network constraint means at most one sync per day. It may
            // run late if the device stays offline.
            val request = PeriodicWorkRequest
                .Builder(
                    FullSyncWorker::class.java,
                    1,
                    TimeUnit.DAYS
                )
                .addTag(TAG_PERIODIC)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // REPLACE cancels the existing periodic work and enqueues this one. Each call
            // therefore restarts the daily schedule from the time of the call.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG_PERIODIC,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }

        /**
         * Only the one-time work is cancelled here, so the periodic sync under TAG_PERIODIC keeps
         * running.
         */
        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
        }
    }
}
