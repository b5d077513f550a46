/*
 * Value pairing a partner's name with its firebaseId; equality compares both.
 */
package com.quabenor.solvera.bondcommon.helpers

data class ProfilePartner(val name: String, val firebaseId: String)
