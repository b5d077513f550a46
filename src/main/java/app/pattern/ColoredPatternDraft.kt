/*
 * Carries the same six read-only fields as ColoredPattern, as a separate type.
 */
package app.pattern

import com.quabenor.solvera.models.MessageGeneration

class ColoredPatternDraft(
    val pattern: List<Long>,
    val name: String,
    val startColor: Int?,
    val endColor: Int?,
    val generation: MessageGeneration,
    val favourite: Boolean,
)
