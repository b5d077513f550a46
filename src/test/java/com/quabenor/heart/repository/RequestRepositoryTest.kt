package com.quabenor.heart.repository

import android.net.Uri
import androidx.room.Room
import app.di.RetrofitModule
import app.user.UpdateUserRequest
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.bondnetwork.BondApi
import com.quabenor.heart.network.HeartApi
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.server.SolveraServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Heartbeat requests through RequestRepository as AppModule2 builds it, against the replacement
 * server; each user has their own phone (database).
 */
@RunWith(RobolectricTestRunner::class)
class RequestRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.IO)
    private lateinit var server: SolveraServer
    private lateinit var bondApi: BondApi
    private lateinit var heartApi: HeartApi
    private val databases = mutableListOf<AppDatabase>()

    @Before
    fun setUp() {
        server = SolveraServer.startForApp()
        val module = RetrofitModule()
        bondApi = module.provideApiService(module.provideRetrofit())
        heartApi = module.provideApiServiceHeart(module.provideRetrofitHeart())
    }

    @After
    fun tearDown() {
        awaitScope()
        FirebaseAuth.getInstance().signOut()
        databases.forEach { it.close() }
        server.stop()
    }

    private fun awaitScope() = runBlocking { job.children.forEach { it.join() } }

    private suspend fun signIn(email: String) {
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        bondApi.updateUser(UpdateUserRequest(appVersion = "317", email = email))
        awaitScope()
    }

    /** A phone of a signed-in user named [name], with the request repository the app provides. */
    private suspend fun phoneOf(name: String, email: String): RequestRepository {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        databases += db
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
        awaitScope()
        val sent = annPhone.getSentRequests().first().single()
        assertEquals("ben@example.com", sent.toUser)

        signIn("ben@example.com")
        val benPhone = phoneOf("Ben", "ben@example.com")
        benPhone.syncRequests()
        awaitScope()
        val received = benPhone.getReceivedRequests().first().single()
        assertEquals(sent.id, received.id)
        assertEquals("ann@example.com", received.fromUser)
        assertEquals("Ann", received.fromUserName)
    }
}
