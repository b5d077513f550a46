/*
 * Checks that heartbeat analytics events are held back until a batch of 40 fills, and are then
 * posted together to the tracking server started for the app. The send helper launches its posts
 * on a scope built on one SupervisorJob. Before reading what the server recorded, the test joins
 * that job's children so every launched post has finished.
 */
package app.analytics

import analytics.AnalyticsDevicesInfo
import app.di.RetrofitModule
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper
import com.quabenor.stubs.server.SolveraServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Heart analytics events reach the DareData track service through DareDataSendHelper, in batches
 * of 40.
 */
@RunWith(RobolectricTestRunner::class)
class DareHeartbeatAnalyticsTest {

    private lateinit var server: SolveraServer
    /**
     * Parent of every send the helper launches. awaitSends joins its children, and being a
     * SupervisorJob, one failed send does not cancel the others.
     */
    private val job = SupervisorJob()
    private lateinit var analytics: DareHeartbeatAnalytics
    private lateinit var sendHelper: DareDataSendHelper

    @Before
    fun setUp() {
        server = SolveraServer.startForApp()
        sendHelper = DareDataSendHelper(
            RetrofitModule().provideDareDataApiService(),
            CoroutineScope(job + Dispatchers.IO)
        )
        val devices = object : AnalyticsDevicesInfo {
            override fun getDevices(): List<String> = listOf("heart")
        }
        analytics = DareHeartbeatAnalytics(sendHelper, devices)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Joins the child jobs it finds when called; a send launched after that is not waited for.
     */
    private fun awaitSends() = runBlocking { job.children.forEach { it.join() } }

    @Test
    fun eventsAreSentAsOneBatchOfForty() {
        // The events are read back below under this same identifier.
        sendHelper.setUserIdentifier("ann@example.com")

        // 39 events, hb-0 through hb-38, are one short of a batch, so the server holds none once
        // the sends settle.
        repeat(39) { analytics.trackWearHeartbeat("hb-$it") }
        awaitSends()
        assertEquals(0, server.trackedEvents("ann@example.com").size)

        // The 40th event fills the batch and all 40 arrive at once. The last carries its own id
        // and "heart", the one model the devices object reports.
        analytics.trackWearHeartbeat("hb-39")
        awaitSends()
        val events = server.trackedEvents("ann@example.com")
        assertEquals(40, events.size)
        assertEquals("wear_heartbeat", events.last().get("event_name").asString)
        assertEquals("hb-39", events.last().getAsJsonObject("metadata").get("heartbeat_id").asString)
        assertEquals("heart", events.last().getAsJsonObject("metadata").get("module_model").asString)
    }
}
