package com.quabenor.solvera.bondtouchcommon.helpers

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking
 * if the [Event]'s content has already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s
 * contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        // Nothing runs for a null event, an event already handled elsewhere, or content that is
        // itself null. This call marks the event handled, so only one observer receives it.
        value?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)

        }
    }
}
