/*
 * Names each one-byte event identifier, and valueOf scans the entries and returns null when no
 * constant has the given byte.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v2

enum class EventCode(val eventId: Byte) {
    AUID_RIGHT(0x11),
    AUID_ERROR(0x12),
    PAIRED_SIGNAL(0x13),
    SEND_MSG(0x14),
    SEND_MSG_TIMEOUT(0x15),
    TAP_DETECTED_SIGNAL(0x16),
    NO_ACTION_DOUBLE_TAP_DETECTED(0x17);

    companion object {
        fun valueOf(eventId: Byte): EventCode? {
            return EventCode.entries.find { it.eventId == eventId }
        }
    }
}
