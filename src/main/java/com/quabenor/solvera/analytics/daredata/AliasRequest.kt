/*
 * Gson body for the alias call, pairing a new user id with the original one and a timestamp.
 */
package com.quabenor.solvera.analytics.daredata

import com.google.gson.annotations.SerializedName

class AliasRequest(
    @SerializedName("new_user_id")
    val newUserId: String,
    @SerializedName("original_user_id")
    val originalUserId: String,
    @SerializedName("timestamp_utc")
    val timestampUTC: Long
)
