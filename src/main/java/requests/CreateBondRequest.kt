package requests

/**
 * Body of the bond invitation: the partner's (lowercased) email, with the settings the user picked
 * for that partner when there are any.
 */
data class CreateBondRequest(
    val email: String,
    val settings: PartnerSettingsUpdate? = null
)
