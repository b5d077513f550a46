/*
 * Zero-argument function that switches on kind: 0 returns target's private RATE_APP preferences;
 * any other value runs an OperationRunnable in a transaction on target's work database and returns
 * Unit.
 */
package app.rate

import android.content.Context
import callbacks.OperationRunnable
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import work.WorkManagerInstance

class RateAppStartupTask(val target: Any, val kind: Int) : Function0<Any>,
    Lambda<Any>(0) {
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as Context).getSharedPreferences("RATE_APP", Context.MODE_PRIVATE)
        }

        else -> {
            (target as WorkManagerInstance).let {
                it.workDatabase.runInTransaction(OperationRunnable(4, it.workDatabase, it))
                Unit
            }
        }
    }
}
