/*
 * A partner's ids, nullable location, chat and battery parts, and a sharing flag.
 */
package app.partner.details

data class PartnerDetailsResponse(
    val bondId: String,
    val id: String,

    val location: LocationDetailsResponse?,
    val chatInfo: PartnerChatInfoDetailsResponse?,
    val battery: BatteryDetailsResponse?,
    val sharing: Boolean,
)
