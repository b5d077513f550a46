/*
 * Navigates to each received entry's own destination, passing along the run of entries from the
 * shared cursor up to and including that entry, then moves the cursor past it so the next call
 * takes the following slice.
 */
package app.nav.routing

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Ref

internal class EntrySubListCallback(
    private val flag: Ref.BooleanRef,
    private val entries: ArrayList<NavBackStackEntry>,
    private val cursor: Ref.IntRef,
    private val navigator: EntryNavigator,
    private val args: Bundle,
) : (NavBackStackEntry)->Unit {
    override fun invoke(p1: NavBackStackEntry) {
        flag.element = true
        val destination = p1.destination
        // Grab a sublist from the last index processed to this entry
        val index: Int = entries.indexOf(p1)

        // Example: with cursor 0 and the entry at index 2, entries 0 to 2 are passed and the
        // cursor becomes 3.
        val sublist: List<NavBackStackEntry> = if (index != -1) {
            entries.subList(cursor.element, index + 1).also {
                cursor.element = index + 1
            }
        } else {
            // An entry not found in the list gets no extra entries and leaves the cursor
            // unchanged.
            emptyList()
        }
        navigator.navigate(
            destination = destination,
            args = args,
            entry = p1,
            additionalEntries = sublist
        )
    }
}
