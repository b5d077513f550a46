/*
 * Checks that the Room database gives back what each DAO stores, on a fresh in-memory instance
 * built before each test and closed after it, so no rows carry over from one test to the next. The
 * first test stores a user, a partner and a sent touch message, then reads them back through
 * several different queries. The second test saves, renames and deletes a heartbeat item. Expected
 * rows are the inserted objects copied with the key the empty table generates, which is 1 for the
 * first row.
 */
package com.quabenor.solvera.database

import android.net.Uri
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import bond.BondStatus
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.solvera.models.MessageGeneration
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.SentMessage
import com.quabenor.solvera.models.TouchMessageContent
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import heartbeat.items.RequestStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // Room refuses queries on the main thread unless this is set, and the DAO calls here run
        // inside runBlocking on the test's own thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun userPartnerAndTouchesAreStoredAndReadBack() = runBlocking {
        val user = User(phoneNumber = "+100", email = "me@example.org", photoUriToUpload = Uri.EMPTY, userProfile = UserProfile("Me", 7, true, 2), firebaseId = "uid-me")
        db.userDao().insert(user)
        // The user goes in without an id and must come back equal to itself with id 1, so the
        // profile and the empty Uri both survive storage.
        assertEquals(user.copy(id = 1), db.userDao().get())

        val partner = Partner(
            phoneNumber = "+200",
            userProfile = UserProfile("You", 3),
            invitationStatus = BondStatus.values().first(),
            bondId = "bond-1",
            firebaseId = "uid-you",
            email = "you@example.org",
        )
        db.partnerDao().insertUser(partner)
        assertEquals(partner.copy(id = 1), db.partnerDao().findPartnerByBondId("bond-1"))
        // The update returns the number of rows it changed; 1 means only the bond-1 partner was
        // touched, and the lookup by email then confirms the flag.
        assertEquals(1, db.partnerDao().updateSingleActiveStatus("bond-1", true))
        assertTrue(db.partnerDao().findPartnerByEmail("you@example.org")!!.isActive)

        val touch = SentMessage(
            status = SentMessage.SENT,
            content = TouchMessageContent(1_700_000_000L, listOf(100L, 50L, 200L), MessageGeneration.SECOND),
            id = "touch-1",
            bondId = "bond-1",
        )
        db.sentMessageDao().insertOrReplace(touch)
        val stored = db.sentMessageDao().getByMessageId("touch-1")!!
        // Only the content and the bond id are compared; the timestamp, the interval list and the
        // generation must all survive storage.
        assertEquals(touch.content, stored.content)
        assertEquals("bond-1", stored.bondId)
        // A second DAO answers this query, so the sent message must also be visible where all of
        // the bond's messages are counted.
        assertTrue(db.allMessagesDao().hasMessages("bond-1"))
    }

    @Test
    fun heartbeatItemIsSavedRenamedAndDeleted() = runBlocking {
        val dao = db.heartbeatDao()
        val item = HeartbeatItem(
            id = "hb-1",
            pattern = listOf(60, 62, 61),
            name = "First",
            pendingStatus = RequestStatus.None,
            createDate = Instant.ofEpochMilli(1_700_000_000_000L),
            createBy = "uid-me",
            hasImage = false,
            imageUriToUpload = Uri.EMPTY,
        )
        // save returns the new row's local key as a Long, which is narrowed to Int for
        // getByLocalId.
        val localId = dao.save(item).toInt()
        val saved = dao.getByLocalId(localId)!!
        assertEquals(item.copy(localId = localId), saved)

        dao.update(saved.copy(name = "Renamed"))
        // The renamed row is read by its server id, so the local key and "hb-1" must address the
        // same row.
        assertEquals("Renamed", dao.getByServerId("hb-1")!!.name)

        // The row is deleted through a freshly read entity; afterwards its local key finds
        // nothing.
        dao.delete(dao.getByLocalId(localId)!!)
        assertNull(dao.getByLocalId(localId))
    }
}
