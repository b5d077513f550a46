/*
 * Collects the view model's historyMessages into a HistoryMessagesCollector until collection ends.
 */
package com.quabenor.solvera

class HistoryMessagesCollectorJob(
    private val activity: DashboardActivity
) {

    suspend fun run() =
        activity.viewModel.historyMessages.collect(HistoryMessagesCollector(activity))
}
