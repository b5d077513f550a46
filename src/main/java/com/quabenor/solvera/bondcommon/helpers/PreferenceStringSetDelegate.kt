/*
 * Backs a Set<String> property with one SharedPreferences key, reading an empty set when the key
 * is absent and writing asynchronously through apply.
 */
package com.quabenor.solvera.bondcommon.helpers

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceStringSetDelegate(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String
) :
    ReadWriteProperty<Any, Set<String>> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> =
        preferences.value.getStringSet(name, hashSetOf()) ?: hashSetOf()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) =
        preferences.value.edit().putStringSet(name, value).apply()

}
