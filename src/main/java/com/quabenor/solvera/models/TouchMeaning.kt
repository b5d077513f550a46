/*
 * Holds a named touch pattern tied to a bond, whose total duration comes from the pattern and its
 * generation.
 */
package com.quabenor.solvera.models

import com.quabenor.solvera.models.MessageGeneration

data class TouchMeaning(
    var internalId: Long = 0L,
    var id: String?,
    var userPhoneNumber: String,
    var partnerPhoneNumber: String,
    var bondId: String,
    var name: String,
    var normalizedPattern: MutableList<Long>,
    var timestamp: Long,
    var isNew: Boolean,
    var startColor: Int?,
    var endColor: Int?,
    var generation: MessageGeneration = MessageGeneration.SECOND,
    var favourite: Boolean
) {

    /**
     * This is recomputed on every read, so edits to normalizedPattern or generation show at once.
     */
    val totalDuration: Long
        get() = getTotalDuration(normalizedPattern, generation)

    companion object {
        fun getTotalDuration(
            pattern: List<Long>,
            generation: MessageGeneration
        ): Long {
            // For example, pattern [100, 200, 300] gives 150 under THIRD but 600 under SECOND or
            // any other generation.
            return when (generation) {
                // Third-generation patterns count a fixed 50 per entry; others sum their entries
                MessageGeneration.THIRD -> pattern.size * 50L
                MessageGeneration.SECOND -> pattern.sum()
                else -> pattern.sum()
            }
        }
    }
}
