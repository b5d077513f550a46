/*
 * Models a chat list row: one ChatAndTouchMessage or the single Typing marker.
 */
package com.quabenor.solvera.models

sealed class ChatListItem {
    data class ChatAndTouch(val item: ChatAndTouchMessage): ChatListItem()
    data object Typing: ChatListItem()
}
