package com.quabenor.solvera.models

/**
 * Which way a TouchMessage travels relative to the bracelet.
 */
enum class MessageDirection {
    TO_BRACELET,
    FROM_BRACELET,
}
