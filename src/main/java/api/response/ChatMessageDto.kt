/*
 * One chat message with its id, kind, content text and timestamp.
 */
package api.response

data class ChatMessageDto(
    val id: String,
    val type: ChatMessageType,
    val content: String,
    val timestamp: Long,
)
