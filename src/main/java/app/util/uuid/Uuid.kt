/*
 * Value type for a 128-bit UUID stored as two Long halves, ordered by comparing the halves as
 * unsigned numbers, high half first. toString writes 32 hex digits into a 36-byte buffer in the
 * 8-4-4-4-12 layout, with dashes at offsets 8, 13, 18 and 23.
 */
package app.util.uuid

import app.dispatch.putHexDigits
import app.util.text.TextCharsets
import java.io.Serializable

public class Uuid public constructor(public val mostSigBits: Long, public val leastSigBits: Long) : Comparable<Uuid>, Serializable {
    public override fun compareTo(other: Uuid): Int = when {
        // Unsigned comparison: a half of -1, with all bits set, sorts after 0, not before it.
        mostSigBits.toULong().compareTo(other.mostSigBits.toULong()) != 0 -> mostSigBits.toULong().compareTo(other.mostSigBits.toULong())
        else -> leastSigBits.toULong().compareTo(other.leastSigBits.toULong())
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    /**
     * Equal Uuids have equal halves and so hash alike; swapping the two halves gives the same
     * hash.
     */
    public override fun hashCode(): Int = (mostSigBits xor leastSigBits).hashCode()

    public override fun toString(): String {
        val buffer: ByteArray = ByteArray(36)
        mostSigBits.putHexDigits(buffer, 0, 0, 4)
        buffer[8] = U_CODE
        mostSigBits.putHexDigits(buffer, 9, 4, 6)
        buffer[13] = U_CODE
        mostSigBits.putHexDigits(buffer, 14, 6, 8)
        buffer[18] = U_CODE
        leastSigBits.putHexDigits(buffer, 19, 0, 2)
        buffer[23] = U_CODE
        leastSigBits.putHexDigits(buffer, 24, 2, 8)
        return String(buffer, TextCharsets.UTF_8)
    }

    public companion object {
        @JvmField
        public val NIL: Uuid = Uuid(0, 0)
    }
}
/**
 * Byte value of the dash placed between hex groups.
 */
private const val U_CODE = '-'.code.toByte()
