/*
 * Navigates only when the current destination knows the action id. A repeated or late call from a
 * stale destination then does nothing instead of throwing, and with no current destination nothing
 * happens either.
 */
package com.quabenor.solvera.bondcommon.helpers

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun Fragment.safeNavigate(destination: NavDirections) = findNavController()
    .run { currentDestination?.getAction(destination.actionId)?.let { navigate(destination) } }

fun Fragment.safeNavigate(@IdRes destinationId: Int) = findNavController()
    .run {
        currentDestination?.getAction(destinationId)?.let {
            navigate(destinationId, null, null)
        }
    }
