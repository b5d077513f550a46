/*
 * Runs the touch-meaning repository against the test's own server and an in-memory Room database.
 * Two users are signed up and bonded on the server, and the partner is stored locally. One meaning
 * is then created and checked twice: in the server's bond listing and in the repository's local
 * read for that bond. The repository comes from AppModule's provider, so it is wired as the app
 * wires it.
 */
package com.quabenor.solvera.repository

import app.di.AppModule
import app.profile.UserProfile as ServerProfile
import bond.BondStatus
import com.quabenor.solvera.OwnServer
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.models.MessageGeneration
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.UserProfile
import androidx.room.Room
import com.quabenor.solvera.signIn
import com.quabenor.solvera.signUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import requests.CreateBondRequest

/** A touch given a meaning is saved on the server and kept for the bond on the phone. */
@RunWith(RobolectricTestRunner::class)
class TouchMeaningRepositoryTest {

    @get:Rule
    val own = OwnServer()
    /**
     * A fresh in-memory database for each test instance, closed in tearDown. Main-thread queries
     * are allowed because the DAOs are called straight from runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun aNamedTouchIsSavedOnTheServerAndForTheBond() = runBlocking {
        val api = own.bondApi
        api.signUp("ben@example.com", ServerProfile("Ben", 3, 1, false))
        api.signUp("ann@example.com", ServerProfile("Ann", 5, 1, false))
        // Each side asks for a bond with the other. The second request, made after signing in as
        // Ben, answers with the single bond whose id the rest of the test uses.
        api.createBond(CreateBondRequest("ben@example.com"))
        signIn("ben@example.com")
        val bondId = api.createBond(CreateBondRequest("ann@example.com")).bonds.single().bondId
        // The repository needs the bond's partner in partnerDao, so Ann is stored as a bonded
        // partner under the server's bond id.
        db.partnerDao().insertUser(
            Partner(phoneNumber = "", userProfile = UserProfile("Ann", 5), invitationStatus = BondStatus.BONDED, bondId = bondId, firebaseId = "ann", email = "ann@example.com")
        )
        val repository = AppModule().provideTouchMeaningRepository(
            api, db.partnerDao(), db.touchMeaningDao(), db.touchMeaningRecommendationDao(), CoroutineScope(Dispatchers.IO)
        )

        // The returned id is what the server listing is searched by. The pattern 100, 50, 200 and
        // the colors 1 and 2 must come back unchanged from the local read.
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
