package request

import api.response.ChatMessageType

/**
 * One bookmarked chat message kept on this phone that the server lost: uri is where its image was
 * uploaded again.
 */
data class RestoreMessage(
    val serverMessageId: String,
    val messageType: ChatMessageType,
    val fromUser: Boolean,
    val uri: String,
    val timestamp: Long
)
