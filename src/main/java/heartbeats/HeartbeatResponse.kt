package heartbeats

/**
 * A heartbeat in the user's library as the server keeps it; createdDate is in epoch milliseconds
 * and memoryTimestamp is when its memory photo last changed (empty without one).
 */
data class HeartbeatResponse(
    val id: String,
    val pattern: List<Int>,
    val name: String,
    val color: Int,
    val createdDate: Long,
    val createdBy: String,
    val hasMemory: Boolean,
    val memoryTimestamp: String
)
