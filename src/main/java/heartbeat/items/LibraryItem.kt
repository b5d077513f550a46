package heartbeat.items

import com.quabenor.heart.entities.HeartbeatItem

/**
 * These are the possible items to display on the heart list.
 */
/**
 * The view type of a library row; LibraryHeartAdapter reads it from every item.
 */
interface LibraryItemTypeHolder {
    val type: Int
}

sealed class LibraryItem {
    data class LibraryHeartItemHolder(val item: HeartbeatItem) : LibraryItem(), LibraryItemTypeHolder {
        override val type: Int
            get() = HeartItemType.HEARTBEAT.type
    }

    /**
     * Spacer is a singleton; only its type value separates it from heartbeat rows.
     */
    object SpacerItem : LibraryItem(), LibraryItemTypeHolder {
        override val type: Int
            get() = HeartItemType.SPACER.type

    }
}
