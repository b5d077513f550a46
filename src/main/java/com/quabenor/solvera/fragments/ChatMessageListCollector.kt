/*
 * Routes every chat list state to a fresh ChatStateHandler, cancelling unfinished handling once a
 * newer state arrives.
 */
package com.quabenor.solvera.fragments

import kotlinx.coroutines.flow.collectLatest

class ChatMessageListCollector(private val chatFragment: ChatFragment) {

    suspend fun collect() {
        chatFragment.chatMessageViewModel.chatMessageList.collectLatest { state ->
            ChatStateHandler(chatFragment).handle(state)
        }
    }
}
