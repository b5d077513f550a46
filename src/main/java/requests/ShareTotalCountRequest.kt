package requests

/**
 * Body of sharing how often a heartbeat was played in all.
 */
data class ShareTotalCountRequest(
    val count: Int,
    val userName: String
)
