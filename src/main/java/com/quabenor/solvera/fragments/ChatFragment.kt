package com.quabenor.solvera.fragments

import androidx.fragment.app.viewModels
import com.quabenor.solvera.models.ChatListItem
import com.quabenor.solvera.viewmodels.ChatMessageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ChatFragment : ChatFragmentBase() {

    val chatMessageViewModel: ChatMessageViewModel by viewModels()

    /**
     * Each collector runs in its own launch because collect suspends until the scope is cancelled,
     * so calling them in sequence would never reach the later ones.
     */
    override fun CoroutineScope.observeChatMessages() {
        launch { observeUsersState() }
        launch { observeMessageList() }
        launch { observeHasMessages() }
        launch { observeUnseenMessage() }
    }

    private suspend fun observeLoadStates() {
        // Only refresh changes matter here, so append and prepend updates do not restart the
        // shimmer.
        adapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .progressEvents()
            .distinctUntilChanged()
            .collect { loading ->
                when (loading) {
                    true -> {
                        beginShimmering(shimmerChat)
                    }

                    false -> {
                        shimmerChat.gone()
                        endShimmering(shimmerChat)
                    }
                }
            }
    }

    private suspend fun observeUsersState() {
        chatMessageViewModel.usersUiState.collect { state ->
            onUsersUiStateChanged(state)
        }
    }

    private suspend fun observeMessageList() {
        adapter.onPagesUpdatedFlow
            .map {
                // Only ChatAndTouch entries reach the header decoration, so typing indicators are
                // left out of the header list.
                adapter.snapshot().items.filterIsInstance<ChatListItem.ChatAndTouch>().map { it.item }
            }
            .collect { messages ->
                headerDecoration.submitList(messages)
                if (messages.isEmpty()) {
                    onNoMessages()
                } else {
                    onMessagesAvailable()
                }
            }
    }

    private suspend fun observeHasMessages() {
        adapter.onPagesUpdatedFlow
            .map { adapter.snapshot().items.any { item ->  item is ChatListItem.Typing } }
            .collectLatest {
                // collectLatest cancels an unfinished scroll when another page update arrives.
                scrollToBottomIfNeeded()
            }
    }

    private suspend fun observeUnseenMessage() {
        chatMessageViewModel.lastUnseenMessageFlow.collect { unseenMessage ->
            onLastUnseenMessage(unseenMessage)
        }
    }
}
