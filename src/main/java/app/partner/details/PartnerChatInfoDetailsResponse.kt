/*
 * Two flags: whether the partner is connected and whether typing.
 */
package app.partner.details

data class PartnerChatInfoDetailsResponse(
    val connected: Boolean,
    val typing: Boolean,
)
