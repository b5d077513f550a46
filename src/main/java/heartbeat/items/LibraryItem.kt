package heartbeat.items

import com.quabenor.heart.entities.HeartbeatItem

/**
 * These are the possible items to display on the heart list.
 */
sealed class LibraryItem {
    data class LibraryHeartItemHolder(val item: HeartbeatItem) : LibraryItem(), MessageItemType {
        override val type: Int
            get() = HeartItemType.HEARTBEAT.type
    }

    /**
     * Spacer is a singleton; only its type value separates it from heartbeat rows.
     */
    object SpacerItem : LibraryItem(), MessageItemType {
        override val type: Int
            get() = HeartItemType.SPACER.type

    }
}
