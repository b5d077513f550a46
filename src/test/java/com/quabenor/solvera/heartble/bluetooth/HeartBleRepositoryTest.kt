package com.quabenor.solvera.heartble.bluetooth

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.os.Looper
import com.quabenor.solvera.allowBluetooth
import com.quabenor.solvera.heartble.device.HeartDeviceStandIn
import com.quabenor.solvera.wireHeart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HeartBleRepositoryTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val heart = HeartDeviceStandIn()
    private val gatts = mutableListOf<BluetoothGatt>()
    private lateinit var device: BluetoothDevice
    private lateinit var repository: HeartBleRepository

    @Before
    fun setUp() {
        // The wiring's callback appends each GATT opened to the device to gatts.
        device = wireHeart(allowBluetooth().getRemoteDevice("00:11:22:AA:BB:CC"), heart) { gatts += it }
        repository = HeartBleRepository(context)
    }

    @After
    fun tearDown() {
        await { repository.release() }
    }

    // Runs the repository call off the main thread while the main looper plays the radio.
    private fun <T> await(block: suspend () -> T): T {
        val call: Deferred<T> = CoroutineScope(Dispatchers.IO).async { block() }
        pumpUntil { call.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return call.getCompleted()
    }

    // The looper's clock moves slower than the wall clock, so a slow machine can't make the
    // manager's own timeouts fire before the repository's work on the IO thread is done.
    private fun pumpUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            // The 60-second wall-clock limit fails with the current status, so a stalled
            // connection shows where it stopped.
            check(System.currentTimeMillis() < end) { "timed out, status ${repository.status.value}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            Thread.sleep(2)
        }
    }

    private fun pair() {
        await { repository.setDevice(device) }
        // setDevice can return before the connection is up, so the test also waits for Connected.
        pumpUntil { repository.status.value is ConnectionState.Connected }
    }

    @Test
    fun theDevicePairsAndShowsConnected() {
        heart.batteryLevel = 64

        pair()

        assertEquals(ConnectionState.Connected(batteryLevel = 64, factoryTestMode = null), repository.status.value)
        assertTrue(repository.isPaired)
        assertNotNull(heart.pairedAuid)
    }

    @Test
    fun aPatternIsWornAndPreviewed() {
        pair()

        // Interval lengths 260..1540 map to 0..255 on the device, every one of them.
        await { repository.savePattern(listOf(260, 900, 1540, 800)) }
        await { repository.previewPattern(listOf(1540, 260, 700)) }

        // Each value is (length − 260) × 255 / 1280, cut down to a whole number: 900 gives 127.5,
        // so 127; 800 gives 107; 700 gives 87. The limits 260 and 1540 give 0 and 255.
        assertArrayEquals(byteArrayOf(0, 127, 255.toByte(), 107), heart.savedPattern)
        assertArrayEquals(byteArrayOf(255.toByte(), 0, 87), heart.previewedPattern)
    }

    @Test
    fun theHeartbeatCountIsRead() {
        pair()
        heart.playedCount = 42
        heart.beatsCount = 3000

        // Both counters are set, but the expected result is playedCount, not beatsCount.
        assertEquals(42, await { repository.readHeartbeatCount() })
    }

    @Test
    fun theBatteryLevelIsRead() {
        heart.batteryLevel = 73

        pair()

        val info = repository.batteryInfo.value!!
        assertEquals(73, info.lastKnownBatteryLevel)
        // The battery read during pairing must be stored as valid, not only as a number.
        assertTrue(info.isValid())
    }

    @Test
    fun forgettingTheDeviceUnpairsIt() {
        pair()

        await { repository.forgetDevice() }
        pumpUntil { repository.status.value == ConnectionState.Disconnected }

        assertFalse(repository.isPaired)
        // Forgetting must close the most recently opened GATT, as its shadow reports.
        assertTrue(shadowOf(gatts.last()).isClosed)
    }

    @Test
    fun oldFirmwareWithALowBatteryAsksForCharging() {
        // With these firmware bytes and a battery of 30, setDevice ends in NeedsBattery instead of
        // Connected, and no pairing is kept.
        heart.firmware = byteArrayOf(1, 0, 2, 0)
        heart.batteryLevel = 30

        await { repository.setDevice(device) }
        pumpUntil { repository.status.value == ConnectionState.NeedsBattery }

        assertFalse(repository.isPaired)
    }
}
