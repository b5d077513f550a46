/*
 * Collects the view model's firmwareUpdateFlow into a FirmwareUpdateCollector until collection
 * ends.
 */
package com.quabenor.solvera

class FirmwareUpdateCollectorJob(
    private val activity: DashboardActivity
) {

    suspend fun run() =
        activity.viewModel.firmwareUpdateFlow.collect(FirmwareUpdateCollector(activity))
}
