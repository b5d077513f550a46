package api.response

/**
 * The server id of a sent touch, and the id of the partner's meaning its pattern matched, if any.
 */
data class SentMessageResponse(
    val id: String,
    val meaning: String?
)
