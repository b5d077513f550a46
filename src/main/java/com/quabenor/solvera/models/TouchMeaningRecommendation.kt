/*
 * An immutable suggestion record of an id, a name and a timestamp.
 */
package com.quabenor.solvera.models

data class TouchMeaningRecommendation(val id: String, val name: String, val timestamp: Long)
