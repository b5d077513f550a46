package app.heart.ui

/**
 * Told when a pending row (received heartbeat, received or sent request) is clicked.
 */
interface PendingItemClickListener {
    fun onClicked(clicked: PendingItemAction)
}
