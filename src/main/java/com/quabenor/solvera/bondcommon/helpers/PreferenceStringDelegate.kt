/*
 * Backs a nullable String property with one SharedPreferences key; the Lazy preferences are not
 * touched until the first get or set, and writes go through apply, so they reach disk
 * asynchronously.
 */
package com.quabenor.solvera.bondcommon.helpers

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceStringDelegate(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: String? = null
) :
    ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? =
        preferences.value.getString(name, defaultValue)

    /**
     * Writing null removes the key, so later reads return defaultValue again.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) =
        preferences.value.edit().putString(name, value).apply()

}
