/*
 * Sealed hierarchy whose only variant wraps one HeartbeatItem.
 */
package heartbeat.items

import com.quabenor.heart.entities.HeartbeatItem

sealed class HeartItem {
    class HeartItemHolder(val item: HeartbeatItem): HeartItem()
}
