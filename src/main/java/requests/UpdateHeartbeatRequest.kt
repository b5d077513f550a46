package requests

/**
 * Body of a heartbeat update (and of an accept that renames it): the fields the user can edit.
 */
data class UpdateHeartbeatRequest(
    val name: String,
    val color: Int
)
