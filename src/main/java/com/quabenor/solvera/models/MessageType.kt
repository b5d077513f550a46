/*
 * Lists chat row kinds, most paired by sent or received direction, plus NULL_MESSAGE and TYPING.
 */
package com.quabenor.solvera.models

enum class MessageType {
	NULL_MESSAGE,
	TEXT_SENT,
	TEXT_RECEIVED,
	IMAGE_SENT,
	IMAGE_RECEIVED,
	SECRET_SENT,
	SECRET_RECEIVED,
	TOUCH_SENT,
	TOUCH_RECEIVED,
	TOUCH_V3_SENT,
	TOUCH_V3_RECEIVED,
	DELETED_SENT,
	DELETED_RECEIVED,
	TYPING
}
