/*
 * Holds a user's chat connection flag and a per-key typing map.
 */
package com.quabenor.solvera.helpers

data class UserChatInfoDetails(
    val connected : Boolean = false,
    val typingInfo : Map<String,Boolean> = mapOf()
)
