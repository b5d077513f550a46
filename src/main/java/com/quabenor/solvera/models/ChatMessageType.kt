package com.quabenor.solvera.models

import api.response.ChatMessageType

/**
 * This when has no else, so a new ChatMessageType fails to compile until it is handled here.
 */
fun ChatMessageType.isTextOrImage(): Boolean {
	return when (this) {
		ChatMessageType.Text,
		ChatMessageType.Img,
		ChatMessageType.ImgSecret -> true
		ChatMessageType.Deletion -> false
	}
}

/**
 * Maps each API type to its ChatMessage type Int.
 */
fun ChatMessageType.toChatMessageType(): Int {
	return when (this) {
		ChatMessageType.Text -> ChatMessage.TEXT
		ChatMessageType.Img -> ChatMessage.SHARED_IMAGE
		ChatMessageType.ImgSecret -> ChatMessage.SECRET_IMAGE
		ChatMessageType.Deletion -> ChatMessage.DELETED
	}
}
