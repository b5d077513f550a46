package heartbeat.items

import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.entities.Request2
import ka.c_2

sealed class PendingItem {

    /**
     * Every pending kind has a creation date, whether it is a request or a heartbeat.
     */
    abstract val createDate: c_2

    /**
     * Sent and received holders both wrap Request2, and only their type value tells them apart.
     */
    data class PendingRequestSentItemHolder(val item: Request2) : PendingItem(), BondAuthEmailFragmentComponent {
        override val createDate: c_2
            get() = item.createdDate

        override val type: Int
            get() = PendingItemType.REQUEST_SENT.type
    }

    data class PendingRequestReceivedItemHolder(val item: Request2) : PendingItem(), BondAuthEmailFragmentComponent {
        override val createDate: c_2
            get() = item.createdDate

        override val type: Int
            get() = PendingItemType.REQUEST_RECEIVED.type
    }

    data class PendingHeartbeatReceivedItemHolder(val item: HeartbeatItem) : PendingItem(), BondAuthEmailFragmentComponent {
        override val createDate: c_2
            get() = item.createDate

        override val type: Int
            get() = PendingItemType.HEARTBEAT_RECEIVED.type
    }
}
