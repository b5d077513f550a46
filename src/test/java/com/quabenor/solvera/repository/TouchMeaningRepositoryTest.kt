package com.quabenor.solvera.repository

import app.di.AppModule
import app.di.RetrofitModule
import app.profile.UserProfile as ServerProfile
import app.user.UpdateUserRequest
import bond.BondStatus
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.models.MessageGeneration
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.UserProfile
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.server.SolveraServer
import androidx.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import requests.CreateBondRequest

/** A touch given a meaning is saved on the server and kept for the bond on the phone. */
@RunWith(RobolectricTestRunner::class)
class TouchMeaningRepositoryTest {

    private lateinit var server: SolveraServer
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        server = SolveraServer.startForApp()
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        db.close()
        server.stop()
    }

    private fun signIn(email: String) {
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
    }

    @Test
    fun aNamedTouchIsSavedOnTheServerAndForTheBond() = runBlocking {
        val module = RetrofitModule()
        val api = module.provideApiService(module.provideRetrofit())
        signIn("ben@example.com")
        api.updateUser(UpdateUserRequest(appVersion = "317", email = "ben@example.com", profile = ServerProfile("Ben", 3, 1, false)))
        signIn("ann@example.com")
        api.updateUser(UpdateUserRequest(appVersion = "317", email = "ann@example.com", profile = ServerProfile("Ann", 5, 1, false)))
        api.createBond(CreateBondRequest("ben@example.com"))
        signIn("ben@example.com")
        val bondId = api.createBond(CreateBondRequest("ann@example.com")).bonds.single().bondId
        db.partnerDao().insertUser(
            Partner(phoneNumber = "", userProfile = UserProfile("Ann", 5), invitationStatus = BondStatus.BONDED, bondId = bondId, firebaseId = "ann", email = "ann@example.com")
        )
        val repository = AppModule().provideTouchMeaningRepository(
            api, db.partnerDao(), db.touchMeaningDao(), db.touchMeaningRecommendationDao(), CoroutineScope(Dispatchers.IO)
        )

        val id = repository.createMeaning(bondId, "Hug", listOf(100L, 50L, 200L), 1, 2, MessageGeneration.SECOND)

        assertEquals("Hug", api.getBonds().bonds.single().meanings.single { it.id == id }.name)
        val saved = repository.getMeanings(bondId).single()
        assertEquals(id, saved.id)
        assertEquals("Hug", saved.name)
        assertEquals(listOf(100L, 50L, 200L), saved.normalizedPattern)
        assertEquals(1, saved.startColor)
        assertEquals(2, saved.endColor)
    }
}
