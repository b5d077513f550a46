package com.quabenor.solvera.analytics.daredata

/**
 * Body of the alias call linking newUserId to originalUserId.
 */
class AliasRequest(
    @o6.b_2("new_user_id")
    val newUserId: String,
    @o6.b_2("original_user_id")
    val originalUserId: String,
    @o6.b_2("timestamp_utc")
    val timestampUTC: Long
)
