/*
 * Carries a TouchMeaning for the create case, plus an id, name, colors and favourite flag for the
 * update case.
 */
package com.quabenor.solvera.database

import com.quabenor.solvera.models.TouchMeaning

data class TouchMeaningUpsert(
    val touchMeaningOnCreate: TouchMeaning,
    val id: String,
    val nameOnUpdate: String, val startColorOnUpdate: Int? = null,
    val endColorOnUpdate: Int? = null,
    val favouriteOnUpdate: Boolean
)
