package requests

/**
 * Body of a heartbeat upload: its name, its beat pattern (durations in ms) and its colour.
 */
data class UploadHeartbeatRequest(
    val name: String,
    val pattern: List<Int>,
    val color: Int
)
