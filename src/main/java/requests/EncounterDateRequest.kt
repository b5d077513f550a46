package requests

/**
 * Body of the encounter date update, in unix seconds.
 */
data class EncounterDateRequest(
    val encounterDate: Long
)
