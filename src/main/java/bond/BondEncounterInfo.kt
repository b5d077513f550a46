package bond

import java.util.Date

/**
 * The date the partners set for their next encounter and when it was last changed, read from a
 * BondInfoResponse.
 */
data class BondEncounterInfo(
    val encounterDate: Date,
    val encounterDateModified: Date
)
