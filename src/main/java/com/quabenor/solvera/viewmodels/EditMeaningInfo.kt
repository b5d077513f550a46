/*
 * Holds the editable fields of one meaning as an immutable value; every field has a default, so an
 * empty instance needs no arguments.
 */
package com.quabenor.solvera.viewmodels

import com.quabenor.solvera.models.MessageGeneration

data class EditMeaningInfo(
    val id: String? = null,
    val pattern: List<Long> = listOf(),
    val totalDuration: Long = 0,
    val name: String = "",
    val timestamp: Long = 0,
    val startColor: Int = -1,
    val endColor: Int = -1,
    val generation: MessageGeneration = MessageGeneration.SECOND
)
