/*
 * Holds up to three email fields and checks the non-blank ones with isValidEmail, passing the
 * user's own email.
 */
package com.quabenor.heart.ui.count.viewmodels

import com.quabenor.solvera.bondcommon.helpers.isValidEmail

data class EmailInputs(val firstEmail: String, val secondEmail: String, val thirdEmail: String) {

    fun toList(): List<String> =
        listOf(firstEmail, secondEmail, thirdEmail).filterNot { it.isBlank() }

    fun areEmailsValid(ownEmail: String): Boolean {
        // An all-blank set passes, because all returns true for an empty list.
        return this.toList().all {
            isValidEmail(it, ownEmail)
        }
    }
}
