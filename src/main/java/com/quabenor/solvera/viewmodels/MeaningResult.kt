/*
 * Result of a meaning operation: success carries the meaning's id, failure carries nothing.
 */
package com.quabenor.solvera.viewmodels

sealed class MeaningResult {
    data class Success(val meaningId: String): MeaningResult()
    data object Failure: MeaningResult()
}
