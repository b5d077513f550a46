/*
 * Runs a chat-and-touch message through the fragment's mapMeaningColors and wraps the result as a
 * ChatAndTouch list item.
 */
package com.quabenor.solvera.fragments

import com.quabenor.solvera.models.ChatAndTouchMessage
import com.quabenor.solvera.models.ChatListItem

class MappedDataMapper(private val chatFragment: ChatFragment) {

    suspend fun map(message: ChatAndTouchMessage): ChatListItem.ChatAndTouch {
        return ChatListItem.ChatAndTouch(chatFragment.mapMeaningColors(message))
    }
}
