/*
 * Consent states persisted by name; UNKNOWN means no stored state.
 */
package com.quabenor.solvera.repository

enum class ParentalConsentState {
    GRANTED,
    REQUESTED,
    REQUIRED,
    NOT_NEEDED,
    UNKNOWN,
}
