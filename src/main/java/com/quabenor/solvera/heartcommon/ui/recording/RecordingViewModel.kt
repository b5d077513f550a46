package com.quabenor.solvera.heartcommon.ui.recording

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Shared by the screens of recording_nav_graph: collects what happened while recording (each
 * failed attempt) so the screen that opened the recording can report it once the graph closes.
 */
@HiltViewModel
class RecordingViewModel @Inject constructor() : ViewModel() {

    private val recordingStats = ArrayList<RecordingStat>()

    fun addRecordingStat(stat: RecordingStat) {
        recordingStats.add(stat)
    }

    /**
     * A copy, so later stats don't change a list already handed on.
     */
    fun getRecordingStats(): ArrayList<RecordingStat> = ArrayList(recordingStats)
}
