/*
 * Supplies an empty migration list, ignoring the given context.
 */
package app.datastore

import android.content.Context

/** Produces no migrations. */
public object NoOpContextAction : (Context) -> List<Nothing> {
    override fun invoke(context: Context): List<Nothing> = emptyList()
}
