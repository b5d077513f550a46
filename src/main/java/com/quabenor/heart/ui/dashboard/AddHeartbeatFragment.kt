/*
 * Lets the user choose whether a heartbeat recording is their own or someone else's, stores that
 * choice in the view model and then opens the proximity scan. Results from later screens come back
 * through this destination's back-stack saved-state handle. Recording stats are forwarded to
 * analytics, and a returned "pattern" list opens the customize screen with the stored recording
 * type. Both result handlers read the recording type, so a button must have set it before any
 * result arrives.
 */
package com.quabenor.heart.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import viewmodels.AddHeartbeatViewModel
import com.quabenor.solvera.databinding.FragmentAddHeartbeatBinding
import app.analytics.HeartAnalytics
import com.quabenor.solvera.heartcommon.ui.recording.RecordingStatType
import com.quabenor.solvera.heartcommon.ui.recording.observeRecordingStats
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.recording.models.RecordingType
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class AddHeartbeatFragment : DaggerFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access is valid only
     * while the view exists.
     */
    private var binding: FragmentAddHeartbeatBinding? = null

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    private val viewModel by viewModels<AddHeartbeatViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAddHeartbeatBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; if no
        // button has set a recording type yet, error() throws IllegalStateException.
        findNavController().currentBackStackEntry?.savedStateHandle?.observeRecordingStats(viewLifecycleOwner) { stats ->
            val recordingType = viewModel.recordingType ?: error("Recording type is null!")

            stats.forEach { stat ->
                when (stat.type) {
                    // The first flag is true only for RecordingType.MyOwn; the second argument is
                    // false in all three tracking calls.
                    RecordingStatType.STARTED -> heartAnalytics.trackStartHeartbeatRecording(recordingType == RecordingType.MyOwn, false, stat.timestampUTC)
                    RecordingStatType.COMPLETED -> heartAnalytics.trackCompleteHeartbeatRecording(recordingType == RecordingType.MyOwn, false, stat.timestampUTC)
                    RecordingStatType.ERROR -> heartAnalytics.trackHeartbeatRecordingError(false, stat.timestampUTC)
                    else -> {
                    }
                }
            }
        }

        // Removing the key right after receipt means a later getLiveData for it starts empty, so
        // coming back to this screen does not open customize again with the same list.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<List<Int>>("pattern")?.observe(viewLifecycleOwner) { pattern ->
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<List<Int>>("pattern")
            val recordingType = viewModel.recordingType ?: error("Recording type is null!")
            val info = CustomizeHeartbeatInfo(recordingType, pattern)
            findNavController().navigate(HeartDashboardDirections.customize(info))
        }

        binding!!.btnSomeoneElse.setOnClickListener { onSomeoneElseClicked(it) }
        binding!!.btnMyOwn.setOnClickListener { onMyOwnClicked(it) }
    }

    /**
     * Both handlers differ only in the type they store; it is set before navigating because the
     * observers above read it when results return.
     */
    private fun onSomeoneElseClicked(view: View) {
        viewModel.setRecordingType(RecordingType.SomeoneElse)
        findNavController().navigate(HeartDashboardDirections.scanProximity())
    }

    private fun onMyOwnClicked(view: View) {
        viewModel.setRecordingType(RecordingType.MyOwn)
        findNavController().navigate(HeartDashboardDirections.scanProximity())
    }
}
