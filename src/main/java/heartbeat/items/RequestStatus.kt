/*
 * Three request states, with no values attached, unlike the other enums here.
 */
package heartbeat.items

enum class RequestStatus {
    Pending,
    Accepted,
    None
}
