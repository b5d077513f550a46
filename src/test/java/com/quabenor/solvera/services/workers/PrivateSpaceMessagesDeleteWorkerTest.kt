package com.quabenor.solvera.services.workers

import androidx.work.ListenableWorker.Result
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.worker
import com.quabenor.stubs.keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The worker as WorkManager builds it in the app: SolveRaApplication's component and its worker
 * factory.
 */
@RunWith(RobolectricTestRunner::class)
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
        assertEquals(Result.success(), worker(PrivateSpaceMessagesDeleteWorker::class.java).doWork())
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
