package heartbeat.items

import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.entities.Request
import org.threeten.bp.Instant

/**
 * The view type of a pending row; PendingItemsAdapter reads it from every item.
 */
interface PendingItemTypeHolder {
    val type: Int
}

sealed class PendingItem {

    /**
     * Every pending kind has a creation date, whether it is a request or a heartbeat.
     */
    abstract val createDate: Instant

    /**
     * Sent and received holders both wrap Request, and only their type value tells them apart.
     */
    data class PendingRequestSentItemHolder(val item: Request) : PendingItem(), PendingItemTypeHolder {
        override val createDate: Instant
            get() = item.createdDate

        override val type: Int
            get() = PendingItemType.REQUEST_SENT.type
    }

    data class PendingRequestReceivedItemHolder(val item: Request) : PendingItem(), PendingItemTypeHolder {
        override val createDate: Instant
            get() = item.createdDate

        override val type: Int
            get() = PendingItemType.REQUEST_RECEIVED.type
    }

    data class PendingHeartbeatReceivedItemHolder(val item: HeartbeatItem) : PendingItem(), PendingItemTypeHolder {
        override val createDate: Instant
            get() = item.createDate

        override val type: Int
            get() = PendingItemType.HEARTBEAT_RECEIVED.type
    }
}
