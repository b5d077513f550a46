/*
 * Checks that text is non-blank and matches the platform's email pattern.
 */
package com.quabenor.solvera.bondcommon.helpers

import android.util.Patterns

fun isValidEmail(target: CharSequence?): Boolean {
    return !target.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(target).matches()
}

/**
 * Also rejects ownEmail, compared after trimming both sides and case-sensitively.
 */
fun isValidEmail(target: CharSequence?, ownEmail: String): Boolean {
    return !target.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(target).matches() && target.toString().trim() != ownEmail.trim()
}
