/*
 * Builds one store per delegate the first time any Context reads the property, and returns that
 * same instance afterwards. getValue first reads cachedStore without locking, then checks it again
 * inside synchronized(lock), so concurrent first reads build the store only once. Only the
 * application context reaches the migrations and the StoreFileSupplier of kind 0 that names the
 * backing file.
 */
package app.datastore

import Y9.m_2
import android.content.Context
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import r9.F_2

/**
 * Delegate class to manage holding a singleton for PreferenceDataStore behind a Context extension
 * property.
 */
public class PreferencesDataStoreDelegate(
    public val name: String,
    serializer: P0.b_2<T0.d_2>?,
    produceMigrations: (Context) -> List<O0.d_2<T0.d_2>>,
    scope: F_2,
) : ReadOnlyProperty<Context, T0.b_2> {
    public val serializer: P0.b_2<T0.d_2>?
    public val produceMigrations: (Context) -> List<O0.d_2<T0.d_2>>
    public val scope: F_2
    public val lock = Any()

    /**
     * Volatile so the unlocked read in getValue sees a store published by another thread.
     */
    @Volatile
    public var cachedStore: T0.b_2? = null

    init {
        this.serializer = serializer
        this.produceMigrations = produceMigrations
        this.scope = scope
    }

    override fun getValue(thisRef: Context, property: KProperty<*>): T0.b_2 {
        val delegate = this
        return delegate.cachedStore ?: synchronized(lock = delegate.lock) {
            if (delegate.cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = delegate.produceMigrations(applicationContext)
                val storage = Q0.g_2<T0.d_2>(
                    m_2.a,
                    T0.h_2.a,
                    T0.c_2(StoreFileSupplier(
                        0,
                        applicationContext,
                        delegate,
                    )),
                )
                // With no serializer given, a new P0.a_2 is passed in its place.
                val corruptionHandler = delegate.serializer ?: P0.a_2<T0.d_2>()
                val dataStore = O0.l_2<T0.d_2>(
                    storage,
                    listOf(O0.e_2(migrations, null)),
                    corruptionHandler,
                    delegate.scope,
                )
                delegate.cachedStore = T0.b_2(T0.b_2(dataStore))
            }
            delegate.cachedStore!!
        }
    }
}
