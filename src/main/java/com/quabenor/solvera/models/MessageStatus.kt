package com.quabenor.solvera.models

/**
 * Held in the mutable TouchMessage.status, so the state is updated in place.
 */
enum class MessageStatus {
    STATUS_NONE,
    STATUS_FAILED,
    STATUS_PLAYING
}
