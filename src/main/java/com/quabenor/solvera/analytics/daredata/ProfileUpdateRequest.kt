/*
 * Body of the profile call: the user id, the full attribute map and a timestamp.
 */
package com.quabenor.solvera.analytics.daredata

import com.google.gson.annotations.SerializedName

class ProfileUpdateRequest(
    @SerializedName("user_id")
    val userId: String,
    val attributes: Map<String, Any?>,
    @SerializedName("timestamp_utc")
    val timestampUTC: Long
)
