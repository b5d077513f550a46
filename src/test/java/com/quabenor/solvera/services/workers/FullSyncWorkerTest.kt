package com.quabenor.solvera.services.workers

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import bond.BondStatus
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.TestSolveRaApplication
import com.quabenor.solvera.models.Partner
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.auth.TokenCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The full sync as WorkManager runs it in the app (its HiltWorkerFactory), against the test's
 * server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class FullSyncWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun signIn(email: String): String {
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        return auth.currentUser!!.uid
    }

    private fun call(uid: String, method: String, path: String, body: String) {
        val connection = URL(TestSolveRaApplication.server!!.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer " + TokenCheck.sign(uid))
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        connection.inputStream.use { it.readBytes() }
    }

    @Test
    fun theServersBondAndPartnerLandInTheDatabase() = runBlocking {
        val pia = signIn("pia@example.com")
        call(pia, "PUT", "bond/api/v3/user", """{"appVersion":"317","email":"pia@example.com","profile":{"name":"Pia","color":5,"version":1,"hasImage":false}}""")
        call(pia, "POST", "bond/api/v3/bonds", """{"email":"max@example.com"}""")
        val max = signIn("max@example.com")
        call(max, "PUT", "bond/api/v3/user", """{"appVersion":"317","email":"max@example.com","profile":{"name":"Max","color":2,"version":1,"hasImage":false}}""")
        call(max, "POST", "bond/api/v3/bonds", """{"email":"pia@example.com","settings":{"color":9}}""")
        app.userRepository.syncUser()

        val executor = Executor { it.run() }
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(FullSyncWorker.TAG),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Unconfined,
            WorkManagerTaskExecutor(executor), app.workManagerConfiguration.workerFactory,
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        val worker = app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, FullSyncWorker::class.java.name, parameters) as CoroutineWorker
        assertEquals(Result.success(), worker.doWork())

        // The bond sync runs on the repository's scope; wait for the partner to land.
        val deadline = System.currentTimeMillis() + 15_000
        var partners: List<Partner> = app.database.partnerDao().findAll()
        while (partners.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            partners = app.database.partnerDao().findAll()
        }
        val partner = partners.single()
        assertEquals(BondStatus.BONDED, partner.invitationStatus)
        assertEquals(pia, partner.firebaseId)
        assertEquals("Pia", partner.userProfile.name)
        assertEquals(9, partner.bondInfo?.partnerSettings?.bondColor)
    }
}
