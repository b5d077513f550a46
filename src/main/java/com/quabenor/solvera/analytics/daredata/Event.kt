/*
 * One analytics event as serialized in a track request: a name, string metadata and an
 * epoch-second timestamp. Both secondary constructors add device_type to the metadata, plus
 * module_model when modules is non-empty.
 */
package com.quabenor.solvera.analytics.daredata

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant

data class Event(
    @SerializedName("event_name")
    val eventName: String,
    val metadata: Map<String, String>,
    @SerializedName("timestamp_utc")
    val timestampUTC: Long
) {
    /**
     * The timestamp is taken from Instant.now().epochSecond when the event is built.
     */
    constructor(
        eventName: String,
        metadata: Map<String, String>,
        modules: String = ""
    ) : this(
        eventName = eventName,
        metadata = metadata.appendDeviceType().appendIfNotEmpty(modules),
        timestampUTC = Instant.now().epochSecond
    )

    /**
     * A call with only a name, metadata and a named Long timestamp resolves to the primary
     * constructor, which stores the metadata unchanged.
     */
    constructor(
        eventName: String,
        metadata: Map<String, String>,
        modules: String = "",
        timestampUTC: Long
    ) : this(
        eventName = eventName,
        metadata = metadata.appendDeviceType().appendIfNotEmpty(modules),
        timestampUTC = timestampUTC
    )
}
