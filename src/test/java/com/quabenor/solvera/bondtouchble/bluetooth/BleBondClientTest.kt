/*
 * Pairs a BleBondClient with BraceletStandIn objects of several generations through
 * braceletDevice, then checks state, prefs, reported events and the command frames each standIn
 * received. A coroutine started in setUp collects every event the client emits into events. The
 * tests move the main looper by hand with idle(), or with idleRetries() when delayed reconnects
 * must run. connects counts connection attempts, so the retry tests can tell how often the client
 * reconnected.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Looper
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.braceletDevice
import org.robolectric.RuntimeEnvironment
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn
import com.quabenor.solvera.bondtouchble.device.BraceletStandIn.Generation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BleBondClientTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Main.immediate puts the collector and the client's work on the main looper the tests idle.
     * tearDown cancels everything after client.cleanup().
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val events = mutableListOf<BondBleEvent>()
    private lateinit var prefs: BleBondPrefs
    private lateinit var client: BleBondClient
    private var connects = 0

    @Before
    fun setUp() {
        allowBluetooth()
        prefs = BleBondPrefs(app)
        client = BleBondClient(app, BleConnectionCompat(app), prefs, scope)
        // Started before any test action, so no event emitted later is missed.
        scope.launch { client.eventFlow.collect { events += it } }
    }

    @After
    fun tearDown() {
        client.cleanup()
        scope.cancel()
    }

    private fun bracelet(generation: Generation, address: String = "00:11:22:AA:BB:CC"): Pair<BraceletStandIn, BluetoothDevice> {
        val standIn = BraceletStandIn(generation)
        // Each connection attempt to the returned device increments connects and hands the GATT
        // and its callback to the standIn.
        return standIn to braceletDevice(standIn.services, address) { gatt, callback -> connects++; standIn.serve(gatt, callback) }
    }

    private fun idle() {
        // Idling repeatedly also runs work that earlier rounds posted.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun pair(generation: Generation): BraceletStandIn {
        val (standIn, device) = bracelet(generation)
        client.setDevice(device)
        idle()
        return standIn
    }

    private fun assertPaired(standIn: BraceletStandIn, generation: SolveRaGeneration) {
        val state = client.stateFlow.value
        assertEquals(ConnectionState.CONNECTED, state.connectionState)
        assertTrue(state.isPaired)
        assertEquals(FirmwareUpdateState.NO_UPDATE_NEEDED, state.firmwareUpdate)
        assertEquals("00:11:22:AA:BB:CC", prefs.pairedDeviceAddress)
        assertEquals(generation, prefs.solveRaDeviceType)
        // The auid in prefs must equal the one the standIn recorded at pairing, which shows the
        // client wrote it to the bracelet.
        assertEquals(prefs.auid, standIn.pairedAuid)
    }

    @Test
    fun pairsFirstGenerationBracelet() {
        assertPaired(pair(Generation.BT1), SolveRaGeneration.BT1)
    }

    @Test
    fun pairsSecondGenerationBracelet() {
        assertPaired(pair(Generation.BT2), SolveRaGeneration.BT2)
    }

    @Test
    fun pairsFourthGenerationBracelet() {
        assertPaired(pair(Generation.BT4), SolveRaGeneration.BT4)
    }

    @Test
    fun touchOnBraceletIsReportedAsTouchPattern() {
        val standIn = pair(Generation.BT2)

        standIn.touch(listOf(300, 500))
        idle()

        val touch = events.filterIsInstance<TouchReceivedEvent>().single()
        // Presses of 300 and 500 arrive as three values with 200 between them.
        assertEquals(listOf(300L, 200L, 500L), touch.durations)
        assertEquals(ThresholdLevel.FIRST, touch.index)
    }

    @Test
    fun firstGenerationTouchIsReportedWhenReleased() {
        val standIn = pair(Generation.BT1)

        standIn.touch(listOf(300, 500))
        idle()

        val touch = events.filterIsInstance<TouchReceivedEvent>().single()
        // For the first generation only the first and last values are checked, 300 and 500.
        assertEquals(300L, touch.durations.first())
        assertEquals(500L, touch.durations.last())
    }

    @Test
    fun partnerTouchIsPlayedOnBraceletAndReportedSent() {
        val standIn = pair(Generation.BT2)
        // Frames from pairing are left out by counting them first.
        val before = standIn.commandFrames().size
        val message = BleMessage("m1", listOf(400L, 200L, 400L))

        val sent = client.sendMessageToBracelet(message, 0xFF0000, 0x0000FF, ThresholdLevel.FIRST, false)
        idle()

        assertTrue(sent)
        val frames = standIn.commandFrames().drop(before)
        // Every frame written for the message is 20 bytes long, and the last one starts with 0x32.
        assertTrue(frames.isNotEmpty() && frames.all { it.size == 20 })
        assertEquals(0x32, frames.last()[0].toInt())
        assertEquals(message, events.filterIsInstance<SendMessageSuccessEvent>().single().message)
    }

    @Test
    fun firstGenerationMessageIsAcknowledgedByBracelet() {
        val standIn = pair(Generation.BT1)
        val before = standIn.commandFrames().size
        val message = BleMessage("m2", listOf(400L))

        client.sendMessageToBracelet(message, 0xFF0000, 0xFF0000, ThresholdLevel.FIRST, false)
        idle()

        assertTrue(standIn.commandFrames().size > before)
        assertEquals(message, events.filterIsInstance<SendMessageSuccessEvent>().single().message)
    }

    @Test
    fun messageIsNotSentWhileDisconnected() {
        // Without pairing, the client reports false instead of sending.
        assertFalse(client.sendMessageToBracelet(BleMessage("m", listOf(100L)), 0, 0, ThresholdLevel.FIRST, false))
    }

    @Test
    fun userVibrationReachesBracelet() {
        val standIn = pair(Generation.BT2)
        val before = standIn.commandFrames().size

        client.updateUserBraceletData(UserBraceletData(color = 0, vibration = 60, vibrationBalanceLevel = 2))
        idle()

        val config = standIn.commandFrames().drop(before).single { it[0].toInt() == 0x27 }
        // Exactly one frame starting with 0x27 follows the update, and its byte at index 4 carries
        // the vibration of 60.
        assertEquals(60, config[4].toInt())
    }

    @Test
    fun batteryLevelFromBraceletShowsInState() {
        val standIn = pair(Generation.BT1)

        standIn.setBattery(3900)
        idle()

        // setBattery(3900) on the standIn must show as 50 in the client's state.
        assertEquals(50, client.stateFlow.value.batteryInfo.batteryLevel)
    }

    @Test
    fun unpairForgetsBracelet() {
        pair(Generation.BT2)

        client.unpair()
        idle()

        assertNull(prefs.pairedDeviceAddress)
        assertNull(prefs.solveRaDeviceType)
        assertFalse(client.stateFlow.value.isPaired)
        assertEquals(ConnectionState.DISCONNECTED, client.stateFlow.value.connectionState)
    }

    private fun idleRetries() {
        // Each of eight rounds idles the main looper, then moves the client's handler looper 200
        // ms on so a delayed reconnect can fire. The !! assumes the client has a handler by then.
        repeat(8) {
            idle()
            shadowOf(client.handler!!.looper).idleFor(200, TimeUnit.MILLISECONDS)
        }
        idle()
    }

    @Test
    fun gattErrorDuringPairingIsRetried() {
        val (standIn, device) = bracelet(Generation.BT2)
        // Two failed attempts and then a success make 3 connects.
        standIn.failingConnections = 2

        client.setDevice(device)
        idleRetries()

        assertEquals(3, connects)
        assertEquals(ConnectionState.CONNECTED, client.stateFlow.value.connectionState)
    }

    @Test
    fun gattErrorRetriesStopAfterFiveAttempts() {
        val (standIn, device) = bracelet(Generation.BT2)
        standIn.failingConnections = 10

        client.setDevice(device)
        idleRetries()

        // Ten failures outlast the retries: the first attempt plus five retries make 6 connects,
        // after which the client stays disconnected and unpaired.
        assertEquals(6, connects)
        assertEquals(ConnectionState.DISCONNECTED, client.stateFlow.value.connectionState)
        assertFalse(client.stateFlow.value.isPaired)
    }

    @Test
    fun otherConnectionFailureIsNotRetried() {
        val (standIn, device) = bracelet(Generation.BT2)
        standIn.failingConnections = 1
        // With failStatus set to 8, the single failure is not retried, so connects stays at 1.
        standIn.failStatus = 8

        client.setDevice(device)
        idleRetries()

        assertEquals(1, connects)
        assertEquals(ConnectionState.DISCONNECTED, client.stateFlow.value.connectionState)
    }
}
