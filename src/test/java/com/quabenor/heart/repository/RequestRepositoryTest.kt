/*
 * Sends a heartbeat request from one phone and reads it on another. Each phone is an in-memory
 * Room database holding its signed-in user, with a RequestRepository built as the app builds it.
 * Repository jobs run on a shared IO scope whose children awaitScope joins. Joining after the send
 * and after the sync ensures the request has reached the server and the local tables before it is
 * read. Users switch by signing in again and then building that user's phone.
 */
package com.quabenor.heart.repository

import android.net.Uri
import androidx.room.Room
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.OwnServer
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.signUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Heartbeat requests through RequestRepository as HeartAppProviderModule builds it, against the replacement
 * server; each user has their own phone (database).
 */
@RunWith(RobolectricTestRunner::class)
class RequestRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.IO)
    @get:Rule
    val own = OwnServer()
    private val bondApi get() = own.bondApi
    private val heartApi get() = own.heartApi
    private val databases = mutableListOf<AppDatabase>()

    @After
    fun tearDown() {
        awaitScope()
        databases.forEach { it.close() }
    }

    /**
     * Joins the scope's child jobs present at the call.
     */
    private fun awaitScope() = runBlocking { job.children.forEach { it.join() } }

    private suspend fun signIn(email: String) {
        // Joining after sign-up lets jobs the previous user's phone started finish before the next
        // user acts.
        bondApi.signUp(email)
        awaitScope()
    }

    /** A phone of a signed-in user named [name], with the request repository the app provides. */
    private suspend fun phoneOf(name: String, email: String): RequestRepository {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        databases += db
        // The local user row takes the given name and the uid of whoever is signed in now. phoneOf
        // must therefore follow a sign-in, or currentUser is null and !! throws. This name is what
        // the other phone later sees as fromUserName.
        db.userDao().insert(User(phoneNumber = "", email = email, photoUriToUpload = Uri.EMPTY, userProfile = UserProfile(name, 7), firebaseId = FirebaseAuth.getInstance().currentUser!!.uid))
        val userRepository = UserRepository(app, db.userDao(), BleBondPrefs(app), bondApi, heartApi)
        return RequestRepository(db.requestDao(), heartApi, scope, userRepository)
    }

    @Test
    fun aSentRequestLandsInThePartnersReceivedRequests() = runBlocking {
        signIn("ben@example.com")
        signIn("ann@example.com")
        val annPhone = phoneOf("Ann", "ann@example.com")

        assertTrue(annPhone.sendRequest("Ben@Example.com"))
        // Jobs the send started on the scope are joined before the sent list is read.
        awaitScope()
        val sent = annPhone.getSentRequests().first().single()
        assertEquals("ben@example.com", sent.toUser)

        signIn("ben@example.com")
        val benPhone = phoneOf("Ben", "ben@example.com")
        // Ben's new database starts empty; syncRequests fetches from the server, and awaitScope
        // waits for the jobs it launched.
        benPhone.syncRequests()
        awaitScope()
        val received = benPhone.getReceivedRequests().first().single()
        // The same id shows on both phones, with Ann's address and the name from her phone's user
        // row.
        assertEquals(sent.id, received.id)
        assertEquals("ann@example.com", received.fromUser)
        assertEquals("Ann", received.fromUserName)
    }
}
