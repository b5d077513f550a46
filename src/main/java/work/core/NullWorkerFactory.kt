/*
 * WorkerFactory that returns null for every class name, which makes WorkManager fall back to its
 * default worker creation.
 */
package work.core

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.WorkerFactory
import androidx.work.ListenableWorker

object NullWorkerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = null
}
