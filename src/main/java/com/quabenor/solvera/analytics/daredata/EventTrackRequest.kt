package com.quabenor.solvera.analytics.daredata

/**
 * Body of the track call: every queued event under one user ID.
 */
class EventTrackRequest(
    val events: List<Event>,
    @o6.b_2("user_id")
    val userId: String
)
