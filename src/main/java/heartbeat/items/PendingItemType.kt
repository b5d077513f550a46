/*
 * Integer codes 1 to 3 that PendingItem holders return as their type.
 */
package heartbeat.items

enum class PendingItemType(val type: Int) {
    REQUEST_SENT(1),
    REQUEST_RECEIVED(2),
    HEARTBEAT_RECEIVED(3)
}
