/*
 * Has the same fields as ChatMessageDto, plus an isSent flag.
 */
package api.response

data class ChatMissingMessageDto(
    val id: String,
    val type: ChatMessageType,
    val content: String,
    val timestamp: Long,
    val isSent: Boolean,
)
