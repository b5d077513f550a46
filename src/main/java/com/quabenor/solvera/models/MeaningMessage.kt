/*
 * Immutable pairing of an id with its touch message content.
 */
package com.quabenor.solvera.models

data class MeaningMessage(
    val id: String,
    val content: TouchMessageContent
)
