/*
 * Bundles a user's sharing flag, optional location, chat and battery details; each field has a
 * default.
 */
package com.quabenor.solvera.helpers

data class UserDetails(
    val sharing : Boolean = false,
    val location: LocationDetails? = null,
    val chatInfo: UserChatInfoDetails = UserChatInfoDetails(),
    val batteryDetails: BatteryDetails = BatteryDetails(),
)
