/*
 * Declares an empty final class that holds no members or behavior.
 */
package com.quabenor.solvera.bondtouchcommon.connect;

public final class ConnectModule {}
