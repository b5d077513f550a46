/*
 * Holds two integers, bond and phone, as battery details.
 */
package app.partner.details

data class BatteryDetailsResponse(
    val bond: Int,
    val phone: Int,
)
