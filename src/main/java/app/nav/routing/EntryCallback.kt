/*
 * Callback for a back-stack entry: it sets the shared flag to true, then asks the EntryNavigator
 * to navigate to the stored destination with the stored args and that entry, passing no additional
 * entries.
 */
package app.nav.routing

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import kotlin.jvm.internal.Ref

internal class EntryCallback(
    private val flag: Ref.BooleanRef,
    private val navigator: EntryNavigator,
    private val state: NavDestination,
    private val args: Bundle,
) : (NavBackStackEntry)->Unit {
    override fun invoke(p1: NavBackStackEntry) {
        flag.element = true
        navigator.navigate(
            destination = state,
            args = args,
            entry = p1,
            additionalEntries = emptyList()
        )

    }
}
