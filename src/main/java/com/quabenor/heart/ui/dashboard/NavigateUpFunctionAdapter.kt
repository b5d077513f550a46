/*
 * Wraps a Boolean-returning lambda as an AppBarConfiguration navigate-up listener, with equality
 * and hashing taken from the wrapped function object.
 */
package com.quabenor.heart.ui.dashboard

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpFunctionAdapter(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return function()
    }

    override fun equals(other: Any?): Boolean =
        other is NavigateUpFunctionAdapter && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
