package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

class NavGraphStateSaver(val navHostFragment: NavHostFragment) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        // A graph id of 0 means no graph was set, so nothing is saved
        val graphId = navHostFragment.c
        return if (graphId != 0) {
            bundleOf(
                "android-support-nav:fragment:graphId" to graphId
            )
        } else {
            // Bundle.EMPTY is a shared instance, so whoever receives it must not add values to it.
            Bundle.EMPTY
        }
    }

}
