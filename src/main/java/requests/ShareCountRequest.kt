package requests

/**
 * Body of sharing how often a heartbeat was played since a date (yyyy-MM-dd); prevTimestamp is
 * the control timestamp of the previous share.
 */
data class ShareCountRequest(
    val count: Int,
    val userName: String,
    val date: String,
    val prevTimestamp: Long
)
