package api.response

/**
 * The id the server gave a created or updated meaning.
 */
data class CreateMeaningResponse(
    val id: String
)
