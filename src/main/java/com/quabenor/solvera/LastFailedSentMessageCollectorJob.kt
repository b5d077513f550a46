/*
 * Collects the view model's lastFailedSentMessage flow into a LastFailedSentMessageCollector until
 * collection ends.
 */
package com.quabenor.solvera

class LastFailedSentMessageCollectorJob(
    private val activity: DashboardActivity
) {

    suspend fun run() =
        activity.viewModel.lastFailedSentMessage.collect(LastFailedSentMessageCollector(activity))
}
