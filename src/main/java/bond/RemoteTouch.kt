package bond

import com.quabenor.solvera.models.MessageGeneration

/**
 * A touch the partner sent that this user has not acknowledged yet; meaning is the id of the
 * matching meaning, if any.
 */
data class RemoteTouch(
    val id: String,
    val meaning: String?,
    val message: Message
) {
    /**
     * When the touch was sent (unix seconds), its pattern, and its format (absent from older
     * senders).
     */
    data class Message(
        val timestamp: Long,
        val pattern: List<Long>,
        val generation: MessageGeneration?
    )
}
