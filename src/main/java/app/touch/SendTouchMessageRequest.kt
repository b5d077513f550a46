package app.touch

import com.quabenor.solvera.models.MessageGeneration
import o6.b_2

/**
 * All fields are private. Only generation carries an annotation, with the key "generation".
 */
data class SendTouchMessageRequest(
    private val timestamp: Long,
    private val pattern: List<Long>,
    @field:b_2("generation")
    private val generation: MessageGeneration,
)
