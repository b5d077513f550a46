package heartbeats

/**
 * The user's heartbeats and those shared with the user and not accepted yet.
 */
data class HeartbeatsResponse(
    val heartbeats: List<HeartbeatResponse>,
    val pendingHeartbeats: List<HeartbeatPendingResponse>
)
