package com.quabenor.solvera.services.workers

import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.runScheduledWork
import com.quabenor.solvera.signIn
import com.quabenor.stubs.keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The deletion the chat's clean-up at the app's start schedules, run as WorkManager runs it in the
 * app (its HiltWorkerFactory) when its next period is due.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceMessagesDeleteWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @get:Rule
    val signsOut = SignOutAfter()

    @Test
    fun expiredMessagesAreDeletedAndBookmarkedAndRecentOnesStay() = runBlocking {
        signIn("chat@example.com")
        // As the app starts with a user signed in; it deletes what has expired so far itself.
        app.chatMessageRepository.cleanup()
        val dao = app.database.chatMessageDao()
        val monthAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        val expired = dao.insert(ChatMessage(bondId = "bond-1", type = 1, message = "old", timestamp = monthAgo))
        val bookmarked = dao.insert(
            ChatMessage(bondId = "bond-1", type = 1, message = "kept", timestamp = monthAgo, bookmarkStatus = ChatMessage.BOOKMARKED)
        )
        val recent = dao.insert(ChatMessage(bondId = "bond-1", type = 1, message = "new", timestamp = System.currentTimeMillis()))

        runScheduledWork(PrivateSpaceMessagesDeleteWorker::class.java)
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
