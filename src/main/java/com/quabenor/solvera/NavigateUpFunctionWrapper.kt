/*
 * Adapts a Boolean-returning lambda to the navigate-up listener, and onNavigateUp simply calls it.
 * Two adapters are equal, and hash alike, when they wrap equal function delegates.
 */
package com.quabenor.solvera

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class NavigateUpFunctionWrapper(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onNavigateUp(): Boolean = function()

    override fun equals(other: Any?): Boolean {
        if (other !is AppBarConfiguration.OnNavigateUpListener ||
            other !is FunctionAdapter
        ) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
