package bond

import java.util.Date

/**
 * The bond's dashboard message and when it was last changed, read from a BondInfoResponse.
 */
data class BondDashboardMessage(
    val bondMessage: String?,
    val bondMessageDateModified: Date
)
