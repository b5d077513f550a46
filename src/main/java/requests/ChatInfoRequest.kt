package requests

/**
 * Body of the chat info update: whether the chat is open, and per bondId whether the user types.
 */
data class ChatInfoRequest(
    val connected: Boolean,
    val typingInfo: Map<String, Boolean>
)
