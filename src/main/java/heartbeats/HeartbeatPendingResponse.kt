package heartbeats

/**
 * A heartbeat shared with the user that the user has not accepted yet, with the sender's message.
 */
data class HeartbeatPendingResponse(
    val id: String,
    val pattern: List<Int>,
    val name: String,
    val color: Int,
    val message: String,
    val createdDate: Long,
    val createdBy: String
)
