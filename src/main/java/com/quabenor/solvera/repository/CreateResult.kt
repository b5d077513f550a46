/*
 * Outcomes of createSessionIfNeeded: created, already there, partner not ready, or failed.
 */
package com.quabenor.solvera.repository

sealed class CreateResult {
    data object Created : CreateResult()
    data object AlreadyExists : CreateResult()
    data object PartnerNotReady : CreateResult()
    data class Error(val exception: Exception) : CreateResult()
}
