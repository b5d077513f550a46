/*
 * Maps chat list entries to MessageType view categories by pairing the numeric type code with
 * direction, and splitting touch messages further by generation.
 */
package com.quabenor.solvera.models

import com.quabenor.solvera.models.MessageGeneration

/**
 * Typing carries no message, so only ChatAndTouch defers to its wrapped message.
 */
fun ChatListItem.toMessageItemType() = when (this) {
    ChatListItem.Typing -> MessageType.TYPING
    is ChatListItem.ChatAndTouch -> item.toMessageItemType()
}

// Type codes: 1 text, 2 image, 3 secret, 4 deleted, 5 touch.
fun ChatAndTouchMessage.toMessageItemType() =
    when (type) {
        // Example: type 2 with isReceived false yields IMAGE_SENT; an unlisted code such as the
        // default 0 yields NULL_MESSAGE.
        1 -> {
            if (isReceived) MessageType.TEXT_RECEIVED
            else MessageType.TEXT_SENT
        }
        2 -> {
            if (isReceived) MessageType.IMAGE_RECEIVED
            else MessageType.IMAGE_SENT
        }
        3 -> {
            if (isReceived) MessageType.SECRET_RECEIVED
            else MessageType.SECRET_SENT
        }
        4 -> {
            if (isReceived) MessageType.DELETED_RECEIVED
            else MessageType.DELETED_SENT
        }
        5 -> {
            // As an expression this when must be exhaustive over MessageGeneration, so a new
            // constant needs a branch here.
            when(generation) {
                MessageGeneration.SECOND -> {
                    if (isReceived) MessageType.TOUCH_RECEIVED
                    else MessageType.TOUCH_SENT
                }
                MessageGeneration.THIRD -> {
                    if (isReceived) MessageType.TOUCH_V3_RECEIVED
                    else MessageType.TOUCH_V3_SENT
                }
            }
        }
        else -> MessageType.NULL_MESSAGE
    }
