package bond

import com.quabenor.solvera.models.MessageGeneration

/**
 * One of the user's touch meanings for a bond, as the bond list returns it.
 */
data class RemoteMeaning(
    val id: String,
    val name: String,
    val pattern: List<Long>,
    val startColor: Int?,
    val endColor: Int?,
    val generation: MessageGeneration,
    val favourite: Boolean
)
