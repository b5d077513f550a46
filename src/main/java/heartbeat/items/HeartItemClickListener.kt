package heartbeat.items

/**
 * Told when a heartbeat row of the library list is clicked.
 */
interface HeartItemClickListener {
    fun onClicked(clicked: HeartItem)
}
