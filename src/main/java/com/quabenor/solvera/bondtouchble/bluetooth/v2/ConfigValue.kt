/*
 * Models each device configuration setting as a typed value and converts it to and from its byte
 * form. Each subtype of the sealed class carries the fields of one setting. The config getter
 * gives the ConfigProperty id for a value, and toByteArray encodes its fields for a write. The
 * companion valueOf decodes a read response: it looks up the id in byte 2 and reads the fields
 * starting at byte 4. Multi-byte fields go through the Le helpers in both directions, except Ouid,
 * which is kept in the opposite byte order. None of the when expressions has an else branch, so a
 * new subtype or id must be added to each of them before the code compiles.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

import timber.log.Timber

/**
 * Every subtype is a data class or data object, so two values with the same fields compare equal.
 */
sealed class ConfigValue {
    /**
     * This is computed from the runtime type on each access and nothing is stored. Because the
     * when lists every subtype, it needs no else branch.
     */
    val config: ConfigProperty
        get() = when (this) {
            is AccelSensitivity -> ConfigProperty.ACCEL_SENSITIVITY
            is Ancs -> ConfigProperty.ANCS_PARAM
            is BleParamsData -> ConfigProperty.BLE_PARAMS
            is ChargeDoneColor -> ConfigProperty.CHARGE_DONE_COLOR
            is ChargingColor -> ConfigProperty.CHARGING_COLOR
            is DisconnectedParamsData -> ConfigProperty.DISCONNECTED_PARAM
            is DoubleTapColor -> ConfigProperty.DOUBLE_TAP_COLOR
            is UserMenu -> ConfigProperty.DOUBLE_TAP_COLOR
            is ErrorColor -> ConfigProperty.ERROR_COLOR
            is LowBatteryData -> ConfigProperty.LOW_BAT_COLOR
            is LowBatteryThreshold -> ConfigProperty.LOW_BAT_THRESHOLD
            is MaxTouchCount -> ConfigProperty.MAX_TOUCH_COUNT
            is MaxTouchDuration -> ConfigProperty.MAX_TOUCH_DURATION
            is MessageTimeout -> ConfigProperty.MESSAGE_TIMEOUT
            is MinTouchDuration -> ConfigProperty.MIN_TOUCH_DURATION
            is MotorStrength -> ConfigProperty.MOTOR_STRENGTH
            // FactoryMode and ResetConfig are singletons, so they are matched by equality rather
            // than with is.
            FactoryMode -> ConfigProperty.FACTORY_MODE
            ResetConfig -> ConfigProperty.RESET_CONFIG
            is OobeColor -> ConfigProperty.OOBE_COLOR
            is OobePairedColor -> ConfigProperty.OOBE_PAIRED_COLOR
            is Ouid -> ConfigProperty.OUID
            is Token -> ConfigProperty.TOKEN
            is TouchColor -> ConfigProperty.TOUCH_COLOR
            is TouchWarningColor -> ConfigProperty.TOUCH_WARNING_COLOR
            is SelectedUser -> ConfigProperty.SELECTED_USER
        }

    /**
     * The value bytes of a config write, laid out as valueOf reads them from offset 4.
     */
    fun toByteArray(): ByteArray = when (this) {
        is MaxTouchCount -> byteArrayOf(count.toByte())
        is MotorStrength -> byteArrayOf(strength.toByte())
        is AccelSensitivity -> byteArrayOf(sensitivity.toByte())
        is Ancs -> byteArrayOf(enabled.toByte())
        is MinTouchDuration -> duration.toByteArrayLe()
        is MaxTouchDuration -> duration.toByteArrayLe()
        is MessageTimeout -> timeout.toByteArrayLe()
        is OobeColor -> color.toByteArrayLe()
        is OobePairedColor -> color.toByteArrayLe()
        is DoubleTapColor -> color.toByteArrayLe()
        is UserMenu -> color.toByteArrayLe() + userId.toByteArrayLe()
        is TouchColor -> color.toByteArrayLe()
        is TouchWarningColor -> color.toByteArrayLe()
        is ErrorColor -> color.toByteArrayLe()
        is ChargingColor -> color.toByteArrayLe()
        is ChargeDoneColor -> color.toByteArrayLe()
        is Ouid -> ouid.toByteArrayLe().reversedArray()
        is Token -> token.toByteArrayLe()
        is LowBatteryData -> byteArrayOf(enabled.toByte()) + oneBreatheDuration.toByteArrayLe() +
            sleepTimeBetweenBreathes.toByteArrayLe() + sleepTimeBeforeRepeat.toByteArrayLe() + ledColor.toByteArrayLe()
        is DisconnectedParamsData -> byteArrayOf(enabled.toByte()) + oneBreatheDuration.toByteArrayLe() +
            sleepTimeBetweenBreathes.toByteArrayLe() + sleepTimeBeforeRepeat.toByteArrayLe() + ledColor.toByteArrayLe()
        is LowBatteryThreshold -> byteArrayOf(threshold.toByte())
        // The two command objects have no fields and encode to an empty array. valueOf likewise
        // reads nothing after the id for them.
        ResetConfig, FactoryMode -> byteArrayOf()
        is BleParamsData -> advertisingInterval.toByteArrayLe() + advertisingTimeout.toByteArrayLe() +
            minConnectionInterval.toByteArrayLe() + maxConnectionInterval.toByteArrayLe() +
            slaveLatency.toByteArrayLe() + supervisionTimeout.toByteArrayLe()
        is SelectedUser -> byteArrayOf(index.toByte())
    }

    /**
     * This and the next three settings each encode their UByte as exactly one byte, and valueOf
     * reads it back from byte 4.
     */
    data class MaxTouchCount(val count: UByte) : ConfigValue()

    data class MotorStrength(val strength: UByte) : ConfigValue()

    data class AccelSensitivity(val sensitivity: UByte) : ConfigValue()

    data class Ancs(val enabled: UByte) : ConfigValue()

    /**
     * The duration, timeout and colour settings that follow hold one UInt each and occupy bytes 4
     * to 7 of a response, because copyOfRange(4, 8) excludes index 8.
     */
    data class MinTouchDuration(val duration: UInt) : ConfigValue()

    data class MaxTouchDuration(val duration: UInt) : ConfigValue()

    data class MessageTimeout(val timeout: UInt) : ConfigValue()

    data class OobeColor(val color: UInt) : ConfigValue()

    data class OobePairedColor(val color: UInt) : ConfigValue()

    data class DoubleTapColor(val color: UInt) : ConfigValue()

    /**
     * This encodes color followed by userId, so its value is the two UInts back to back.
     */
    data class UserMenu(val color: UInt, val userId: UInt) : ConfigValue()

    data class TouchColor(val color: UInt) : ConfigValue()

    data class TouchWarningColor(val color: UInt) : ConfigValue()

    data class ErrorColor(val color: UInt) : ConfigValue()

    data class ChargingColor(val color: UInt) : ConfigValue()

    data class ChargeDoneColor(val color: UInt) : ConfigValue()

    /**
     * The field order is the wire order. enabled is at byte 4, the two UShorts are at 5–6 and 7–8,
     * sleepTimeBeforeRepeat is a UInt at 9–12, and ledColor is at 13–16, so a response needs at
     * least 17 bytes.
     */
    data class LowBatteryData(
        val enabled: UByte,
        val oneBreatheDuration: UShort,
        val sleepTimeBetweenBreathes: UShort,
        val sleepTimeBeforeRepeat: UInt,
        val ledColor: UInt,
    ) : ConfigValue()

    /**
     * The layout matches LowBatteryData except that sleepTimeBeforeRepeat is a UShort. That moves
     * ledColor to bytes 11–14, so changing any field type here means shifting the offsets in
     * valueOf to match.
     */
    data class DisconnectedParamsData(
        val enabled: UByte,
        val oneBreatheDuration: UShort,
        val sleepTimeBetweenBreathes: UShort,
        val sleepTimeBeforeRepeat: UShort,
        val ledColor: UInt,
    ) : ConfigValue()

    /**
     * This is a single byte, read back from byte 4.
     */
    data class LowBatteryThreshold(val threshold: UByte) : ConfigValue()

    data object ResetConfig : ConfigValue()

    data object FactoryMode : ConfigValue()

    /**
     * The six UShort fields take two bytes each in declaration order, filling bytes 4 to 15 of a
     * response.
     */
    data class BleParamsData(
        val advertisingInterval: UShort,
        val advertisingTimeout: UShort,
        val minConnectionInterval: UShort,
        val maxConnectionInterval: UShort,
        val slaveLatency: UShort,
        val supervisionTimeout: UShort,
        ) : ConfigValue()

    /**
     * The little-endian bytes are reversed on write and decoded with toUIntBe on read, so
     * 0x12345678 travels as 12 34 56 78.
     */
    data class Ouid(val ouid: UInt) : ConfigValue()

    /**
     * This is the only 64-bit value, and it occupies the eight bytes at offsets 4 to 11.
     */
    data class Token(val token: ULong) : ConfigValue()

    /**
     * This is encoded as one byte, and valueOf takes it from byte 8 of the response.
     */
    data class SelectedUser(val index: UByte) : ConfigValue()

    /**
     * The decoder lives in the companion so that it can be called as ConfigValue.valueOf on the
     * raw bytes of a response.
     */
    companion object {
        // Parses a config read response; byte 2 holds the config id.
        fun valueOf(byteArray: ByteArray): ConfigValue {
            // The id lookup runs first and selects the branch below. What happens on an unknown id
            // depends on ConfigProperty.valueOf. An array shorter than the chosen branch reads
            // throws IndexOutOfBoundsException from the indexing or from copyOfRange.
            val config = ConfigProperty.valueOf(byteArray[2])

            // The log line records the raw id in hex next to the resolved property name.
            Timber.d("Read config 0x%x [%s]", byteArray[2], config.name)
            // This when has no else branch, so every ConfigProperty must have a case here.
            return when (config) {
                ConfigProperty.MAX_TOUCH_COUNT -> MaxTouchCount(byteArray[4].toUByte())
                ConfigProperty.MOTOR_STRENGTH -> MotorStrength(byteArray[4].toUByte())
                ConfigProperty.ACCEL_SENSITIVITY -> AccelSensitivity(byteArray[4].toUByte())
                ConfigProperty.ANCS_PARAM -> Ancs(byteArray[4].toUByte())
                ConfigProperty.MIN_TOUCH_DURATION -> MinTouchDuration(byteArray.copyOfRange(4, 8).toUIntLe())
                ConfigProperty.MAX_TOUCH_DURATION -> MaxTouchDuration(byteArray.copyOfRange(4, 8).toUIntLe())
                ConfigProperty.MESSAGE_TIMEOUT -> MessageTimeout(byteArray.copyOfRange(4, 8).toUIntLe())
                ConfigProperty.OOBE_COLOR -> OobeColor(byteArray.copyOfRange(4, 8).toUIntLe())
                ConfigProperty.OOBE_PAIRED_COLOR -> OobePairedColor(byteArray.copyOfRange(4, 8).toUIntLe())
                ConfigProperty.DOUBLE_TAP_COLOR -> DoubleTapColor(byteArray.copyOfRange(4, 8).toUIntLe())
                ConfigProperty.TOUCH_COLOR -> TouchColor(byteArray.copyOfRange(4, 8).toUIntLe())
                ConfigProperty.TOUCH_WARNING_COLOR -> TouchWarningColor(byteArray.copyOfRange(4, 8).toUIntLe())
                ConfigProperty.ERROR_COLOR -> ErrorColor(byteArray.copyOfRange(4, 8).toUIntLe())
                ConfigProperty.CHARGING_COLOR -> ChargingColor(byteArray.copyOfRange(4, 8).toUIntLe())
                ConfigProperty.CHARGE_DONE_COLOR -> ChargeDoneColor(byteArray.copyOfRange(4, 8).toUIntLe())
                // This is the only field decoded big-endian, which mirrors the reversed write in
                // toByteArray.
                ConfigProperty.OUID -> Ouid(byteArray.copyOfRange(4, 8).toUIntBe())
                ConfigProperty.TOKEN -> Token(byteArray.copyOfRange(4, 12).toULongLe())
                // The offsets here must match the field widths declared in LowBatteryData: 1, 2,
                // 2, 4 and 4 bytes.
                ConfigProperty.LOW_BAT_COLOR -> LowBatteryData(
                    byteArray[4].toUByte(),
                    byteArray.copyOfRange(5, 7).toUShortLe(),
                    byteArray.copyOfRange(7, 9).toUShortLe(),
                    byteArray.copyOfRange(9, 13).toUIntLe(),
                    byteArray.copyOfRange(13, 17).toUIntLe())
                // ledColor starts at byte 11 here because the preceding field is two bytes rather
                // than four.
                ConfigProperty.DISCONNECTED_PARAM -> DisconnectedParamsData(
                    byteArray[4].toUByte(),
                    byteArray.copyOfRange(5, 7).toUShortLe(),
                    byteArray.copyOfRange(7, 9).toUShortLe(),
                    byteArray.copyOfRange(9, 11).toUShortLe(),
                    byteArray.copyOfRange(11, 15).toUIntLe())
                ConfigProperty.LOW_BAT_THRESHOLD -> LowBatteryThreshold(byteArray[4].toUByte())
                // The command objects are returned as they are, and any bytes after the id are not
                // read.
                ConfigProperty.RESET_CONFIG -> ResetConfig
                ConfigProperty.FACTORY_MODE -> FactoryMode
                // The six consecutive two-byte ranges follow the declaration order of
                // BleParamsData.
                ConfigProperty.BLE_PARAMS -> BleParamsData(
                    byteArray.copyOfRange(4, 6).toUShortLe(),
                    byteArray.copyOfRange(6, 8).toUShortLe(),
                    byteArray.copyOfRange(8, 10).toUShortLe(),
                    byteArray.copyOfRange(10, 12).toUShortLe(),
                    byteArray.copyOfRange(12, 14).toUShortLe(),
                    byteArray.copyOfRange(14, 16).toUShortLe())
                ConfigProperty.SELECTED_USER -> SelectedUser(byteArray[8].toUByte())
            }
        }
    }
}
