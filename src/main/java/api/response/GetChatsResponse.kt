/*
 * Wraps the list of chats, each one a GetChatResponse.
 */
package api.response

data class GetChatsResponse(
    val chats: List<GetChatResponse>
)
