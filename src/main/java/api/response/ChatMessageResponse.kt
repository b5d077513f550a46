/*
 * Pairs a chat message's id with its timestamp.
 */
package api.response

data class ChatMessageResponse(
    val id: String,
    val timestamp: Long,
)
