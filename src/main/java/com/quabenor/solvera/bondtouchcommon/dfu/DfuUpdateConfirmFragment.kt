/*
 * Confirms a device after a firmware update by reconnecting to the device shared through the
 * activity's view model and waiting for its connection state. onCreate connects when the device is
 * not paired, shows progress and posts a 15 s timeout on the main-thread handler. onViewCreated
 * collects state changes while the view is started: CONNECTED or a non-OOBE timeout ends in
 * onUpdateFinished, and OOBE only hides progress. Each of these outcomes clears the handler, so
 * the pending timeout cannot fire a second ending.
 */
package com.quabenor.solvera.bondtouchcommon.dfu

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.connect.DfuUpdateConfirmBinding
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceChecks
import com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel
import com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuUpdateConfirmViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class DfuUpdateConfirmFragment : HiltDfuUpdateConfirmFragment() {
    private var _binding: DfuUpdateConfirmBinding? = null
    private val binding get() = _binding!!
    private var listener: Listener? = null

    internal val viewModel: DfuUpdateConfirmViewModel by viewModels()
    private val dfuInfoViewModel: DfuInfoViewModel by activityViewModels()

    /**
     * Only the timeout from onCreate is posted here, so removeCallbacksAndMessages(null) is how
     * each path cancels it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * DISCONNECTED does nothing, so progress stays up until a later state or the timeout; OOBE
     * cancels the timeout but never calls onUpdateFinishedAndConnected.
     */
    internal fun onStateUpdated(state: ConnectionState) {
        when (state) {
            ConnectionState.DISCONNECTED -> {
            }
            ConnectionState.OOBE -> {
                Timber.d("OOBE")

                listener?.toggleProgressView(false)

                handler.removeCallbacksAndMessages(null)
            }
            ConnectionState.CONNECTED -> {
                Timber.d("PAIRED")
                onUpdateFinished()
            }
        }
    }

    /**
     * Shared ending for a CONNECTED state, the timeout and the DFU-device case in onCreate.
     */
    private fun onUpdateFinished() {
        listener?.onUpdateFinishedAndConnected()

        // Hide progress bar
        listener?.toggleProgressView(false)

        handler.removeCallbacksAndMessages(null)
    }

    // Runs when the delayed check posted in onCreate fires
    private fun onTimeout() {
        // Once 15 s pass, an OOBE device only drops the progress view; any other state counts as
        // finished even without a CONNECTED event.
        if (viewModel.isOobe()) {
            listener?.toggleProgressView(false)
            return
        }

        onUpdateFinished()
    }

    /**
     * Only BTM gets the v3 animation; every other value, null included, shows V4, and INVISIBLE
     * keeps both views' layout space.
     */
    private fun showDoubleTapAnimation(deviceType: SolveRaGeneration?) {
        if (deviceType == SolveRaGeneration.BTM) {
            binding.animationDoubleTapV4.visibility = View.INVISIBLE
            binding.animationV3DoubleTap.visibility = View.VISIBLE
        } else {
            binding.animationDoubleTapV4.visibility = View.VISIBLE
            binding.animationV3DoubleTap.visibility = View.INVISIBLE
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Back presses are consumed and ignored on this screen
        }

        // The device comes from the activity-scoped view model, so an earlier screen in the same
        // activity must set it; otherwise the activity closes.
        val device = dfuInfoViewModel.device
        if (device == null) {
            Timber.e("No device selected!")
            requireActivity().finish()
            return
        }

        if (!viewModel.isPaired()) {
            // An unpaired device that passes the DFU check ends at once, with no connect, progress
            // or timeout.
            if (BleDeviceChecks.isDfuDevice(device)) {
                onUpdateFinished()
                return
            }

            viewModel.connect(device)
        }

        listener?.toggleProgressView(true)

        // If neither CONNECTED nor OOBE arrives within 15000 ms, onTimeout decides the outcome.
        handler.postDelayed({
            onTimeout()
        }, 15000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DfuUpdateConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // Cancels a pending timeout so it cannot call the listener after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDoubleTapAnimation(viewModel.getSolveRaDeviceType())

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; collectLatest cancels
            // handling of an older state when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.connectionStateFlow.collectLatest {
                        onStateUpdated(it)
                    }
                }
            }
        }
    }

    /**
     * The listener has to be set before onCreate runs, or the progress and early-finish calls made
     * there reach nobody.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onUpdateFinishedAndConnected()
        fun toggleProgressView(isVisible: Boolean)
    }

    companion object {
        val TAG: String = DfuUpdateConfirmFragment::class.java.simpleName
    }
}
