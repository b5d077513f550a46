package com.quabenor.solvera.services.workers

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.stubs.keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The worker as WorkManager builds it in the app: SolveRaApplication's component and its worker
 * factory. Waits in src/test/pending: the component can't start under Robolectric, because
 * AppModule.provideCryptoDb loads SQLCipher's native library, which has no build for this host
 * (see MessagingServiceTest). Built by hand instead, its ChatMessageRepository would need the
 * Signal stores and E2ECipher that only the component assembles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SolveRaApplication::class)
class PrivateSpaceMessagesDeleteWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @Test
    fun expiredMessagesAreDeletedAndBookmarkedAndRecentOnesStay() = runBlocking {
        val dao = app.database.chatMessageDao()
        val monthAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        val expired = dao.insert(ChatMessage(bondId = "bond-1", type = 1, message = "old", timestamp = monthAgo))
        val bookmarked = dao.insert(
            ChatMessage(bondId = "bond-1", type = 1, message = "kept", timestamp = monthAgo, bookmarkStatus = ChatMessage.BOOKMARKED)
        )
        val recent = dao.insert(ChatMessage(bondId = "bond-1", type = 1, message = "new", timestamp = System.currentTimeMillis()))

        // Built as WorkManager builds it: through the app's HiltWorkerFactory.
        val executor = Executor { it.run() }
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(PrivateSpaceMessagesDeleteWorker.TAG),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Unconfined,
            WorkManagerTaskExecutor(executor), app.workManagerConfiguration.workerFactory,
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        val worker = app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, PrivateSpaceMessagesDeleteWorker::class.java.name, parameters) as CoroutineWorker

        assertEquals(Result.success(), worker.doWork())
        assertNull(dao.getChatMessageById(expired))
        assertNotNull(dao.getChatMessageById(bookmarked))
        assertNotNull(dao.getChatMessageById(recent))
    }

    companion object {
        /** SolveRaApplication's component builds the keystore-backed local cipher when the app starts. */
        @BeforeClass
        @JvmStatic
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }
}
