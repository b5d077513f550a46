/*
 * Mutable record of one message in a bond's history, with delivery flags, touch content and
 * optional meaning details.
 */
package com.quabenor.solvera.models

/**
 * All properties are var, so the generated equals and hashCode change after mutation; an instance
 * used as a hash key can then become unfindable.
 */
data class HistoryMessage(
    var id: String,
    var bondId: String,
    var status: Int,
    var isReceived: Boolean,
    var isMissed: Boolean,
    var isReplaying: Boolean,
    var content: TouchMessageContent,
    var meaningId: String? = null,
    var meaningName: String? = null,
    var meaningStartColor: Int? = null,
    var meaningEndColor: Int? = null
) {
    /**
     * This replaces the generated toString and lists all eleven properties, quoting the two ids,
     * so a new property must be added here by hand.
     */
    override fun toString(): String {
        return "HistoryMessage(id='$id', bondId='$bondId', status=$status, isReceived=$isReceived, " +
            "isMissed=$isMissed, isReplaying=$isReplaying, content=$content, meaningId=$meaningId, " +
            "meaningName=$meaningName, meaningStartColor=$meaningStartColor, meaningEndColor=$meaningEndColor)"
    }
}
