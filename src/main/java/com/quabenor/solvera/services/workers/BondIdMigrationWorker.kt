/*
 * Runs a one-time background migration of bond IDs through the injected PhoneNumberBondIdMigration
 * helper and reports its result to WorkManager. The companion schedules the work under a single
 * unique name once a network connection is available, and cancels it under that same name. A false
 * result from the migration makes WorkManager retry the work later.
 */
package com.quabenor.solvera.services.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quabenor.solvera.helpers.PhoneNumberBondIdMigration
import timber.log.Timber

/**
 * WorkManager's default factory only builds workers with a (Context, WorkerParameters)
 * constructor, so this worker can only be created by a WorkerFactory that also passes in the
 * migration helper.
 */
class BondIdMigrationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val phoneNumberBondIdMigration: PhoneNumberBondIdMigration
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        Timber.d("BondIdMigrationWorker - starting work")
        val workResult = phoneNumberBondIdMigration.startWorkerMigration()
        Timber.d("BondIdMigrationWorker - work completed with result: $workResult")
        // A false result is treated as temporary: WorkManager runs the work again after its
        // backoff delay instead of marking it failed.
        return if (workResult) {
            Result.success()
        } else {
            Result.retry()
        }
    }

    companion object {
        /**
         * This value is both the request tag and the unique work name, so startWork and cancelWork
         * must keep using the same constant.
         */
        const val TAG = "PhoneNumberBondIdMigrationWorker"
        fun startWork(context: Context) {
            Timber.d("Scheduling PhoneNumberBondIdMigrationWorker")
            val request = OneTimeWorkRequest
                    .Builder(BondIdMigrationWorker::class.java)
                    .addTag(TAG)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()


            // KEEP ignores the new request while a pending or running migration with this name
            // exists, so repeated calls never restart one that is in progress.
            WorkManager.getInstance(context).enqueueUniqueWork(
                TAG,
                ExistingWorkPolicy.KEEP,
                request
            )
        }

        fun cancelWork(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(
                    TAG
            )
        }
    }

}
