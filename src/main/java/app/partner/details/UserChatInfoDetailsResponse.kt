/*
 * A connected flag plus typing flags keyed by string.
 */
package app.partner.details

data class UserChatInfoDetailsResponse(
    val connected: Boolean,
    val typingInfo: Map<String, Boolean>,
)
