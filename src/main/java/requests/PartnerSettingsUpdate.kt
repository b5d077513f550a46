package requests

/**
 * Body of the bond settings update: the colour and icon the user gives this partner.
 */
data class PartnerSettingsUpdate(
    val color: Int,
    val icon: String?
)
