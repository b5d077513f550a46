/*
 * Shows a received heartbeat request and lets the user answer it by recording a heartbeat,
 * choosing an existing one, or rejecting the request. onCreate selects the request in an
 * activity-scoped view model from the navigation argument and listens for "RECORDING_RESULTS"
 * fragment results, which it forwards to analytics. onViewCreated watches the current back stack
 * entry's saved state for a "pattern" or a "ChosenHeartbeatLocalId" and turns either into
 * navigation toward the request's sender, while requestFlow fills in the title. The companion
 * handlers receive the fragment explicitly, and the view binding is usable only between
 * onCreateView and onDestroyView.
 */
package com.quabenor.heart.ui.request.received

import app.analytics.HeartAnalytics
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.RequestReceivedBinding
import com.quabenor.solvera.heartcommon.ui.recording.RecordingStat
import com.quabenor.solvera.heartcommon.ui.recording.RecordingType as RecordingType2
import com.quabenor.heart.R
import com.quabenor.heart.ui.recording.models.CustomizeHeartbeatInfo
import com.quabenor.heart.ui.recording.models.RecordingType
import com.quabenor.heart.ui.request.received.viewmodels.RequestReceivedViewModel
import com.quabenor.heart.ui.share.models.ShareHeartbeatInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class RequestReceivedFragment : RequestReceivedFragmentBase() {

    @Inject
    lateinit var heartAnalytics: HeartAnalytics

    private val args: RequestReceivedFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so the selected request is shared with other fragments of the same
     * activity rather than being private to this screen.
     */
    private val viewModel: RequestReceivedViewModel by activityViewModels()

    private var _binding: RequestReceivedBinding? = null

    /**
     * Throws if read while no view exists, so it is only safe from onCreateView through
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including recreation, so the view model is always pointed at the
        // request id from the navigation arguments.
        viewModel.setSelected(args.requestId)
        // Registered in onCreate and cleared in onDestroy, so results delivered while this
        // fragment is on the back stack without a view are still received.
        setFragmentResultListener("RECORDING_RESULTS") { requestKey, bundle ->
            recordingResultsListener(this, requestKey, bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RequestReceivedBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener("RECORDING_RESULTS")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view so the fragment, which can outlive its view, does not
        // keep stale views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle owner, and onPatternChanged removes the key afterwards
        // so a pattern is acted on once rather than again after the view is recreated.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<List<Int>>("pattern")
            ?.observe(
                viewLifecycleOwner,
            ) { pattern -> onPatternChanged(this, pattern) }
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Int>("ChosenHeartbeatLocalId")
            ?.observe(viewLifecycleOwner) { localHeartId -> onChosenHeartbeatChanged(this, localHeartId) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from scratch on the
            // next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null emissions are skipped, so the title keeps its layout text until the
                    // request is available.
                    viewModel.requestFlow
                        .filterNotNull()
                        .collect {
                            binding.requestReceivedTitle.text =
                                getString(R.string.created_heartbeat_submission_text, it.fromUserName)
                        }
                }
            }
        }

        binding.btnRecordHeartbeat.setOnClickListener { onRecordHeartbeatClick(this, it) }
        binding.btnChooseHeartbeat.setOnClickListener { onChooseHeartbeatClick(this, it) }
        binding.btnReject.setOnClickListener { onRejectClick(this, it) }
    }

    private companion object {

        private fun onRecordHeartbeatClick(fragment: RequestReceivedFragment, _view: View) {
            fragment.findNavController()
                .navigate(
                    RequestReceivedFragmentDirections.actionGlobalRecording(),
                )
        }

        private fun onChooseHeartbeatClick(fragment: RequestReceivedFragment, _view: View) {
            fragment.findNavController()
                .navigate(
                    RequestReceivedFragmentDirections.toChooseHeartbeat(),
                )
        }

        private fun onRejectClick(fragment: RequestReceivedFragment, _view: View) {
            fragment.showRejectRequestDialog()
        }

        /**
         * requestKey is not read, and a bundle without a "RECORDING_STATS" list ends the call
         * without sending analytics.
         */
        fun recordingResultsListener(
            fragment: RequestReceivedFragment,
            requestKey: String,
            bundle: Bundle,
        ) {
            // API 34 and above use the typed getParcelableArrayList overload, and older versions
            // fall back to the deprecated one.
            val recordingStats = if (Build.VERSION.SDK_INT >= 34) {
                bundle.getParcelableArrayList(
                    "RECORDING_STATS",
                    RecordingStat::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<RecordingStat>("RECORDING_STATS")
            } ?: return

            fragment.sendRecordStatsAnalytics(recordingStats)
        }

        /**
         * pattern must be non-null by the time the coroutine runs, or the !! throws.
         */
        private fun onPatternChanged(fragment: RequestReceivedFragment, pattern: List<Int>?) {
            fragment.findNavController().currentBackStackEntry?.savedStateHandle?.remove<List<Int>>(
                "pattern",
            )
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Takes only the first value of requestFlow, so a request that is still null there
                // makes checkNotNull throw IllegalStateException with "Request not found!".
                val fromUser = fragment.viewModel.requestFlow.firstOrNull()
                    ?.fromUser

                checkNotNull(fromUser) {
                    "Request not found!"
                }

                fragment.findNavController()
                    .navigate(
                        RequestReceivedFragmentDirections.actionGlobalCustomizeHeartbeat(
                            CustomizeHeartbeatInfo(
                                type = RecordingType.WithoutPreview(
                                    toUser = fromUser,
                                ),
                                pattern = pattern!!,
                            ),
                        ),
                    )
            }
        }

        /**
         * localHeartId must be non-null, and the sender is resolved from requestFlow's first value
         * the same way as in onPatternChanged.
         */
        private fun onChosenHeartbeatChanged(fragment: RequestReceivedFragment, localHeartId: Int?) {
            val selectedHeartbeatId =
                fragment.findNavController().currentBackStackEntry?.savedStateHandle?.get<Int>(
                    "ChosenHeartbeatLocalId",
                )

            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val friend = fragment.viewModel.requestFlow.firstOrNull()?.fromUser

                checkNotNull(friend) {
                    "Request not found!"
                }

                // Pops this request screen before navigating, so the share screen replaces it
                // instead of stacking above it.
                fragment.findNavController().popBackStack()
                fragment.findNavController().navigate(
                    RequestReceivedFragmentDirections.actionGlobalShareHeartbeat(
                        ShareHeartbeatInfo(
                            toUser = friend,
                            localId = localHeartId!!,
                        ),
                    ),
                )
            }
        }

        private fun onRejectConfirmed(
            fragment: RequestReceivedFragment,
            dialogInterface: DialogInterface,
            _which: Int,
        ) {
            // Rejects through the view model, then leaves this screen.
            fragment.viewModel.reject()
            fragment.findNavController().popBackStack()
        }

        /**
         * No work here because AlertDialog dismisses itself when a button is pressed.
         */
        private fun onCancelClick(_dialogInterface: DialogInterface, _which: Int) {
            // Nothing
        }
    }

    /**
     * Only ERROR stats are tracked, each as its own failed-recording event with its own timestamp.
     * Any other type is ignored. For example, a list holding one ERROR stat and two other stats
     * sends one event.
     */
    private fun sendRecordStatsAnalytics(recordingStats: List<RecordingStat>) {
        recordingStats.forEach {
            when (it.type) {
                RecordingType2.ERROR -> heartAnalytics.trackFailedHeartbeatRecording(
                    isFromReceivedHeartbeatRequest = true,
                    timestampUTC = it.timestampUTC,
                )
            }
        }
    }

    private fun showRejectRequestDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits for the first value of requestFlow. A null request shows no dialog, and
            // first() throws NoSuchElementException if the flow completes without emitting.
            val request = viewModel.requestFlow.first()
            val friendName = request?.fromUserName ?: return@launch
            // Runs inside the view lifecycle scope, so the dialog is only built while the view
            // exists and requireContext() has a context to return.
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.reject_heartbeat_request_popup_reject_message, friendName))
                .setTitle(getString(R.string.reject_heartbeat_request_popup_reject_title))
                .setNegativeButton(
                    getString(R.string.global_cancel),
                    DialogInterface.OnClickListener { dialogInterface, which ->
                        onCancelClick(dialogInterface, which)
                    },
                )
                .setPositiveButton(
                    getString(R.string.reject_heartbeat_request_popup_reject_button),
                    DialogInterface.OnClickListener { dialogInterface, which ->
                        onRejectConfirmed(
                            this@RequestReceivedFragment,
                            dialogInterface,
                            which,
                        )
                    },
                )
                .show()
        }
    }
}
