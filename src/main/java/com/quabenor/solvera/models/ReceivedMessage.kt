/*
 * Holds one received touch message as a TouchItem, adding a local id, a status code and a receive
 * timestamp.
 */
package com.quabenor.solvera.models

data class ReceivedMessage (
        val internalId: Long = 0,
        val status: Int = 0,
        val receivedTimestamp: Long =0,
        override val content: TouchMessageContent,
        override val id: String? = null,
        override val bondId: String = "",
        override val meaningId: String? = null,
        override val playingStatus: Int = 0,
        val senderPhoneNumber: String?=null,
        val recipientPhoneNumber: String?=null
) : TouchItem {
    /**
     * Codes for status; its default of 0 equals NONE.
     */
    companion object {
        const val NONE = 0
        const val SENT = 1
        const val FAILED = -1
    }
}
