package bond

/**
 * The colour and icon the user gave a partner, as the bond list returns them.
 */
data class RemoteBondSettings(
    val icon: String?,
    val color: Int
)
