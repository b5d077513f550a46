/*
 * Plain Exception subclass that carries only a message string and no cause.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

class ScanException(message: String) : Exception(message)
