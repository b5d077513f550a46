/*
 * Serializable user record; every field has an empty default, so missing JSON keys still decode.
 */
package com.quabenor.solvera.models

import kotlinx.serialization.Serializable

@Serializable
data class OobeUser(
    val firebaseId: String = "",
    val name: String = "",
    val photoUri: String =""
)
