/*
 * Holds one chat or touch message as an immutable value. Every field has a default, so a bare
 * ChatAndTouchMessage() has type 0, generation SECOND and isReceived false, and MessageItemTypeKt
 * maps it to NULL_MESSAGE.
 */
package com.quabenor.solvera.models

import com.quabenor.solvera.models.MessageGeneration

/**
 * Only type, isReceived and generation decide the list view type; the other fields carry content
 * and state.
 */
data class ChatAndTouchMessage(
    val id: Long? = null,
    val serverId: String? = null,
    val touchId: String? = null,
    val bondId: String = "",
    val type: Int = 0,
    val message: String? = null,
    val timestamp: Long = 0L,
    val pattern: List<Long> = emptyList(),
    val status: Int = 0,
    val generation: MessageGeneration = MessageGeneration.SECOND,
    val bookmarkStatus: Int = 0,
    val downloadStatus: Int = 0,
    val screenshotDetected: Boolean = false,
    val isReceived: Boolean = false,
    val isMissed: Boolean = false,
    val isReplaying: Boolean = false,
    val meaningId: String? = null,
    val meaningName: String? = null,
    val meaningStartColor: Int? = null,
    val meaningEndColor: Int? = null
)
