/*
 * Integer view codes returned by LibraryItem variants: heartbeat 1, spacer 0.
 */
package heartbeat.items

enum class HeartItemType(val type: Int) {
    HEARTBEAT(1),
    SPACER(0)
}
