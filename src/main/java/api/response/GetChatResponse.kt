/*
 * One chat for a bond, with its messages, missing messages and info.
 */
package api.response

data class GetChatResponse (
    val bondId: String,
    val chatMessages: List<ChatMessageDto>,
    val chatMissingMessages: List<ChatMissingMessageDto>,
    val info: ChatInfoDto
)
