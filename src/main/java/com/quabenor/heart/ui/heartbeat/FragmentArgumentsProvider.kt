/*
 * Returns a fragment's current arguments Bundle each time it is invoked as a function.
 */
package com.quabenor.heart.ui.heartbeat

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) :
    () -> Bundle {
    override fun invoke(): Bundle {
        // Throws instead of returning null when no arguments were set.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
