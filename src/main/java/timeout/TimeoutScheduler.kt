/*
 * Runs one timeout per token. schedule posts a delayed runnable through the handler callbacks and
 * records it in pending. If the runnable fires after 90 minutes and is still the recorded one, the
 * listener gets onTimeout. cancel removes the entry and withdraws the callback. If a token is
 * scheduled again, its entry is replaced, and the older runnable still fires but returns without
 * notifying.
 */
package timeout

import app.ble.handler.HandlerCallbacks
import work.TimeoutListener
import work.TracingExecutor
import java.util.concurrent.TimeUnit

class TimeoutScheduler(
    private val scheduler: HandlerCallbacks,
    private val listener: TimeoutListener
) {
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(90) 
    private val lock = Any()
    private val pending = LinkedHashMap<TracingExecutor, Runnable>()

    fun schedule(token: TracingExecutor) {
        // Runs once the timeout for this token has elapsed.
        val r = object : Runnable {
            override fun run() {
                synchronized(lock) {
                    // This identity check drops a runnable that cancel or a later schedule for the
                    // same token has already superseded.
                    if (pending[token] !== this) return
                    pending.remove(token)
                }
                // Called after the lock is released, so a slow listener does not hold up schedule
                // or cancel on other threads.
                listener.onTimeout(token)
            }
        }
        synchronized(lock) {
            pending[token] = r
        }
        scheduler.postDelayedCallback(r, timeoutMillis)
    }

    fun cancel(token: TracingExecutor) {
        val r = synchronized(lock) {
            pending.remove(token)
        }
        if (r != null) {
            scheduler.cancelCallback(r)
        }
    }
}
