/*
 * Immutable editing state for a color meaning: a Long pattern with its total duration, a name, a
 * timestamp, two colors and a generation.
 */
package com.quabenor.solvera.viewmodels

import android.graphics.Color
import com.quabenor.solvera.models.MessageGeneration

data class EditColorMeaningInfo(
    val id: String? = null,
    val pattern: List<Long> = listOf(),
    val totalDuration: Long = 0,
    val name: String = "",
    val timestamp: Long = 0,
    val startColor: Int = Color.WHITE,
    val endColor: Int = Color.WHITE,
    val generation: MessageGeneration = MessageGeneration.SECOND
)
