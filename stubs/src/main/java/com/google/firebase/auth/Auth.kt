// Stand-in for Firebase Auth's Kotlin entry point `Firebase.auth` (com.google.firebase:firebase-auth,
// not served here).
@file:JvmName("AuthKt")

package com.google.firebase.auth

import com.google.firebase.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
