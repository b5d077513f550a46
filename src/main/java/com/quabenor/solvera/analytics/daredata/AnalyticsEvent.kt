package com.quabenor.solvera.analytics.daredata

/**
 * Builds the DareData [Event] that the analytics classes queue: params become the metadata (values
 * as text) and devices the module list. Without timestampUTC the event is stamped now.
 */
fun AnalyticsEvent(
    event: String,
    params: Map<String, Any>,
    devices: String = "",
    timestampUTC: Long? = null
): Event {
    val metadata = params.mapValues { it.value.toString() }
    return if (timestampUTC == null) {
        Event(eventName = event, metadata = metadata, modules = devices)
    } else {
        Event(eventName = event, metadata = metadata, modules = devices, timestampUTC = timestampUTC)
    }
}
