/*
 * For each back-stack entry it receives, sets both shared flags to true, then passes the entry,
 * the saveState choice and the action on to the owner's handleEntry.
 */
package app.nav.routing

import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Ref

internal class EntryFlagCallback(
    private val pendingFlag: Ref.BooleanRef,
    private val updatedFlag: Ref.BooleanRef,
    private val owner: EntryNavigator,
    private val saveState: Boolean,
    private val action: G7.i_2<*>,
) : (NavBackStackEntry)->Unit {
    override fun invoke(p1: NavBackStackEntry) {
        pendingFlag.element = true
        updatedFlag.element = true
        owner.handleEntry(p1, saveState, action)
    }
}
