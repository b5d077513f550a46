/*
 * A valid request email needs a signed-in user, must differ case-insensitively from that user's
 * email, and must pass isValidEmail.
 */
package com.quabenor.heart.utils

import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.bondcommon.helpers.isValidEmail

fun String.isValidRequestEmail(): Boolean {
    val userEmail = FirebaseAuth.getInstance().currentUser?.email?.lowercase() ?: return false
    if (this.lowercase() == userEmail) {
        return false
    }
    return isValidEmail(this)
}
