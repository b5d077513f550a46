package requests

/**
 * A heartbeat request as the server keeps it; createdDate is in epoch milliseconds.
 */
data class RemoteRequest(
    val id: String,
    val fromUser: String,
    val fromUserName: String,
    val toUser: String,
    val createdDate: Long
)
