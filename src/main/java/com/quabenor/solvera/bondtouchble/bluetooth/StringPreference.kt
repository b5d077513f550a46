/*
 * Property delegate that maps one non-null String property onto a fixed SharedPreferences key.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class StringPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: String,
) : ReadWriteProperty<Any, String> {

    /**
     * Reads with a null fallback and then substitutes defaultValue, so a missing key never yields
     * null to the caller.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String =
        preferences.value.getString(name, null) ?: defaultValue

    /**
     * Writes through edit, which applies the change asynchronously instead of committing it before
     * returning.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) =
        preferences.value.edit { putString(name, value) }
}
