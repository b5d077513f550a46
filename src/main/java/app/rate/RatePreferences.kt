/*
 * Pairs a SharedPreferences instance with an optional set of strings, values.
 */
package app.rate

import android.content.SharedPreferences

class RatePreferences(val prefs: SharedPreferences, val values: Set<String>?)
