/*
 * Buffers analytics events and profile attributes for one user and sends them through
 * DareDataApiService on the given coroutine scope. Events queue until forty are waiting or
 * flushEvents is called, then go out as one batch. Profile attributes merge into one map, and the
 * whole map is sent on each update. Nothing is sent while the user identifier is blank, so
 * setUserIdentifier has to run first; until then, events stay queued and attributes stay merged.
 */
package com.quabenor.solvera.analytics.daredata

import android.annotation.SuppressLint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import timber.log.Timber

class DareDataSendHelper(
    private val dareDataApiService: DareDataApiService,
    private val coroutineScope: CoroutineScope
) {
    private var userIdentifier: String = ""
    private var events: MutableList<Event> = mutableListOf()
    /**
     * Merged attributes; a later update with the same key replaces the earlier value.
     */
    private var profileAttributes: Map<String, Any?> = mapOf()

    @SuppressLint("CheckResult")
    private fun flushProfile() {
        // Read into a local, so the launched request keeps this map even when
        // clearProfileAttributes replaces the field right after the launch.
        val attributes = profileAttributes
        if (attributes.isNotEmpty() && userIdentifier.isNotBlank()) {
            Timber.d("UpdateProfile attributes: %s", attributes)
            // The method returns before the request finishes; a failure is only logged, and the
            // attributes go out again only with a later update.
            coroutineScope.launch {
                try {
                    dareDataApiService.profile(
                        ProfileUpdateRequest(
                            userId = userIdentifier,
                            attributes = attributes,
                            timestampUTC = Instant.now().epochSecond
                        )
                    )
                    Timber.d("Profile updated!")
                } catch (ex: Exception) {
                    Timber.e(ex, "Failed to update profile: ${ex.message}")
                }
            }
        }
    }

    private fun clearProfileAttributes() {
        profileAttributes = mapOf()
    }

    fun flushAndClearProfile() {
        flushProfile()
        clearProfileAttributes()
    }

    @SuppressLint("CheckResult")
    fun flushEvents() {
        if (events.isNotEmpty() && userIdentifier.isNotBlank()) {
            // The queue is swapped for a fresh list under the lock, so events added while the
            // request is in flight go into the new list and not into the batch being sent.
            val batch = synchronized(this) { events.also { events = mutableListOf() } }
            coroutineScope.launch {
                try {
                    dareDataApiService.track(
                        EventTrackRequest(
                            events = batch,
                            userId = userIdentifier
                        )
                    )
                    Timber.d("Send tracked events was successful!")
                    // The batch was taken off the queue before sending; after a failure it is put
                    // back at the front of the queue for the next flush.
                } catch (ex: java.lang.Exception) {
                    Timber.e(ex, "Failed to send tracked events")
                    synchronized(this@DareDataSendHelper) { events.addAll(0, batch) }
                }
            }
        }
    }

    fun sendEvent(event: Event) {
        synchronized(this) { events.add(event) }
        // Example: the fortieth queued event triggers a flush; if the identifier is still blank,
        // the flush does nothing and each further event tries again.
        if (events.size >= EVENTS_FLUSH_THRESHOLD) {
            flushEvents()
        }
    }

    fun setUserIdentifier(identifier: String) {
        userIdentifier = identifier
    }

    fun updateProfileAttributes(attributes: Map<String, Any?>) {
        // The whole merged map is resent each time: updating with {a=1} and then {b=2} sends {a=1}
        // and then {a=1, b=2}.
        profileAttributes += attributes
        flushProfile()
    }

    companion object {
        private const val EVENTS_FLUSH_THRESHOLD = 40
    }
}
