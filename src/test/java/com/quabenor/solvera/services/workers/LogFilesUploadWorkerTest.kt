package com.quabenor.solvera.services.workers

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.stubs.auth.EmailLinkOutbox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The worker as WorkManager builds it in the app: SolveRaApplication's component and its worker
 * factory.
 */
@RunWith(RobolectricTestRunner::class)
class LogFilesUploadWorkerTest {

    private val context = RuntimeEnvironment.getApplication() as SolveRaApplication
    private lateinit var uid: String

    @Before
    fun signIn() {
        val email = "logs@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email))
        uid = auth.currentUser!!.uid
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun worker(): LogFilesUploadWorker {
        val executor = Executor { it.run() }
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(LogFilesUploadWorker.TAG!!),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Unconfined,
            WorkManagerTaskExecutor(executor), context.workManagerConfiguration.workerFactory,
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        return context.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(context, LogFilesUploadWorker::class.java.name, parameters) as LogFilesUploadWorker
    }

    private fun writeLog(): File =
        File(context.filesDir, "logs/bond.log.0").apply {
            parentFile!!.mkdirs()
            writeText("log line\n")
        }

    @Test
    fun logFilesLandInStorageUnderTheUser() = runBlocking {
        val log = writeLog()

        assertEquals(Result.success(), worker().doWork())

        val stored = File(context.filesDir, "firebase-storage/logs/$uid/bond.log.0")
        assertArrayEquals(log.readBytes(), stored.readBytes())
    }

    @Test
    fun aFailedUploadIsRetried() = runBlocking {
        writeLog()
        // The user's log folder in storage cannot be made, so the upload fails.
        File(context.filesDir, "firebase-storage/logs").mkdirs()
        File(context.filesDir, "firebase-storage/logs/$uid").writeText("not a folder")

        assertEquals(Result.retry(), worker().doWork())
    }

    @Test
    fun withNoLogFilesTheWorkFailsWithoutRetry() = runBlocking {
        assertEquals(Result.failure(), worker().doWork())
    }
}
