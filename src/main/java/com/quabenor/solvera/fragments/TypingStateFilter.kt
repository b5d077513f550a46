package com.quabenor.solvera.fragments

import com.quabenor.solvera.models.ChatListItem
import com.quabenor.solvera.viewmodels.ChatMessageViewModel

class TypingStateFilter(private val chatInfo: ChatMessageViewModel.ChatListState.ReadyChatListState) {

    /**
     * previous is never read; the result depends only on next and the partner's typing state.
     */
    suspend fun filter(previous: ChatListItem.ChatAndTouch?, next: ChatListItem.ChatAndTouch?): ChatListItem? {
        // Only emit a typing indicator when there is no following item AND the partner is typing.
        if (next == null && chatInfo.isTying) return ChatListItem.Typing
        return null
    }
}
