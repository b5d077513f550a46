package com.quabenor.solvera.bondtouchcommon.helpers

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 * [getContentIfNotHandled] returns null instead of the value once the event has already been handled.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // The flag is set before returning, so every later call returns null. A null content
            // is also returned as null, so it looks the same as an already handled event.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

}
