package com.quabenor.heart.network.response

/**
 * A saved heartbeat as HeartApi returns it. createdDate is in epoch milliseconds.
 */
data class HeartbeatResponse(
    val id: String,
    val pattern: List<Int>,
    val name: String,
    val color: Int,
    val createdDate: Long,
    val createdBy: String,
    val hasMemory: Boolean
)
