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
		ChatMessageType.Deletion,
		ChatMessageType.Screenshot,
		ChatMessageType.NewSession,
		ChatMessageType.Extra -> false
	}
}

/**
 * Maps each API type to its ChatMessage type Int. Screenshot and Extra have none: callers pass
 * only the types isTextOrImage accepts.
 */
fun ChatMessageType.toChatMessageType(): Int {
	return when (this) {
		ChatMessageType.Text -> ChatMessage.TEXT
		ChatMessageType.Img -> ChatMessage.SHARED_IMAGE
		ChatMessageType.ImgSecret -> ChatMessage.SECRET_IMAGE
		ChatMessageType.Deletion -> ChatMessage.DELETED
		ChatMessageType.NewSession -> ChatMessage.NEW_SESSION
		ChatMessageType.Screenshot,
		ChatMessageType.Extra -> throw IllegalArgumentException("No ChatMessage type for $this")
	}
}
