package com.quabenor.solvera.analytics.daredata

/**
 * Metadata is stored as given here; the secondary constructors add device_type and, when present,
 * module_model.
 */
data class Event(
    @o6.b_2("event_name")
    val eventName: String,
    val metadata: Map<String, String>,
    @o6.b_2("timestamp_utc")
    val timestampUTC: Long
) {
    /**
     * The timestamp is taken from ka.c_2.Z0().c when the event is built.
     */
    constructor(
        eventName: String,
        metadata: Map<String, String>,
        modules: String = ""
    ) : this(
        eventName = eventName,
        metadata = metadata.appendDeviceType().appendIfNotEmpty(modules),
        timestampUTC = ka.c_2.Z0().c
    )

    /**
     * For events whose time is already known.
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
