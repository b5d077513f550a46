// Stand-in for the touch bracelet (BT1, BT2 and BT4 generations): plays the device side of its
// GATT services (device info d3c00001-…: API version FF10, battery FF06, v1 firmware FF03; user
// application d3c00002-…: FFA1 token, FFA2 AUID, FFA4 state, FFA5 events, FFA6 commands, FFA7
// v1 command results, FFA8 BT4; standard device info 180A/2A26 firmware string on v2/v4) for the
// app's BleBondClient when there is no radio, e.g. under Robolectric's Bluetooth shadows. The GATT
// layer (a shadow BluetoothGatt) calls the callback that serve() returns; the bracelet answers the
// app asynchronously on [handler]. The BTM generation is not played: its driver needs UUIDs that
// the code leaves empty.
package com.quabenor.solvera.bondtouchble.device

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

class BraceletStandIn(
    val generation: Generation,
    private val handler: Handler = Handler(Looper.getMainLooper()),
    /** The firmware version the bracelet reports; the generation's current one unless given. */
    firmware: String = generation.firmware,
) {
    enum class Generation(val apiVersion: Int, val firmware: String) {
        BT1(0x00, "2.96"),
        BT2(0x42, "2.7.9"),
        BT4(0x44, "2.0.2"),
    }

    /** Every write the app made, in order: characteristic and bytes. */
    val writes = mutableListOf<Pair<UUID, ByteArray>>()

    /** The AUID the app paired with, null until it sent one. */
    var pairedAuid: Int? = null
        private set

    var tokenAccepted = false
        private set

    /** The next this many connections end at once with [failStatus] instead of connecting. */
    var failingConnections = 0
    var failStatus = 133

    private var eventCounter = 0
    private var gatt: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null

    val deviceInfoService = BluetoothGattService(DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    val userService = BluetoothGattService(USER_APPLICATION, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    val standardInfoService = BluetoothGattService(STANDARD_DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY)

    private val apiVersion = readable(API_VERSION, deviceInfoService)
    private val battery = notifying(BATTERY, deviceInfoService, BluetoothGattCharacteristic.PROPERTY_READ)
    private val v1Firmware = readable(V1_FIRMWARE, deviceInfoService)
    private val firmwareString = readable(FIRMWARE_STRING, standardInfoService)
    private val token = writable(FFA1)
    private val auid = writable(FFA2)
    private val state = notifying(FFA4, userService, BluetoothGattCharacteristic.PROPERTY_READ)
    private val events = notifying(FFA5, userService, 0)
    private val commands = writable(FFA6)
    private val results = notifying(FFA7, userService, 0)
    private val bt4Events = notifying(FFA8, userService, 0)

    init {
        apiVersion.value = byteArrayOf(generation.apiVersion.toByte())
        val parts = firmware.split('.').map { it.toInt() }
        v1Firmware.value = byteArrayOf(parts.last().toByte(), parts.first().toByte())
        firmwareString.value = firmware.toByteArray()
        state.value = if (generation == Generation.BT1) byteArrayOf(0, 0, 0) else byteArrayOf(0x82.toByte(), 0, 0, 0, 0)
        setBatteryValue(if (generation == Generation.BT1) 4100 else 100)
    }

    /** The services the bracelet advertises for discovery. */
    val services: List<BluetoothGattService>
        get() = if (generation == Generation.BT1) {
            listOf(deviceInfoService, userService)
        } else {
            listOf(deviceInfoService, userService, standardInfoService)
        }

    /**
     * Takes the app's callback for [gatt] and returns the one the GATT layer calls; the bracelet
     * reports the connection right away.
     */
    fun serve(gatt: BluetoothGatt, appCallback: BluetoothGattCallback): BluetoothGattCallback {
        this.gatt = gatt
        this.app = appCallback
        if (failingConnections > 0) {
            failingConnections--
            handler.post { appCallback.onConnectionStateChange(gatt, failStatus, BluetoothProfile.STATE_DISCONNECTED) }
        } else {
            handler.post { appCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED) }
        }
        return object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
                appCallback.onConnectionStateChange(gatt, status, newState)

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
                appCallback.onServicesDiscovered(gatt, status)

            @Deprecated("Deprecated in Java")
            override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                handler.post { appCallback.onCharacteristicRead(gatt, characteristic, status) }
            }

            @Deprecated("Deprecated in Java")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                val bytes = characteristic.value?.copyOf() ?: byteArrayOf()
                writes += characteristic.uuid to bytes
                handler.post {
                    appCallback.onCharacteristicWrite(gatt, characteristic, status)
                    onWritten(characteristic.uuid, bytes)
                }
            }

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                handler.post { appCallback.onDescriptorWrite(gatt, descriptor, status) }
            }
        }
    }

    /** The battery changes: millivolts on BT1, percent on BT2/BT4; notified to the app. */
    fun setBattery(value: Int) {
        setBatteryValue(value)
        notifyApp(battery)
    }

    /**
     * The wearer touches the bracelet: [durations] are the touch lengths in ms, with [gapMs] of
     * release between them.
     */
    fun touch(durations: List<Int>, gapMs: Int = 200) {
        when (generation) {
            Generation.BT1 -> {
                var time = 0
                durations.forEachIndexed { index, ms ->
                    time += ms
                    sendV1Event(0x14, index + 1, ms)
                    time += gapMs
                }
                sendV1Event(0x14, 65535, 0)
            }
            Generation.BT2, Generation.BT4 -> durations.forEachIndexed { index, ms ->
                val last = index == durations.lastIndex
                val frame = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN)
                    .put((index + 1).toByte())
                    .put(0x14)
                    .putInt(ms)
                    .putInt(if (index == 0) 0 else gapMs)
                    .putInt(if (last) -1 else 0)
                    .put(0)
                events.value = frame.array()
                notifyApp(events)
            }
        }
    }

    private fun onWritten(uuid: UUID, bytes: ByteArray) {
        when (uuid) {
            FFA1 -> {
                tokenAccepted = String(bytes, Charsets.ISO_8859_1).contains(TOKEN)
                if (!tokenAccepted) return
                if (generation == Generation.BT1) setState(0x83, 0xF4, 0) else setState(0x83, 0, 0, 0, 0)
            }
            FFA2 -> {
                pairedAuid = ByteBuffer.wrap(bytes.copyOf(4)).order(ByteOrder.LITTLE_ENDIAN).int
                if (generation == Generation.BT1) sendV1Event(0x13, 0, 0) else setState(0x85, 0, 0, 0, 0)
            }
            FFA6 -> if (generation == Generation.BT1) {
                if (bytes.isNotEmpty() && (bytes[0].toInt() and 0xFF) == DFU_V1) return
                val count = if (bytes.size >= 4) (bytes[2].toInt() and 0xFF) or ((bytes[3].toInt() and 0xFF) shl 8) else 0
                results.value = byteArrayOf(1, 0, count.toByte(), (count shr 8).toByte())
                notifyApp(results)
                if (bytes.isNotEmpty() && bytes[0].toInt() == PAIRED_V1) setState(0x83, 0xF6, 0)
            } else if (bytes.isNotEmpty() && bytes[0].toInt() == EXECUTE_QUEUE) {
                setState(0x88, 0, 0, 0, 0)
                setState(0x85, 0, 0, 0, 0)
            }
        }
    }

    /** Frames the app wrote to the command characteristic (FFA6). */
    fun commandFrames(): List<ByteArray> = writes.filter { it.first == FFA6 }.map { it.second }

    private fun sendV1Event(id: Int, count: Int, ms: Int) {
        events.value = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN)
            .put(id.toByte()).put((eventCounter++).toByte()).putShort(count.toShort()).putShort(ms.toShort()).array()
        notifyApp(events)
    }

    private fun setState(vararg bytes: Int) {
        val value = ByteArray(bytes.size) { bytes[it].toByte() }
        handler.post {
            state.value = value
            notifyApp(state, post = false)
        }
    }

    private fun setBatteryValue(value: Int) {
        battery.value = if (generation == Generation.BT1) {
            byteArrayOf(value.toByte(), (value shr 8).toByte())
        } else {
            // Byte 0 is reserved; the percent is byte 1.
            byteArrayOf(0, value.toByte())
        }
    }

    /**
     * Sends the change to the app whether or not the app has enabled notifications in this
     * characteristic's 2902 descriptor. A GATT server following the Bluetooth Core rules notifies
     * only after the client has turned notifications on there. HeartDeviceStandIn checks the
     * descriptor before notifying.
     */
    @Suppress("DEPRECATION")
    private fun notifyApp(characteristic: BluetoothGattCharacteristic, post: Boolean = true) {
        val gatt = gatt ?: return
        val app = app ?: return
        val value = characteristic.value.copyOf()
        val send = {
            characteristic.value = value
            app.onCharacteristicChanged(gatt, characteristic)
        }
        if (post) handler.post(send) else send()
    }

    private fun readable(uuid: UUID, service: BluetoothGattService) = BluetoothGattCharacteristic(
        uuid, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ
    ).also { service.addCharacteristic(it) }

    private fun writable(uuid: UUID) = BluetoothGattCharacteristic(
        uuid,
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_READ,
        BluetoothGattCharacteristic.PERMISSION_WRITE or BluetoothGattCharacteristic.PERMISSION_READ
    ).also { userService.addCharacteristic(it) }

    private fun notifying(uuid: UUID, service: BluetoothGattService, extra: Int) = BluetoothGattCharacteristic(
        uuid,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY or extra,
        BluetoothGattCharacteristic.PERMISSION_READ
    ).also {
        it.addDescriptor(
            BluetoothGattDescriptor(CONFIG_DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE or BluetoothGattDescriptor.PERMISSION_READ)
        )
        service.addCharacteristic(it)
    }

    companion object {
        private const val TOKEN = "12345678"
        private const val DFU_V1 = 37
        private const val PAIRED_V1 = 49
        private const val EXECUTE_QUEUE = 0x32
        val DEVICE_INFO: UUID = UUID.fromString("d3c00001-add3-1d4b-0000-0000b5006bb1")
        val USER_APPLICATION: UUID = UUID.fromString("d3c00002-add3-1d4b-0001-0000b5006bb1")
        val STANDARD_DEVICE_INFO: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        val API_VERSION: UUID = UUID.fromString("d3c0ff10-add3-1d4b-0000-0000b5006bb1")
        val BATTERY: UUID = UUID.fromString("d3c0ff06-add3-1d4b-0000-0000b5006bb1")
        val V1_FIRMWARE: UUID = UUID.fromString("d3c0ff03-add3-1d4b-0000-0000b5006bb1")
        val FIRMWARE_STRING: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
        val FFA1: UUID = UUID.fromString("d3c0ffa1-add3-1d4b-0001-0000b5006bb1")
        val FFA2: UUID = UUID.fromString("d3c0ffa2-add3-1d4b-0001-0000b5006bb1")
        val FFA4: UUID = UUID.fromString("d3c0ffa4-add3-1d4b-0001-0000b5006bb1")
        val FFA5: UUID = UUID.fromString("d3c0ffa5-add3-1d4b-0001-0000b5006bb1")
        val FFA6: UUID = UUID.fromString("d3c0ffa6-add3-1d4b-0001-0000b5006bb1")
        val FFA7: UUID = UUID.fromString("d3c0ffa7-add3-1d4b-0001-0000b5006bb1")
        val FFA8: UUID = UUID.fromString("d3c0ffa8-add3-1d4b-0001-0000b5006bb1")
        val CONFIG_DESCRIPTOR: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
