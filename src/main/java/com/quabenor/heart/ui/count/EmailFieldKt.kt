/*
 * Sets up a TextInputLayout as an email field. The end icon clears the text, each edit clears the
 * error and forwards the new text, and a focus change reruns checkError.
 */
package com.quabenor.heart.ui.count

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.bondcommon.helpers.isValidEmail

fun TextInputLayout.setTextEmailBehaviour(onTextChanged: (String) -> Unit) {
    setEndIconOnClickListener {
        editText?.text?.clear()
    }
    editText?.addTextChangedListener(object : TextWatcher{

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Clearing the error on every edit lets a flagged field look valid while the user
            // types, until the next focus change.
            setError(null)
            onTextChanged(s?.toString() ?: "")
        }
        override fun afterTextChanged(s: Editable?) {}
    })
    editText?.setOnFocusChangeListener { _, _ -> checkError() }
}

// Flags the field only when it is unfocused, non-empty and fails the check against the signed-in user's email.
fun TextInputLayout.checkError() {
    // With no signed-in user, or no email on that user, the current error is left as it is.
    val currentUser = FirebaseAuth.getInstance().currentUser ?: return
    val email = currentUser.email ?: return
    error = if (editText?.hasFocus() == true || editText?.text.isNullOrEmpty() ||
            isValidEmail(editText?.text, email)) null
    else " "
}
