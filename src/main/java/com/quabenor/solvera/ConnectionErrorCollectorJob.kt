/*
 * Feeds the view model's onConnectionErrorEventFlow into a new ConnectionErrorCollector until
 * collection ends.
 */
package com.quabenor.solvera

class ConnectionErrorCollectorJob(
    private val activity: DashboardActivity
) {

    suspend fun run() =
        activity.viewModel.onConnectionErrorEventFlow.collect(ConnectionErrorCollector(activity))
}
