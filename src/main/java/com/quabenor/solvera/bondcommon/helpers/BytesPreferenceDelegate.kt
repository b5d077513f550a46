/*
 * Stores a byte array in SharedPreferences as a Base64 string under the given key. A missing key
 * reads as an empty array without decoding, and writes encode with Base64.DEFAULT, the same flags
 * the read decodes with.
 */
package com.quabenor.solvera.bondcommon.helpers

import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BytesPreferenceDelegate(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String
) : ReadWriteProperty<Any, ByteArray> {

    override fun getValue(thisRef: Any, property: KProperty<*>): ByteArray {
        return Base64.decode(preferences.value.getString(name, null) ?: return ByteArray(0), Base64.DEFAULT)
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: ByteArray
    ) {
        preferences.value.edit {
            putString(name, Base64.encodeToString(value, Base64.DEFAULT)).apply()
        }
    }
}
