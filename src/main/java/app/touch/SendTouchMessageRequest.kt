/*
 * Holds a touch message's timestamp, vibration pattern longs and generation; only generation
 * declares a serialized name.
 */
package app.touch

import com.quabenor.solvera.models.MessageGeneration
import com.google.gson.annotations.SerializedName

data class SendTouchMessageRequest(
    private val timestamp: Long,
    private val pattern: List<Long>,
    @field:SerializedName("generation")
    private val generation: MessageGeneration,
)
