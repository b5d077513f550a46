/*
 * A shared shape for touch entries, holding a bond id, an optional meaning id, a playing status
 * and content.
 */
package com.quabenor.solvera.models

interface TouchItem {
    val id: String?
    val bondId: String
    val meaningId: String?
    val playingStatus: Int
    val content: TouchMessageContent

    /**
     * This is strictly later, so equal timestamps return false.
     */
    fun after(other: TouchItem): Boolean {
        return content.timestamp > other.content.timestamp
    }

    companion object {
        const val NONE = 0
        const val PLAYING = 2
    }
}
