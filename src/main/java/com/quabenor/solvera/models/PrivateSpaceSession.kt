/*
 * Holds a session record keyed by device and bond id, with equals and hashCode comparing the byte
 * array by content, not reference.
 */
package com.quabenor.solvera.models

data class PrivateSpaceSession(
    val deviceId: Int,
    val bondId: String,
    val sessionRecord: ByteArray
) {
    /**
     * Body property, so copy() resets it to 0, yet equals and hashCode below include it.
     */
    var id: Int = 0

    var recipientPhoneNumber: String = ""

    // Compares the record bytes by content; recipientPhoneNumber is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PrivateSpaceSession

        if (deviceId != other.deviceId) return false
        if (bondId != other.bondId) return false
        if (!sessionRecord.contentEquals(other.sessionRecord)) return false
        return id == other.id
    }

    /**
     * Uses contentHashCode to match equals.
     */
    override fun hashCode(): Int {
        var result = deviceId
        result = 31 * result + bondId.hashCode()
        result = 31 * result + sessionRecord.contentHashCode()
        result = 31 * result + id
        return result
    }
}
