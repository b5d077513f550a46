/*
 * Exposes FirebaseAuth through a getter that calls getInstance on each read.
 */
package app.auth

import com.google.firebase.auth.FirebaseAuth

/** Provides [FirebaseAuth] instance. */
object FirebaseAuthProvider {
    val auth: FirebaseAuth
        get() = FirebaseAuth.getInstance()
}
