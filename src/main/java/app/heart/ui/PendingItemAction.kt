/*
 * Tells the pending-list click listener which kind of row was tapped, and carries that row's
 * heartbeat or request.
 */
package app.heart.ui

import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.entities.Request

sealed class PendingItemAction {
    class HeartbeatReceivedItem(val item: HeartbeatItem) : PendingItemAction()
    class RequestReceivedItem(val request: Request) : PendingItemAction()
    class RequestSentItem(val request: Request) : PendingItemAction()
}
