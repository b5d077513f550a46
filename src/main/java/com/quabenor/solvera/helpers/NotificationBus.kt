/*
 * Broadcasts bond notifications to collectors through a shared flow that replays the last seven to
 * each new subscriber.
 */
package com.quabenor.solvera.helpers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NotificationBus {

    private val _flow = MutableSharedFlow<BondServiceNotification>(replay = 7)
    val flow = _flow.asSharedFlow()

    suspend fun accept(notification: BondServiceNotification) = _flow.emit(notification)

}
