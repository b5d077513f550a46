package com.quabenor.heart.network.request

/**
 * A share request as HeartApi returns it. createdDate is in epoch milliseconds.
 */
data class RemoteRequest(
    val id: String,
    val fromUser: String,
    val fromUserName: String,
    val toUser: String,
    val createdDate: Long
)
