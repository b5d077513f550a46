package com.quabenor.solvera.services.workers

import androidx.work.ListenableWorker.Result
import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.signIn
import com.quabenor.solvera.worker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The worker as WorkManager builds it in the app (SolveRaApplication's component and its worker
 * factory), with the log files the app writes (the upload itself: SettingsTest's problem report).
 */
@RunWith(RobolectricTestRunner::class)
class LogFilesUploadWorkerTest {

    private val context = RuntimeEnvironment.getApplication() as SolveRaApplication
    private lateinit var uid: String

    @Before
    fun signInTheUser() {
        uid = signIn("logs@example.com")
    }

    @get:Rule
    val signsOut = SignOutAfter()

    @Test
    fun aFailedUploadIsRetried() = runBlocking {
        // The user's log folder in storage cannot be made, so the upload fails.
        File(context.filesDir, "firebase-storage/logs").mkdirs()
        File(context.filesDir, "firebase-storage/logs/$uid").writeText("not a folder")

        assertEquals(Result.retry(), worker(LogFilesUploadWorker::class.java).doWork())
    }

    @Test
    fun withNoLogFilesTheWorkFailsWithoutRetry() = runBlocking {
        // The log files the app wrote deleted.
        File(context.filesDir, "logs").deleteRecursively()
        assertEquals(Result.failure(), worker(LogFilesUploadWorker::class.java).doWork())
    }
}
