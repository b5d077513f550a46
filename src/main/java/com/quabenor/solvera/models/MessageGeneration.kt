package com.quabenor.solvera.models

import com.google.gson.annotations.SerializedName

/**
 * Touch message format. The generation text is what Room stores (the columns default to '2') and
 * what the server gets.
 */
enum class MessageGeneration(val generation: String) {
    @SerializedName("2")
    SECOND("2"),

    @SerializedName("3")
    THIRD("3");

    companion object {
        /**
         * Text that names no generation, as rows written before the column existed, reads as SECOND.
         */
        @JvmStatic
        fun from(generation: String): MessageGeneration =
            entries.firstOrNull { it.generation == generation } ?: SECOND
    }
}
