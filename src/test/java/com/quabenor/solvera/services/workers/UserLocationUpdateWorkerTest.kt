package com.quabenor.solvera.services.workers

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.TestSolveRaApplication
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
 * The location update the app hands to WorkManager when sending it at once failed, run through the
 * app's worker factory against the test's server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class UserLocationUpdateWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    private fun call(uid: String, method: String, path: String, body: String? = null): String {
        val connection = URL(TestSolveRaApplication.server!!.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer " + TokenCheck.sign(uid))
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    @Test
    fun theWorkersLocationReachesTheServerWhileSharingIsOn() = runBlocking {
        val email = "ida@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        val uid = auth.currentUser!!.uid
        call(uid, "PUT", "bond/api/v3/user", """{"appVersion":"317","email":"$email"}""")
        app.bondAppPrefs.get().location.sharingEnabled = true

        val input = Data.Builder()
            .putDouble(UserLocationUpdateWorker.LAT_KEY, 41.39)
            .putDouble(UserLocationUpdateWorker.LNG_KEY, 2.17)
            .putString(UserLocationUpdateWorker.TIMEZONE_KEY, "Europe/Madrid")
            .build()
        val executor = Executor { it.run() }
        val parameters = WorkerParameters(
            UUID.randomUUID(), input, listOf(UserLocationUpdateWorker.TAG!!),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Unconfined,
            WorkManagerTaskExecutor(executor), app.workManagerConfiguration.workerFactory,
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        val worker = app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, UserLocationUpdateWorker::class.java.name, parameters) as CoroutineWorker
        assertEquals(Result.success(), worker.doWork())

        // The repository sends it on its own scope; wait for it to land.
        val deadline = System.currentTimeMillis() + 5_000
        var location = JsonParser.parseString(call(uid, "GET", "bond/api/v3/user/details")).asJsonObject.get("location")
        while ((location == null || location.isJsonNull) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            location = JsonParser.parseString(call(uid, "GET", "bond/api/v3/user/details")).asJsonObject.get("location")
        }
        assertEquals("Europe/Madrid", location.asJsonObject.get("timezone").asString)
        assertEquals(41.39, location.asJsonObject.get("lat").asDouble, 0.0)
    }
}
