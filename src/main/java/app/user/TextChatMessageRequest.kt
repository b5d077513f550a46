package app.user

/**
 * Body of a chat message: its ChatMessageType value and its content (Base64 ciphertext, an image
 * uri, or the server id a deletion or receipt refers to).
 */
data class TextChatMessageRequest(
    val type: Int,
    val content: String
)
