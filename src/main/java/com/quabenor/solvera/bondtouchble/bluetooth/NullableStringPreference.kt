/*
 * Property delegate that reads and writes one nullable String under a fixed SharedPreferences key.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class NullableStringPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: String? = null,
) : ReadWriteProperty<Any, String?> {

    /**
     * Returns defaultValue when the key is absent, and the Lazy first builds the preferences on
     * this first access.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String? =
        preferences.value.getString(name, defaultValue)

    /**
     * Writing null through putString removes the key, so a later read falls back to defaultValue,
     * and edit applies the change without waiting for disk.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) =
        preferences.value.edit { putString(name, value) }
}
