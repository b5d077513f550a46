/*
 * Chat metadata with bookmarked ids, last seen and delivered ids, and needsRestore; every field
 * has a default.
 */
package api.response

data class ChatInfoDto(
    val bookmarked: List<String> = emptyList(),
    val lastSeenId: String? = null,
    val lastDeliveredId: String? = null,
    val needsRestore: Long? = null,
)
