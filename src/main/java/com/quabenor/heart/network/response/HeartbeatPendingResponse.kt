package com.quabenor.heart.network.response

/**
 * A heartbeat shared with the user and not yet accepted. createdDate is in epoch milliseconds.
 */
data class HeartbeatPendingResponse(
    val id: String,
    val pattern: List<Int>,
    val name: String,
    val color: Int,
    val message: String,
    val createdDate: Long,
    val createdBy: String
)
