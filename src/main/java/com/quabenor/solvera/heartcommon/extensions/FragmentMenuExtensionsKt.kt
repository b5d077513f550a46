/*
 * Extension functions that add an add or close action to the hosting activity's menu and pass taps
 * on that item to a callback from the caller. Each provider is registered against
 * viewLifecycleOwner with RESUMED. The item therefore appears only while the fragment's view is
 * resumed, and it is removed when the view is destroyed. Calling these functions before the view
 * exists throws.
 */
package com.quabenor.solvera.heartcommon.extensions

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R.menu as Menus
import app.ids.ViewIds

public fun Fragment.addAddMenu(onAdd: () -> Unit) {
    requireActivity().addMenuProvider(
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(Menus.heart_add_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // no-op
            }

            // Returning true consumes the tap. Returning false for any other id leaves the item to
            // other providers or the activity.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = if (menuItem.itemId == ViewIds.action_add) {
                onAdd.invoke()
                true
            } else false

            override fun onMenuClosed(menu: Menu) {
                // no-op
            }
        },
        viewLifecycleOwner,
        Lifecycle.State.RESUMED
    )
}

public fun Fragment.addCloseMenu(onClose: () -> Unit) {
    requireActivity().addMenuProvider(
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(Menus.heart_close_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // no-op
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the close id is handled here. Any other item returns false.
                return if (menuItem.itemId == ViewIds.action_close) {
                    onClose.invoke()
                    true
                } else false
            }

            override fun onMenuClosed(menu: Menu) {
                // no-op
            }
        },
        viewLifecycleOwner,
        Lifecycle.State.RESUMED
    )
}

/**
 * This close action leaves the whole nested graph that holds the current screen, not just that one
 * screen.
 */
public fun Fragment.addCloseMenuToCloseNestedGraph() {
    addCloseMenu { popToParentGraph() }
}

// Pops the back stack up to and including the parent graph of the current destination.
private fun Fragment.popToParentGraph() {
    findNavController()
        .currentDestination
        ?.parent.let { navGraph ->
            val parentNavGraphId = navGraph?.id ?: return
            findNavController().popBackStack(parentNavGraphId, true)
        }
}
