// Stand-in for the heart device (BondHeart): plays the device side of its GATT service (heart
// service 014F0A00-…: FA01 pattern channel with state/event/ack notifications, FA02 settings,
// FA03 heartbeat count; battery service 180F/2A19) for the app's Nordic BleManager when there is
// no radio, e.g. under Robolectric's Bluetooth shadows. The GATT layer (a shadow BluetoothGatt)
// calls the callback that serve() returns; it answers the app asynchronously on [handler].
package com.quabenor.solvera.heartble.device

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

class HeartDeviceStandIn(private val handler: Handler = Handler(Looper.getMainLooper())) {

    /** Firmware the device reports: major, minor, release candidate, patch. */
    var firmware = byteArrayOf(1, 0, 3, 10)

    /** The AUID the device was paired with, null until an app pairs it. */
    var pairedAuid: Int? = null
        private set

    var tokenAccepted = false
        private set

    /** Pattern frames (without their header byte) as the app wrote them. */
    var savedPattern: ByteArray? = null
        private set
    var previewedPattern: ByteArray? = null
        private set

    val heartService = BluetoothGattService(HEART_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    val batteryService = BluetoothGattService(BATTERY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)

    private val pattern = notifying(PATTERN, BluetoothGattCharacteristic.PROPERTY_WRITE)
    private val settings = BluetoothGattCharacteristic(
        SETTINGS,
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_READ,
        BluetoothGattCharacteristic.PERMISSION_WRITE or BluetoothGattCharacteristic.PERMISSION_READ
    )
    private val count = BluetoothGattCharacteristic(
        COUNT, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ
    )
    private val battery = notifying(BATTERY_LEVEL, BluetoothGattCharacteristic.PROPERTY_READ)

    /**
     * Any Int is taken and cut to its low byte with no range check, while the standard Battery
     * Level characteristic (2A19) holds a percent from 0 to 100. The app hears of the change only
     * after it has enabled notifications on this characteristic.
     */
    var batteryLevel = 80
        set(value) {
            field = value
            battery.value = byteArrayOf(value.toByte())
            notifyApp(battery, battery.value)
        }

    var playedCount = 0
        set(value) {
            field = value
            updateCount()
        }

    var beatsCount = 0
        set(value) {
            field = value
            updateCount()
        }

    val characteristics get() = listOf(pattern, battery)

    private var gatt: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null

    init {
        heartService.addCharacteristic(pattern)
        heartService.addCharacteristic(settings)
        heartService.addCharacteristic(count)
        batteryService.addCharacteristic(battery)
        battery.value = byteArrayOf(batteryLevel.toByte())
        updateCount()
    }

    /**
     * Takes the app's callback for [gatt] and returns the one the GATT layer should call instead.
     */
    fun serve(gatt: BluetoothGatt, appCallback: BluetoothGattCallback): BluetoothGattCallback {
        this.gatt = gatt
        this.app = appCallback
        return DeviceSide(appCallback)
    }

    private fun notifying(uuid: UUID, properties: Int) = BluetoothGattCharacteristic(
        uuid,
        properties or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
    ).apply {
        addDescriptor(
            BluetoothGattDescriptor(
                CCCD,
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE
            )
        )
    }

    private fun updateCount() {
        count.value = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(playedCount).putInt(beatsCount).array()
    }

    private fun notificationsOn(characteristic: BluetoothGattCharacteristic): Boolean =
        characteristic.getDescriptor(CCCD)?.value?.contentEquals(
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        ) == true

    private fun notifyApp(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        val gatt = gatt ?: return
        val app = app ?: return
        if (!notificationsOn(characteristic)) return
        handler.post { app.onCharacteristicChanged(gatt, characteristic, value) }
    }

    private fun sendState(state: Int) = notifyApp(pattern, byteArrayOf(1, state.toByte()))
    private fun sendEvent(event: Int) = notifyApp(pattern, byteArrayOf(2, event.toByte()))
    private fun sendAck(vararg payload: Byte) = notifyApp(pattern, byteArrayOf(10) + payload)

    // The device's answer to what the app wrote.
    private fun onWrite(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        if (value.isEmpty()) return
        when (characteristic.uuid) {
            PATTERN -> when (value[0].toInt()) {
                1 -> savedPattern = value.copyOfRange(1, value.size)
                2 -> previewedPattern = value.copyOfRange(1, value.size)
            }
            SETTINGS -> when (value[0].toInt() and 0xFF) {
                0x09 -> tokenAccepted = String(value, 1, value.size - 1, Charsets.US_ASCII) == TOKEN
                0x0A -> {
                    val auid = ByteBuffer.wrap(value, 1, 4).order(ByteOrder.LITTLE_ENDIAN).int
                    if (pairedAuid == auid) {
                        sendState(STATE_CONNECTED)
                    } else if (tokenAccepted) {
                        pairedAuid = auid
                        sendEvent(EVENT_PAIRED_SIG)
                    } else {
                        sendEvent(EVENT_WRONG_TOKEN)
                    }
                }
                0x07 -> if (pairedAuid != null) sendState(STATE_CONNECTED)
                0x1C -> sendAck(0x1C, *firmware)
            }
        }
    }

    // Enabling the pattern channel's notifications is when the device tells its state.
    private fun onNotificationsEnabled(characteristic: BluetoothGattCharacteristic) {
        if (characteristic.uuid == PATTERN) {
            sendState(if (pairedAuid == null) STATE_WAITING_TOKEN else STATE_WAITING_AUID)
        }
    }

    private inner class DeviceSide(private val app: BluetoothGattCallback) : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            handler.post { app.onConnectionStateChange(gatt, status, newState) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            handler.post { app.onServicesDiscovered(gatt, status) }
        }

        @Deprecated("The GATT shadow calls this form")
        override fun onCharacteristicRead(
            gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int
        ) {
            val value = characteristic.value ?: ByteArray(0)
            handler.post { app.onCharacteristicRead(gatt, characteristic, value, status) }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int
        ) {
            val value = characteristic.value ?: ByteArray(0)
            handler.post {
                app.onCharacteristicWrite(gatt, characteristic, status)
                onWrite(characteristic, value)
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int
        ) {
            handler.post {
                app.onDescriptorWrite(gatt, descriptor, status)
                if (descriptor.uuid == CCCD && notificationsOn(descriptor.characteristic)) {
                    onNotificationsEnabled(descriptor.characteristic)
                }
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            handler.post { app.onMtuChanged(gatt, mtu, status) }
        }

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            handler.post { app.onPhyUpdate(gatt, txPhy, rxPhy, status) }
        }

        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            handler.post { app.onPhyRead(gatt, txPhy, rxPhy, status) }
        }
    }

    companion object {
        val HEART_SERVICE: UUID = UUID.fromString("014F0A00-02CD-4DD4-842D-39FDFABC66F9")
        val PATTERN: UUID = UUID.fromString("014FFA01-02CD-4DD4-842D-39FDFABC66F9")
        val SETTINGS: UUID = UUID.fromString("014FFA02-02CD-4DD4-842D-39FDFABC66F9")
        val COUNT: UUID = UUID.fromString("014FFA03-02CD-4DD4-842D-39FDFABC66F9")
        val BATTERY_SERVICE: UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb")
        val BATTERY_LEVEL: UUID = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb")
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        const val TOKEN = "76543210"
        const val STATE_WAITING_TOKEN = 0x82
        const val STATE_WAITING_AUID = 0x83
        const val STATE_CONNECTED = 0x85
        const val EVENT_PAIRED_SIG = 0x13
        const val EVENT_WRONG_TOKEN = 0x15
    }
}
