/*
 * Acts as a zero-argument callback whose work depends on kind: 0 returns the preferences file for
 * a delegate, and any other value runs a transaction and a follow-up call on a scheduler. owner
 * and payload are cast to the types each branch needs, so a mismatched pair throws
 * ClassCastException.
 */
package app.datastore

import android.content.Context
import b2.O_2
import b2.s_2
import java.io.File
import java.util.UUID

public class StoreFileSupplier(
    public val kind: Int,
    public val owner: Any?,
    public val payload: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Preferences file of the delegate's data store
            val appContext = owner as Context
            val produceFileBlock = payload as PreferencesDataStoreDelegate
            // For a delegate named settings the path is
            // filesDir/datastore/settings.preferences_pb.
            File(
                appContext.applicationContext.filesDir,
                "datastore/" + (produceFileBlock.name + ".preferences_pb"),
            )
        }
        else -> {
            // Runs the task for the id in a database transaction, then schedules again
            val scheduler = owner as O_2
            val schedulerInfo = payload as UUID
            scheduler.c.runInTransaction(
                com.google.firebase.crashlytics.internal.common.e_2(2, scheduler, schedulerInfo),
            )
            s_2.b(
                scheduler.b,
                scheduler.c,
                scheduler.e,
            )
            Unit
        }
    }
}
