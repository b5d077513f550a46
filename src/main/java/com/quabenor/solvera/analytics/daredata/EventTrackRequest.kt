/*
 * Body of the track call: a batch of events and the user they belong to.
 */
package com.quabenor.solvera.analytics.daredata

import com.google.gson.annotations.SerializedName

class EventTrackRequest(
    val events: List<Event>,
    @SerializedName("user_id")
    val userId: String
)
