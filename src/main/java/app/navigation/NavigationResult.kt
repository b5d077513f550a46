package app.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.quabenor.solvera.heartcommon.ui.recording.RecordingStat

/**
 * Hands the recording stats to the screen that opened the recording: it listens on the same
 * fragment manager under [requestKey] and reads the list under "RECORDING_STATS".
 */
fun setNavigationResult(stats: ArrayList<RecordingStat>, fragment: Fragment, requestKey: String) {
    fragment.setFragmentResult(requestKey, bundleOf("RECORDING_STATS" to stats))
}
