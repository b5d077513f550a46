package com.quabenor.solvera.bondcommon.helpers;

/**
 * to aid with hex strings in the codebase
 */
public final class HexUtils {

    /**
     * formats the number as upper-case hex with at least 2 digits, 0 padded to the left.
     */
    public static final String hexString(int byteVal) {
        // Example: 10 gives "0A" and 255 gives "FF". A negative int prints all 8 digits, so -1
        // gives "FFFFFFFF".
        return String.format("%02X", byteVal);
    }
}
