/*
 * Defines the two connection modes, bond and heart, as enum constants.
 */
package com.quabenor.solvera.viewmodels

enum class ConnectionMode {

    BOND, HEART
}
