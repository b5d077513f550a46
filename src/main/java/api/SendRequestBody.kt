package api

/**
 * Body of a heartbeat request: the sender's profile name and the (lowercased) email asked.
 */
data class SendRequestBody(
    val fromUserName: String,
    val toUserEmail: String
)
