/*
 * Bundles a partner's sharing flag, optional location, chat info and battery levels.
 */
package com.quabenor.solvera.helpers

data class PartnerDetails(
    val sharing: Boolean = false,
    val location: LocationDetails? = null,
    val chatInfo: PartnerChatInfoDetails = PartnerChatInfoDetails(),
    val batteryDetails: BatteryDetails = BatteryDetails()
)
