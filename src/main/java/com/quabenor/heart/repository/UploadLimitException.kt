package com.quabenor.heart.repository

/**
 * The server refused an upload because the user's heartbeat limit is reached (HTTP 409).
 */
class UploadLimitException(message: String, cause: Throwable? = null) : Exception(message, cause)
