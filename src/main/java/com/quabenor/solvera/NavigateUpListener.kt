/*
 * Wraps a Boolean-returning lambda as AppBarConfiguration's navigate-up listener and forwards
 * onNavigateUp to it. Equality and hash code come from the wrapped function, so two wrappers of
 * one lambda instance compare equal.
 */
package com.quabenor.solvera

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to the navigate-up listener interface.
class NavigateUpListener(
    private val function: () -> Boolean,
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only objects that are both listener and FunctionAdapter are compared, by delegate;
        // anything else is unequal.
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
