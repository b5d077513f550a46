/*
 * Holds one chat message with Int codes, defined below, for its type, delivery, bookmark and
 * download state; every field has a default.
 */
package com.quabenor.solvera.models

data class ChatMessage(
	val id: Long = 0,
	val serverId: String? = null,
	val senderNotUsed: String = "",
	val recipientNotUsed: String = "",
	val bondId: String = "",
	val isReceived: Boolean = false,
	val type: Int = 0,
	val status: Int = NONE,
	val bookmarkStatus:Int = NOT_BOOKMARKED,
	val downloadStatus: Int = NOT_DOWNLOADED,
	val isScreenshotDetected: Boolean = false,
	val message: String = "",
	val timestamp: Long = 0,
	val serverTimestamp: Long = 0,
) {
	/**
	 * In each status group 0 is the field's default and -1 means failure.
	 */
	companion object{
		// Message download Status
		const val DOWNLOAD_FAILED = -1
		const val NOT_DOWNLOADED = 0
		const val DOWNLOADING = 1
		const val DOWNLOADED = 2

		// Message Status
		const val FAILED = -1
		const val NONE = 0
		const val SENT = 1
		const val DELIVERED = 2
		const val SEEN = 3

		// Message Type
		const val TEXT = 1
		const val SHARED_IMAGE = 2
		const val SECRET_IMAGE = 3
		const val DELETED = 4
		const val NEW_SESSION = 6
		/**
		 * TOUCH is 5 though listed after NEW_SESSION 6, so the numbers do not follow listing
		 * order.
		 */
		const val TOUCH = 5

		// Gallery Download Status
		const val FILE_NOT_FOUND = -2

		// Bookmark Status
		const val NOT_BOOKMARKED = 0
		const val BOOKMARKED = 1
	}
}
