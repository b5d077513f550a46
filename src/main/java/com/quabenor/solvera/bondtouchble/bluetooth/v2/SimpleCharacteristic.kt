package com.quabenor.solvera.bondtouchble.bluetooth.v2

/**
 * Characteristics looked up by role through BluetoothGattService.findCharacteristic.
 */
enum class SimpleCharacteristic {
    DEVICE_STATUS,
    NOTIFICATION,
    TOUCH_SENSOR_TEST,
    USER_CMD,
    FIRMWARE_VERSION,
    BATTERY_LEVEL,
}
