/*
 * Runs two periodic workers the app schedules at start, against the test's server. The full sync
 * must bring a bond made on the server into the local partner table. The sharing-flag worker must
 * push the local location-sharing setting to the server. Users and bonds are created with raw REST
 * calls, each worker is run through runScheduledWork, and results that land later are polled for.
 */
package com.quabenor.solvera.services.workers

import bond.BondStatus
import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.call
import com.quabenor.solvera.runScheduledWork
import com.quabenor.solvera.signUp
import com.quabenor.solvera.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The periodic work SolveRaApplication schedules when it starts, run as WorkManager runs it in the
 * app (its HiltWorkerFactory) once due, against the test's server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartWorkTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @get:Rule
    val signsOut = SignOutAfter()

    @Test
    fun theDailySyncBringsTheServersBondAndPartnerIn() = runBlocking {
        val pia = signUp("pia@example.com", """{"appVersion":"317","email":"pia@example.com","profile":{"name":"Pia","color":5,"version":1,"hasImage":false}}""")
        // Pia asks for a bond with Max before he has signed up. Max then asks back, and the
        // settings color 9 in his request is the value later expected as the partner's bondColor.
        call(pia, "POST", "bond/api/v3/bonds", """{"email":"max@example.com"}""")
        val max = signUp("max@example.com", """{"appVersion":"317","email":"max@example.com","profile":{"name":"Max","color":2,"version":1,"hasImage":false}}""")
        call(max, "POST", "bond/api/v3/bonds", """{"email":"pia@example.com","settings":{"color":9}}""")
        // Syncs the signed-in user into the app before the worker runs. The partner expected
        // afterwards is Pia, so the app runs as Max.
        app.userRepository.syncUser()

        runScheduledWork(FullSyncWorker::class.java)

        // The bond sync runs on the repository's scope; wait for the partner to land.
        val partner = waitFor({ runBlocking { app.database.partnerDao().findAll() } }) { it.isNotEmpty() }.single()
        assertEquals(BondStatus.BONDED, partner.invitationStatus)
        assertEquals(pia, partner.firebaseId)
        assertEquals("Pia", partner.userProfile.name)
        assertEquals(9, partner.bondInfo?.partnerSettings?.bondColor)
    }

    @Test
    fun theWeeklySharingFlagReachesTheServer() {
        val uid = signUp("ida@example.com")
        app.bondAppPrefs.get().location.sharingEnabled = true

        runScheduledWork(SharingFlagWorker::class.java)

        // Reads "sharing" as a boolean on each poll. waitFor stops once it is true.
        val sharing = waitFor({ call(uid, "GET", "bond/api/v3/user/details").asJsonObject.get("sharing").asBoolean }) { it }
        assertEquals(true, sharing)
    }
}
