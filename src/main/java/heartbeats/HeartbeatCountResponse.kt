package heartbeats

/**
 * The control timestamp the next count share sends as prevTimestamp.
 */
data class HeartbeatCountResponse(
    val controlTimestamp: Long
)
