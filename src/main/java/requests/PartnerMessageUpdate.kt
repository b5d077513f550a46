package requests

/**
 * Body of the bond message update: the text shown on both partners' dashboards.
 */
data class PartnerMessageUpdate(
    val message: String
)
