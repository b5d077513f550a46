/*
 * Declares a sealed class with no members of its own.
 */
package com.quabenor.solvera.heartble.bluetooth.dfu

sealed class DfuHelper
