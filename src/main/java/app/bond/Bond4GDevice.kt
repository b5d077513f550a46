/*
 * Drives a bracelet of generation BT4 over GATT on top of BaseBondV2Device, turning its touch
 * notifications into touch patterns and pushing the partner menu, touch colour and selected user
 * back to it as config writes. Touch events arrive through onTouchReceived, collect in touchInfo
 * and are handed to the listener by onTouchEnded, which also records the slot the bracelet
 * touched. Two pieces of state decide the selected slot together: selectedMenuIndex, set by the
 * user, the app or the bracelet, and partnersMenu, whose Active slots cap it. Every write goes
 * through commandHandler to characteristic 0xFFA6 of the user application service, except the
 * notify command sent while bonding.
 */
package app.bond

import com.quabenor.solvera.bondtouchble.bluetooth.BleMessage
import app.hardware.BluetoothScanUtils
import app.hardware.BondColorMapper
import bluetooth.command.NotifyCommand
import com.quabenor.solvera.bondtouchble.bluetooth.BondManagerListener
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaConstants
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareVersion
import com.quabenor.solvera.bondtouchble.bluetooth.IndicatorState
import com.quabenor.solvera.bondtouchble.bluetooth.PartnersMenu
import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BaseBondV2Device
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondMessageBuilder
import com.quabenor.solvera.bondtouchble.bluetooth.v2.BondUuids
import com.quabenor.solvera.bondtouchble.bluetooth.v2.ConfigValue
import com.quabenor.solvera.bondtouchble.bluetooth.v2.MIN_TOUCH_DURATION_MS
import com.quabenor.solvera.bondtouchble.bluetooth.v2.WriteCharacteristicCommand
import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

class Bond4GDevice(
    bondManagerListener: BondManagerListener,
    auid: Int,
    context: Context,
    gatt: BluetoothGatt,
) : BaseBondV2Device(bondManagerListener, auid, context, gatt) {
    private var mtu: Int = 20
    override val solveRaDeviceType = SolveRaGeneration.BT4
    override val supportedFirmwareVersion =
        FirmwareVersion(
            FIRMWARE_GENERATION,
            MAJOR_FIRMWARE_VERSION,
            MINOR_FIRMWARE_VERSION,
        )

    /**
     * Slot last chosen by the app, by updateSelectedPartner or by touching on the bracelet;
     * getSelectedMenuIndex caps it by the Active partner slots before it is sent.
     */
    private var selectedMenuIndex: ThresholdLevel = ThresholdLevel.FIRST

    /**
     * Latest menu from updatePartnersBraceletMenu; whether its second and third slots are Active
     * decides if the menu is enabled and which slot is the highest selectable.
     */
    private var partnersMenu = PartnersMenu()

    /**
     * deviceId defaults to 0xFF, which onTouchEnded maps to ThresholdLevel.FIRST because only 1, 2
     * and 3 are taken as slots.
     */
    data class TouchInfo(val bleTouchPattern: List<Long> = emptyList(), val deviceId: Int = 0xFF)

    private var touchInfo = TouchInfo()

    /**
     * Takes the highest Active partner slot (third before second, else FIRST) and returns
     * whichever of it and selectedMenuIndex has the lower value, so the selection sent never goes
     * past the Active slots.
     */
    private fun getSelectedMenuIndex(): ThresholdLevel {
        var maxIndex =
            when {
                partnersMenu.third is IndicatorState.Active -> ThresholdLevel.THIRD
                partnersMenu.second is IndicatorState.Active -> ThresholdLevel.SECOND
                else -> ThresholdLevel.FIRST
            }

        // Use the lower of the user menu selection and partner menu selected index
        maxIndex = ThresholdLevel.from(min(maxIndex.value, selectedMenuIndex.value))

        return maxIndex
    }

    /**
     * The first slot alone never enables the menu; only an Active second or third slot does, and
     * both sendSelectedUserIndex and updatePartnersBraceletMenu depend on this.
     */
    private fun isMenuEnabled(): Boolean {
        if (partnersMenu.third is IndicatorState.Active) return true
        if (partnersMenu.second is IndicatorState.Active) return true
        return false
    }

    /**
     * Finishes one gesture: maps the bracelet's deviceId to a slot, reports a slot change, then
     * forwards the collected pattern, if there is one, and clears touchInfo.
     */
    private fun onTouchEnded() {
        val deviceId = touchInfo.deviceId
        val touchMenuIndex =
            when (deviceId) {
                1 -> ThresholdLevel.from(deviceId)
                2 -> ThresholdLevel.from(deviceId)
                3 -> ThresholdLevel.from(deviceId)
                else -> ThresholdLevel.FIRST
            }
        Timber.d("onTouchEnded: deviceId: $deviceId, menuIndex: $touchMenuIndex")

        // Compared before selectedMenuIndex is overwritten, so the listener hears of a selection
        // only when the touched slot differs from the slot that was in effect until now.
        if (getSelectedMenuIndex() != touchMenuIndex) {
            bondManagerListener.onUserSelected(touchMenuIndex)
        }
        selectedMenuIndex = touchMenuIndex

        // A timeout with no touch messages lands here with an empty pattern: the slot is still
        // recorded, but no touch is forwarded.
        if (touchInfo.bleTouchPattern.isEmpty()) {
            Timber.d("onTouchReceived: Received touch end but no touch messages")
            touchInfo = TouchInfo()
            return
        }

        bondManagerListener.onTouchReceivedFromBracelet(
            touchInfo.bleTouchPattern,
            touchMenuIndex,
        )
        touchInfo = TouchInfo()
    }

    private fun sendSelectedUserIndex(
        gatt: BluetoothGatt,
        index: ThresholdLevel,
    ) {
        Timber.d("Selecting user index: $index")
        // Without an Active second or third slot the bracelet gets no selection write at all, even
        // if the caller has already stored the index.
        if (!isMenuEnabled()) {
            Timber.d("Skipping select user, menu not enabled.")
            return
        }
        val wkApp = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val message =
            BondMessageBuilder.buildWriteConfigMessage(
                ConfigValue.SelectedUser(
                    index = index.value.toUByte(),
                ),
            )
        commandHandler.sendCommand(
            WriteCharacteristicCommand(
                gatt = gatt,
                characteristic = wkApp.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                byteArray = message,
            ),
        )
    }

    private fun sendUserColorMenu(
        gatt: BluetoothGatt,
        partner: IndicatorState,
        index: Int,
    ) {
        val wkApp: BluetoothGattService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        // The slot number goes in the low seven bits and bit 7 marks it active: for index 2,
        // Active gives 0x82 with the mapped colour and Inactive gives 0x02 with colour 0xFF000000.
        val (userIndex, userColor) =
            when (partner) {
                IndicatorState.Inactive -> (0x7F and index) to 0xFF000000.toInt()
                is IndicatorState.Active -> (0x80 or index) to BondColorMapper.getV2Color(context, partner.color)
            }
        val message =
            BondMessageBuilder.buildWriteConfigMessage(
                ConfigValue.UserMenu(
                    color = userColor.toUInt(),
                    userId = userIndex.toUInt(),
                ),
            )
        commandHandler.sendCommand(
            WriteCharacteristicCommand(
                gatt = gatt,
                characteristic = wkApp.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                byteArray = message,
            ),
        )
    }

    @SuppressLint("MissingPermission")
    override fun requestConnectionPriority(gatt: BluetoothGatt) {
    }

    override fun sendMessage(
        gatt: BluetoothGatt,
        message: BleMessage,
        startColor: Int,
        endColor: Int,
        vibration: Int,
        partnerMenuIndex: Int,
        replyEnabled: Boolean,
    ) {
        // After the base send, the partner's menu index is pushed as the selected user, with
        // anything outside 1 to 3 falling back to FIRST; selectedMenuIndex itself is not changed
        // here.
        super.sendMessage(gatt, message, startColor, endColor, vibration, partnerMenuIndex, replyEnabled)
        sendSelectedUserIndex(
            gatt,
            if (partnerMenuIndex == 1 || partnerMenuIndex == 2 || partnerMenuIndex == 3) {
                ThresholdLevel.from(partnerMenuIndex)
            } else {
                ThresholdLevel.FIRST
            },
        )
    }

    override fun startBonding(gatt: BluetoothGatt) {
        // ANCS is switched off first; notifications on 0xFFA8 are enabled through the config
        // descriptor only when BluetoothScanUtils finds no paired device for this address.
        setAncsEnabled(gatt, false)
        val pairedDevice = BluetoothScanUtils.getPairedDevice(context, gatt.device.address)
        if (pairedDevice == null) {
            Timber.d("No bonded device, enable ANCS!")
            val wkApp = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
            commandHandler.sendCommand(
                NotifyCommand(
                    gatt,
                    wkApp.getCharacteristic(BondCharacteristics.CHARACTERISTIC_0xFFA8),
                    SolveRaConstants.CONFIG_DESCRIPTOR,
                ),
            )
        } else {
            Timber.d("Device already bonded, disable ANCS!")
        }
    }

    override fun initAuthFlow(gatt: BluetoothGatt) {
        readState(gatt)
    }

    override fun onTouchReceived(
        touchReceived: BaseBondV2Device.TouchEvent,
        deviceId: Int,
    ) {
        Timber.d("onTouchReceived: touchMessage=$touchReceived, deviceId=%d", deviceId)

        when (touchReceived) {
            is BaseBondV2Device.TouchEvent.TouchMessage -> {
                // Both durations are raised to at least MIN_TOUCH_DURATION_MS before they enter
                // the pattern.
                val touchDuration = max(touchReceived.eventTouchDuration, MIN_TOUCH_DURATION_MS)
                val releaseDuration = max(touchReceived.eventReleaseDuration, MIN_TOUCH_DURATION_MS)

                // A counter of 1 starts a new pattern holding only the touch duration and records
                // the sending deviceId; later messages append the release, then the touch. With
                // all durations above the minimum, a touch of 300, then release 200 and touch 400,
                // gives [300, 200, 400].
                touchInfo =
                    if (touchReceived.eventCounter == 1) {
                        TouchInfo(
                            bleTouchPattern = listOf(touchDuration),
                            deviceId = deviceId,
                        )
                    } else {
                        touchInfo.copy(
                            bleTouchPattern = touchInfo.bleTouchPattern + releaseDuration + touchDuration,
                        )
                    }

                // The stop flag closes the gesture at once instead of waiting for a timeout.
                touchReceived.isStopFlag.let { isStopByte ->
                    if (isStopByte) {
                        onTouchEnded()
                    }
                }
            }

            is BaseBondV2Device.TouchEvent.TouchTimeout -> {
                // A counter of 0 means no touch message came, so the pattern is cleared and only
                // the deviceId kept; with any other counter the pattern collected so far is ended
                // as it stands.
                if (touchReceived.eventCounter == 0) {
                    touchInfo = TouchInfo(deviceId = deviceId)
                }
                onTouchEnded()
            }
        }
    }

    override fun onBondEvent(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        // Fields sit at fixed offsets: counter at 0, event id at 1, three 32-bit values at 2, 6
        // and 10, and battery at 14, so a full event is 15 bytes. getIntValue reads multi-byte
        // values little-endian and returns null past the end of the value, which battery turns
        // into 0.
        val incrementalCounter = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        val lastEventId = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1)
        val delaySinceLastHP = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 2)
        val timeSinceLastTouch = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 6)
        // A UINT32 comes back as a signed Int, so values above Int.MAX_VALUE turn negative;
        // masking the Long restores them, e.g. -1 becomes 4294967295.
        val timeoutWindowDuration =
            characteristic
                .getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 10)
                .toLong() and 0xFFFFFFFFL
        val battery = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 14) ?: 0
        onBondEvent(
            gatt,
            lastEventId,
            incrementalCounter,
            delaySinceLastHP,
            timeSinceLastTouch,
            timeoutWindowDuration,
            battery,
        )
    }

    override fun updateSelectedPartner(
        gatt: BluetoothGatt,
        index: ThresholdLevel,
    ) {
        // Stored before sending, so the choice is kept even when sendSelectedUserIndex skips the
        // write because the menu is disabled.
        selectedMenuIndex = index
        sendSelectedUserIndex(gatt, index)
    }

    override fun updateTouchColor(
        gatt: BluetoothGatt,
        color: Int,
    ) {
        val wkApp: BluetoothGattService = gatt.getService(BondUuids.SERVICE_USER_APPLICATION)
        val touchColor = BondColorMapper.getV2Color(context, color)
        val tapMessage =
            BondMessageBuilder.buildWriteConfigMessage(
                ConfigValue.TouchColor(
                    color = touchColor.toUInt(),
                ),
            )

        commandHandler.sendCommand(
            WriteCharacteristicCommand(
                gatt = gatt,
                characteristic = wkApp.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                byteArray = tapMessage,
            ),
        )
        // Also writes the same colour to user menu entry 0x80, which in sendUserColorMenu's
        // encoding is index 0 marked active.
        val userMessage =
            BondMessageBuilder.buildWriteConfigMessage(
                ConfigValue.UserMenu(
                    color = touchColor.toUInt(),
                    userId = 0x80u,
                ),
            )
        commandHandler.sendCommand(
            WriteCharacteristicCommand(
                gatt,
                characteristic = wkApp.getCharacteristic(BondUuids.CHARACTERISTIC_0xFFA6),
                byteArray = userMessage,
            ),
        )
    }

    override fun updatePartnersBraceletMenu(
        gatt: BluetoothGatt,
        newValue: PartnersMenu,
    ) {
        // Stored first because isMenuEnabled and getSelectedMenuIndex read this field, not
        // newValue.
        partnersMenu = newValue
        // The first slot is sent as Inactive unless the second or third slot is Active, even when
        // newValue.first is Active.
        val primaryMenuState = if (!isMenuEnabled()) IndicatorState.Inactive else newValue.first
        sendUserColorMenu(gatt, primaryMenuState, ThresholdLevel.FIRST.value)
        sendUserColorMenu(gatt, newValue.second, ThresholdLevel.SECOND.value)
        sendUserColorMenu(gatt, newValue.third, ThresholdLevel.THIRD.value)
        Timber.d("setting menu: [$primaryMenuState|${newValue.second}|${newValue.third}]")

        // Resent because the new menu can lower the highest selectable slot or disable the menu.
        sendSelectedUserIndex(gatt, getSelectedMenuIndex())
    }

    companion object {
        internal val BOND_4G_FIRMWARE_RAW = com.quabenor.solvera.R.raw.dfu_v202_hw4g
        const val BOND_4G_FIRMWARE_VERSION = "2.0.2"
        private const val MAJOR_FIRMWARE_VERSION = 0
        private const val MINOR_FIRMWARE_VERSION = 2
        /**
         * FirmwareVersion receives 2, 0, 2, matching the digits of BOND_4G_FIRMWARE_VERSION; keep
         * them in step.
         */
        private const val FIRMWARE_GENERATION = 2
    }
}
