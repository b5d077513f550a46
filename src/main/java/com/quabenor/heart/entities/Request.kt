/*
 * Holds a request from one user to another; the companion factory turns a RemoteRequest into one
 * with localId 0 and seen false.
 */
package com.quabenor.heart.entities

import requests.RemoteRequest
import org.threeten.bp.Instant

data class Request(
    val localId: Int = 0,
    val id: String? = null,
    val fromUser: String = "",
    val fromUserName: String = "",
    val toUser: String = "",
    val createdDate: Instant = Instant.now(),
    val seen: Boolean = false
) {
    companion object {
        /**
         * createdDate arrives as epoch milliseconds, so the default of now applies only when a
         * Request is built directly.
         */
        fun from(dto: RemoteRequest): Request {
            return Request(
                id = dto.id,
                fromUser = dto.fromUser,
                fromUserName = dto.fromUserName,
                toUser = dto.toUser,
                createdDate = Instant.ofEpochMilli(dto.createdDate)
            )
        }
    }
}
