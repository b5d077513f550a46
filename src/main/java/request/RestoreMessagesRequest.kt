package request

/**
 * Body of the chat restore: the bookmarked messages sent back to the server.
 */
data class RestoreMessagesRequest(
    val messages: List<RestoreMessage>
)
