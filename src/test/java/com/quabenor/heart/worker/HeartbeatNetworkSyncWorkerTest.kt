/*
 * Runs HeartbeatNetworkSyncWorker as WorkManager would on a cold start. A user row and a dirty
 * local heartbeat exist, but no activity has started, and the app's worker factory builds the
 * worker on a thread other than the test's. Success is checked both from the returned Result and
 * from the server, which must then list the heartbeat for the user.
 */
package com.quabenor.heart.worker

import androidx.work.ListenableWorker.Result
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.solvera.ANN
import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.call
import com.quabenor.solvera.onThePhone
import com.quabenor.solvera.signUp
import com.quabenor.solvera.worker
import heartbeat.items.RequestStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Instant
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The heartbeat sync as WorkManager runs it when it starts the app for the queued work: no screen
 * has opened, and the app's worker factory builds the worker on a thread of WorkManager's own.
 */
@RunWith(RobolectricTestRunner::class)
class HeartbeatNetworkSyncWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @get:Rule
    val signsOut = SignOutAfter()

    @Test
    fun aHeartbeatLeftOnThePhoneIsUploaded() {
        val ann = onThePhone(signUp(ANN))
        runBlocking {
            // isDirty = true leaves the heartbeat waiting for upload, so the sync has something to
            // send.
            app.database.heartbeatDao().save(
                HeartbeatItem(name = "Calm", pattern = listOf(800, 820, 790), color = 3, pendingStatus = RequestStatus.None, createDate = Instant.now(), createBy = ANN, hasImage = false, isDirty = true)
            )
        }

        // The single-thread executor keeps the worker off the test thread; the inner runBlocking
        // waits for doWork, and work.get() below blocks until it returns.
        val work = Executors.newSingleThreadExecutor().submit(Callable { runBlocking { worker(HeartbeatNetworkSyncWorker::class.java).doWork() } })

        assertEquals(Result.success(), work.get())
        // single() fails unless exactly one heartbeat reached the server.
        val uploaded = call(ann, "GET", "heart/api/v2/user/heartbeats").asJsonObject.getAsJsonArray("heartbeats").single().asJsonObject
        assertEquals("Calm", uploaded.get("name").asString)
    }
}
