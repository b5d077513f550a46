/*
 * Forwards each emitted SentMessage to the activity's onFailedSentMessages, called once per
 * emission in order.
 */
package com.quabenor.solvera

import com.quabenor.solvera.models.SentMessage
import kotlinx.coroutines.flow.FlowCollector

class LastFailedSentMessageCollector(
    private val activity: DashboardActivity
) : FlowCollector<SentMessage> {

    override suspend fun emit(value: SentMessage) {
        activity.onFailedSentMessages(value)
    }
}
