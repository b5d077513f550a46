package com.quabenor.solvera.services.workers

import androidx.work.Data
import androidx.work.ListenableWorker.Result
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
 * The location update the app hands to WorkManager when sending it at once failed, run through the
 * app's worker factory against the test's server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class UserLocationUpdateWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @get:Rule
    val signsOut = SignOutAfter()

    @Test
    fun theWorkersLocationReachesTheServerWhileSharingIsOn() = runBlocking {
        val email = "ida@example.com"
        val uid = signUp(email, """{"appVersion":"317","email":"$email"}""")
        app.bondAppPrefs.get().location.sharingEnabled = true

        val input = Data.Builder()
            .putDouble(UserLocationUpdateWorker.LAT_KEY, 41.39)
            .putDouble(UserLocationUpdateWorker.LNG_KEY, 2.17)
            .putString(UserLocationUpdateWorker.TIMEZONE_KEY, "Europe/Madrid")
            .build()
        assertEquals(Result.success(), worker(UserLocationUpdateWorker::class.java, input).doWork())

        // The repository sends it on its own scope; wait for it to land.
        val location = waitFor({ call(uid, "GET", "bond/api/v3/user/details").asJsonObject.get("location") }) { it != null && !it.isJsonNull }
        assertEquals("Europe/Madrid", location.asJsonObject.get("timezone").asString)
        assertEquals(41.39, location.asJsonObject.get("lat").asDouble, 0.0)
    }
}
