package com.quabenor.solvera.services

import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import com.quabenor.solvera.KickoffActivity
import com.quabenor.solvera.SolveRaApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLooper

/**
 * Broadcasts to the receivers the manifest declares, sent as the system sends them: the geofence
 * transition to its receiver, the foreground action by its intent filter.
 */
@RunWith(RobolectricTestRunner::class)
class ManifestReceiversTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @Test
    fun aGeofenceTransitionIsHandedToTheJobService() {
        app.sendBroadcast(Intent(app, GeofenceBroadcastReceiver::class.java))
        ShadowLooper.idleMainLooper()

        val job = app.getSystemService(JobScheduler::class.java).getPendingJob(486)
        assertEquals(ComponentName(app, GeofenceTransitionsJobIntentService::class.java), job.service)
    }

    @Test
    fun theForegroundBroadcastStartsTheAppUnlessItIsStarted() {
        // The receiver starts its task from the application context, which reaches the system
        // without passing Robolectric's record of started activities; a monitor sees the start.
        val kickoffStarts = ShadowInstrumentation.getInstrumentation()
            .addMonitor(KickoffActivity::class.java.name, null, true)
        val foreground = Intent(ForegroundBroadcastReceiver.ACTION).setPackage(app.packageName)

        app.sendBroadcast(foreground)
        ShadowLooper.idleMainLooper()
        assertEquals(1, kickoffStarts.hits)

        Robolectric.buildActivity(KickoffActivity::class.java).setup().use {
            app.sendBroadcast(foreground)
            ShadowLooper.idleMainLooper()
            assertEquals(1, kickoffStarts.hits)
        }
    }
}
