/*
 * Holds one sent touch message as a TouchItem, with a local id, a status code and optional phone
 * numbers.
 */
package com.quabenor.solvera.models

data class SentMessage (
        val internalId: Long = 0,
        val status: Int = 0,
        override val content: TouchMessageContent,
        override val id: String? = null,
        override val bondId: String = "",
        override val meaningId: String? = null,
        override val playingStatus: Int = 0,
        val senderPhoneNumber: String?=null,
        val recipientPhoneNumber: String?=null
) : TouchItem {
    /**
     * Unlike ReceivedMessage, adds SEEN; status defaults to NONE.
     */
    companion object {
        const val NONE = 0
        const val SENT = 1
        const val SEEN = 2
        const val FAILED = -1
    }
}
