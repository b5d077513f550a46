/*
 * Starts from a mutable copy of currentData's map, keeps only the shared preference keys it does
 * not contain yet (and, when sharedPrefsView.b is non-null, only keys listed there), and writes
 * each of those under a key made for its runtime type.
 */
package app.datastore

/** Adds the shared preferences that [currentData] does not hold yet and returns the result. */
public suspend fun migrateSharedPreferences(
    sharedPrefsView: R0.e_2,
    currentData: T0.d_2,
): T0.a_2 {
    val keySetToDelete = currentData.a().keys.map { it.a }
    val keysToMigrate = sharedPrefsView.a.all.filterKeys { key ->
        keySetToDelete.contains(key).not() && sharedPrefsView.b?.contains(key) ?: true
    }.mapValues {
        // Sets are copied with toSet, so the migrated value is a separate collection from the one
        // returned by all.
        if (it.value is Set<*>) {
            return@mapValues (it.value as Set<*>).toSet()
        }
        return@mapValues it.value
    }
    val mutablePrefs = T0.a_2(currentData.a().toMutableMap(), false)
    keysToMigrate.entries.forEach {
        val key = it.key
        // Values of any other type match no branch and are left out.
        when (val value = it.value) {
            is Boolean -> mutablePrefs.e(T0.d_2.a_2<Boolean>(key), value)
            is Float -> mutablePrefs.e(T0.d_2.a_2<Float>(key), value)
            is Int -> mutablePrefs.e(T0.f_2.a(key), value)
            is Long -> mutablePrefs.e(T0.d_2.a_2<Long>(key), value)
            is String -> mutablePrefs.e(T0.f_2.b(key), value)
            is Set<*> -> {
                // The elements are not checked; the set is assumed to hold only strings.
                @Suppress("UNCHECKED_CAST")
                val stringSet = value as Set<String>
                mutablePrefs.e(T0.d_2.a_2<Set<String>>(key), stringSet)
            }
        }
    }
    return T0.a_2(mutablePrefs.a().toMutableMap(), true)
}
