package bond

/**
 * State of a bond between the user and a partner, as the server sends it and as Room stores it
 * (by name, through Converters).
 */
enum class BondStatus {
    NONE,
    REQUESTED,
    BONDED
}
