package com.quabenor.solvera.services.workers

import androidx.work.ListenableWorker.Result
import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.signIn
import com.quabenor.solvera.worker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The worker as WorkManager builds it in the app: SolveRaApplication's component and its worker
 * factory.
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

    private fun writeLog(): File =
        File(context.filesDir, "logs/bond.log.0").apply {
            parentFile!!.mkdirs()
            writeText("log line\n")
        }

    @Test
    fun logFilesLandInStorageUnderTheUser() = runBlocking {
        val log = writeLog()

        assertEquals(Result.success(), worker(LogFilesUploadWorker::class.java).doWork())

        val stored = File(context.filesDir, "firebase-storage/logs/$uid/bond.log.0")
        assertArrayEquals(log.readBytes(), stored.readBytes())
    }

    @Test
    fun aFailedUploadIsRetried() = runBlocking {
        writeLog()
        // The user's log folder in storage cannot be made, so the upload fails.
        File(context.filesDir, "firebase-storage/logs").mkdirs()
        File(context.filesDir, "firebase-storage/logs/$uid").writeText("not a folder")

        assertEquals(Result.retry(), worker(LogFilesUploadWorker::class.java).doWork())
    }

    @Test
    fun withNoLogFilesTheWorkFailsWithoutRetry() = runBlocking {
        assertEquals(Result.failure(), worker(LogFilesUploadWorker::class.java).doWork())
    }
}
