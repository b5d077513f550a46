/*
 * Holds a partner's chat state; both flags default to false.
 */
package com.quabenor.solvera.helpers

data class PartnerChatInfoDetails(
    val connected: Boolean = false,
    val typing: Boolean = false
)
