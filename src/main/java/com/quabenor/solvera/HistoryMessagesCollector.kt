/*
 * Enables the toolbar's addMeaningButton only while the latest history message list is non-empty;
 * an empty list disables it.
 */
package com.quabenor.solvera

import com.quabenor.solvera.models.HistoryMessage
import kotlinx.coroutines.flow.FlowCollector

class HistoryMessagesCollector(
    private val activity: DashboardActivity
) : FlowCollector<List<HistoryMessage>> {

    override suspend fun emit(value: List<HistoryMessage>) {
        activity.binding.toolbarDashboard.addMeaningButton.isEnabled = value.isNotEmpty()
    }
}
