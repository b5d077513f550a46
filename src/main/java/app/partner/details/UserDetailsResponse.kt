package app.partner.details

/**
 * The user's own shared details as the server keeps them; parts never sent are null.
 */
data class UserDetailsResponse(
    val sharing: Boolean,
    val location: LocationDetailsResponse?,
    val chatInfo: UserChatInfoDetailsResponse?,
    val battery: BatteryDetailsResponse?,
)
