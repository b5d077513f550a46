/*
 * Persists a String-to-Long map as Gson JSON under one preferences key. Reads parse the stored
 * string with the LongMapTypeToken type. When nothing is stored, the empty-string fallback parses
 * to null and the default map is returned. Writes serialise the whole map. Changes to a returned
 * map persist only once it is assigned back, and the fallback is the delegate's own default
 * instance, not a copy.
 */
package com.quabenor.solvera.bondcommon.helpers

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongMapPreferenceDelegate(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: HashMap<String, Long> = HashMap()
) : ReadWriteProperty<Any, HashMap<String, Long>> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): HashMap<String, Long> {
        return Gson().fromJson(
            preferences.value.getString(
                name,
                ""
            ), TypeToken.get(LongMapTypeToken().type)
        ) as? HashMap<String, Long> ?: defaultValue
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: HashMap<String, Long>
    ) {
        preferences.value.edit {
            putString(name, Gson().toJson(value))
        }
    }
}
