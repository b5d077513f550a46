package requests

/**
 * Body of sharing a heartbeat named in the body rather than in the path.
 */
data class ShareHeartbeatRequest(
    val heartbeatId: String,
    val email: String,
    val message: String,
    val notify: Boolean
)
