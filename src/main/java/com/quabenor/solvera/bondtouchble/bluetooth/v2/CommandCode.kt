/*
 * Names each one-byte command code, and valueOf searches the entries linearly and returns null for
 * any byte that matches none of them.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

enum class CommandCode(val value: Byte) {
    DFU(0x25),
    LED_MOTOR_CTRL(0x26),
    CONFIG(0x27),
    FACTORY_MODE(0x29),
    REBOOT(0x2A),
    PAIRED_CORRECT(0x31),
    EXECUTE_QUEUE(0x32),
    LED_MOTOR_TEST(0x33),
    DOUBLE_TAP_MODE(0x34);

    companion object {
        fun valueOf(value: Byte): CommandCode? {
            return entries.find { it.value == value }
        }
    }
}
