/*
 * Dispatches a chat list state to the fragment: ready states go whole to onChatReady, while
 * partner-not-ready states pass only the partner name.
 */
package com.quabenor.solvera.fragments

import com.quabenor.solvera.viewmodels.ChatMessageViewModel.ChatListState

class ChatStateHandler(private val chatFragment: ChatFragment) {

    suspend fun handle(state: ChatListState) {
        when (state) {
            is ChatListState.ReadyChatListState -> {
                chatFragment.onChatReady(state)
            }
            is ChatListState.PartnerNotReady -> {
                chatFragment.onPartnerNotReady(state.partnerName)
            }
        }
    }
}
