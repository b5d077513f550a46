package com.quabenor.solvera.services.workers

import androidx.work.ListenableWorker.Result
import bond.BondStatus
import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.call
import com.quabenor.solvera.signUp
import com.quabenor.solvera.waitFor
import com.quabenor.solvera.worker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The full sync as WorkManager runs it in the app (its HiltWorkerFactory), against the test's
 * server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class FullSyncWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @get:Rule
    val signsOut = SignOutAfter()

    @Test
    fun theServersBondAndPartnerLandInTheDatabase() = runBlocking {
        val pia = signUp("pia@example.com", """{"appVersion":"317","email":"pia@example.com","profile":{"name":"Pia","color":5,"version":1,"hasImage":false}}""")
        call(pia, "POST", "bond/api/v3/bonds", """{"email":"max@example.com"}""")
        val max = signUp("max@example.com", """{"appVersion":"317","email":"max@example.com","profile":{"name":"Max","color":2,"version":1,"hasImage":false}}""")
        call(max, "POST", "bond/api/v3/bonds", """{"email":"pia@example.com","settings":{"color":9}}""")
        app.userRepository.syncUser()

        assertEquals(Result.success(), worker(FullSyncWorker::class.java).doWork())

        // The bond sync runs on the repository's scope; wait for the partner to land.
        val partner = waitFor({ runBlocking { app.database.partnerDao().findAll() } }) { it.isNotEmpty() }.single()
        assertEquals(BondStatus.BONDED, partner.invitationStatus)
        assertEquals(pia, partner.firebaseId)
        assertEquals("Pia", partner.userProfile.name)
        assertEquals(9, partner.bondInfo?.partnerSettings?.bondColor)
    }
}
