/*
 * Backs an Int property with one SharedPreferences key, returning defaultValue when absent and
 * writing asynchronously through apply.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreferenceDelegate(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: Int
) :
    ReadWriteProperty<Any, Int> {
    /**
     * getInt throws ClassCastException if the key holds a non-int value.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Int =
        preferences.value.getInt(name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
        preferences.value.edit().putInt(name, value).apply()

}
