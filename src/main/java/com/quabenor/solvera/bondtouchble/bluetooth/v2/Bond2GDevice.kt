/*
 * Specializes the shared V2 bond device for second-generation hardware running firmware 2.7.9.
 * Incoming event notifications are decoded into fields and passed to the base onBondEvent. Touch
 * messages come back through onTouchReceived, which builds a millisecond pattern in
 * bleTouchPattern and reports it when a stop flag or timeout arrives. Bonding toggles ANCS
 * depending on the firmware and the phone's pairing list. Color and priority changes go through
 * the base commandHandler and handler.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import com.quabenor.solvera.bondtouchble.R
import com.quabenor.solvera.bondtouchble.bluetooth.BondManagerListener
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareVersion
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder.buildWriteConfigMessage
import app.hardware.BluetoothScanUtils
import app.hardware.BondColorMapper
import kotlin.math.max
import timber.log.Timber

internal class Bond2GDevice(
    bondManagerListener: BondManagerListener,
    auid: Int,
    context: Context,
    gatt: BluetoothGatt,
) : BaseBondV2Device(bondManagerListener, auid, context, gatt) {

    override val solveRaDeviceType = SolveRaGeneration.BT2

    /**
     * Built from the same three constants as the 2.7.9 string below, so change them together.
     */
    override val supportedFirmwareVersion = FirmwareVersion(
        generation = FIRMWARE_GENERATION,
        major = MAJOR_FIRMWARE_VERSION,
        minor = MINOR_FIRMWARE_VERSION,
    )

    /**
     * Firmware below 2.5.0 skips the ANCS setup in startBonding.
     */
    private val minBondEnabledFirmwareVersion = FirmwareVersion(FIRMWARE_GENERATION, 5, 0)

    companion object {
        const val BOND_2G_FIRMWARE_VERSION = "2.7.9"

        private const val FIRMWARE_GENERATION = 2
        private const val MAJOR_FIRMWARE_VERSION = 7
        private const val MINOR_FIRMWARE_VERSION = 9

        private const val CONNECTION_PRIORITY_DELAY_MS = 1000
        internal val BOND_2G_FIRMWARE_RAW = R.raw.dfu_v279_hw2g
    }

    /**
     * Alternating press and gap durations in milliseconds, starting and ending with a press; it is
     * not cleared after reporting.
     */
    private var bleTouchPattern = listOf<Long>()

    override fun initAuthFlow(gatt: BluetoothGatt) {
        sendToken(gatt)
    }

    /**
     * Reads a fixed layout: single bytes at offsets 0 and 1, then unsigned 32-bit fields at 2, 6
     * and 10, so the value needs at least 14 bytes or a read yields null and the non-null Int
     * assignment throws.
     */
    override fun onBondEvent(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        val version: Int = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT8,
            0,
        )
        val eventType: Int = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT8,
            1,
        )
        val eventLength: Int = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT32,
            2,
        )
        val eventCounter: Int = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT32,
            6,
        )
        // getIntValue hands back the field as a signed Int, so values of 2^31 and above arrive
        // negative; widening and masking restores them, e.g. -1 becomes 4294967295.
        val eventTime: Long = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT32,
            10,
        ).toLong() and 0xFFFFFFFFL
        val bleRssi = 0
        onBondEvent(
            gatt = gatt,
            eventId = eventType,
            eventCounter = version,
            eventTouchDuration = eventLength,
            eventReleaseDuration = eventCounter,
            stopFlag = eventTime,
            deviceId = bleRssi,
        )
    }

    override fun onDeviceBonded(gatt: BluetoothGatt) {
        super.onDeviceBonded(gatt)
        setAncsEnabled(gatt, false)
    }

    override fun onTouchReceived(
        touchReceived: TouchEvent,
        deviceId: Int,
    ) {
        // Handle touch duration
        Timber.d(
            "onTouchReceived: touchMessage=$touchReceived, deviceId=%d",
            deviceId,
        )
        when (touchReceived) {
            is TouchEvent.TouchTimeout -> {
                // With counter 0 the pattern is cleared first, so onTouchEnded finds it empty and
                // only logs; other timeouts report whatever has been collected.
                if (touchReceived.eventCounter == 0) {
                    bleTouchPattern = emptyList()
                }
                onTouchEnded()
            }
            is TouchEvent.TouchMessage -> {
                // Both durations are floored at MIN_TOUCH_DURATION_MS, e.g. a 30 ms touch is
                // recorded as 50 ms.
                val duration =
                    max(touchReceived.eventTouchDuration, MIN_TOUCH_DURATION_MS)
                val offset =
                    max(touchReceived.eventReleaseDuration, MIN_TOUCH_DURATION_MS)

                // Counter 1 starts a new pattern with just the press; later counters append the
                // preceding gap and the press, e.g. touch 120 then touch 80 with release 200 gives
                // [120, 200, 80]. A first message with counter above 1 extends the old pattern.
                bleTouchPattern = if (touchReceived.eventCounter == 1) {
                    listOf(duration)
                } else {
                    bleTouchPattern + offset + duration
                }
                if (touchReceived.isStopFlag) {
                    onTouchEnded()
                }
            }
        }
    }

    /**
     * Reports at threshold FIRST only when something has been collected.
     */
    private fun onTouchEnded() {
        if (bleTouchPattern.isNotEmpty()) {
            bondManagerListener.onTouchReceivedFromBracelet(bleTouchPattern, ThresholdLevel.FIRST)
        } else {
            Timber.d("onTouchReceived: Received touch end but no touch messages")
        }
    }

    /**
     * Posted on the base handler, so the change happens 1000 ms after this call returns, using the
     * captured gatt.
     */
    @SuppressLint("MissingPermission")
    override fun requestConnectionPriority(gatt: BluetoothGatt) {
        // Switch to balanced connection priority after a delay.
        handler.postDelayed(
            { gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED) },
            CONNECTION_PRIORITY_DELAY_MS.toLong(),
        )
    }

    override fun startBonding(gatt: BluetoothGatt) {
        Timber.d("Checking device bonded!!!!")
        // When the minimum version is higher than the connected firmware, returns without changing
        // ANCS.
        if (minBondEnabledFirmwareVersion.isHigher(firmwareVersion)) {
            Timber.d("Firmware does not support bonding, notify that the device is paired.")
            return
        }

        val pairedDevice: BluetoothDevice? = BluetoothScanUtils.getPairedDevice(
            context,
            gatt.device.address,
        )
        // A device missing from the system pairing list gets ANCS enabled; an already paired one
        // gets it disabled, as in onDeviceBonded.
        if (pairedDevice == null) {
            Timber.d("No bonded device, enable ANCS!")
            setAncsEnabled(gatt, true)
        } else {
            Timber.d("Device already bonded, disable ANCS!")
            setAncsEnabled(gatt, false)
        }
    }

    /**
     * Maps the color for V2 hardware, then queues two writes to the same characteristic in order:
     * touch color, then double-tap color. getService must find the user application service or the
     * non-null assignment fails.
     */
    override fun updateTouchColor(gatt: BluetoothGatt, color: Int) {
        val userApplicationService: BluetoothGattService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val newColor = BondColorMapper.getV2Color(context, color)
        commandHandler.sendCommand(
            WriteCharacteristicCommand(
                gatt,
                userApplicationService.findCharacteristic(NormalConfigurationCharacteristic.MUSIC_BUTTON_COLOR),
                buildWriteConfigMessage(ConfigValue.TouchColor(newColor.toUInt())),
            ),
        )

        commandHandler.sendCommand(
            WriteCharacteristicCommand(
                gatt,
                userApplicationService.findCharacteristic(NormalConfigurationCharacteristic.MUSIC_BUTTON_COLOR),
                buildWriteConfigMessage(ConfigValue.DoubleTapColor(newColor.toUInt())),
            ),
        )
    }
}
