/*
 * Base for preference-backed stores. It opens a private SharedPreferences file named prefName on
 * first use, and its lazy preferences are what the delegates take. It also offers bulk clearing.
 */
package com.quabenor.solvera.bondcommon.helpers

import android.content.Context
import android.content.SharedPreferences

abstract class PreferenceStore(prefName: String, context: Context) {

    val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    fun clear() {
        preferences.value.edit().clear().apply()
    }

    /**
     * Only keys present in the file are removed, and all removals go through one editor applied
     * once.
     */
    fun removeKeys(vararg keysToRemove: String) {
        val keys = preferences.value.all.keys
        val editor = preferences.value.edit()
        keysToRemove.forEach {
            if (it in keys) {
                editor.remove(it)
            }
        }
        editor.apply()
    }
}
