/*
 * Extension helpers that build event metadata maps; each returns a new map and leaves the receiver
 * unchanged.
 */
package com.quabenor.solvera.analytics.daredata

private const val PARAM_EVENT_NAME = "event_name"
private const val PARAM_EVENT_TIMESTAMP = "timestamp_utc"
private const val PARAM_DEVICE_TYPE = "device_type"
private const val PARAM_MODULE_MODEL = "module_model"
private const val PARAM_VALUE_DEVICE_TYPE_ANDROID = "Android"

/**
 * Any existing device_type entry is overwritten with Android.
 */
fun Map<String, String>.appendDeviceType() = this + Pair(PARAM_DEVICE_TYPE, PARAM_VALUE_DEVICE_TYPE_ANDROID)

/**
 * An empty modules string returns the receiver as is, so module_model is left out rather than sent
 * empty.
 */
fun Map<String, String>.appendIfNotEmpty(modules: String): Map<String, String> {
    return if (modules.isNotEmpty()) {
        this + Pair(PARAM_MODULE_MODEL, modules)
    } else {
        this
    }
}
