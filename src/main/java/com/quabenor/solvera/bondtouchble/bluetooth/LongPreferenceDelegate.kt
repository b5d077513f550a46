/*
 * Backs a Long property with one SharedPreferences key, returning defaultValue when absent and
 * writing asynchronously through apply.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreferenceDelegate(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: Long
) :
    ReadWriteProperty<Any, Long> {
    /**
     * getLong throws ClassCastException if the key holds a non-long value.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Long =
        preferences.value.getLong(name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) =
        preferences.value.edit().putLong(name, value).apply()

}
