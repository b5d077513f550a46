package com.quabenor.solvera.analytics.daredata

/**
 * Body of the profile call; attributes are merged values from DareDataSendHelper.
 */
class ProfileUpdateRequest(
    @o6.b_2("user_id")
    val userId: String,
    val attributes: Map<String, Any>,
    @o6.b_2("timestamp_utc")
    val timestampUTC: Long
)
