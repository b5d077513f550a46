/*
 * Shows the Bluetooth connecting screen, asks the view model to connect to the device passed in
 * navigation arguments, and navigates based on the outcome. Connecting starts in onCreate. The
 * view lifecycle then drives a coroutine that either leaves immediately when the view model
 * reports a DFU wait, or collects connection states and moves to the paired screen or the timeout
 * error screen. The binding is valid only between onCreateView and onDestroyView, and the screen
 * is held on only between onStart and onStop.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.BluetoothConnectBinding
import com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothConnectViewModel
import com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.ConnectingState
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Fragment that connects to a Bluetooth heart device
 */
class BluetoothConnectFragment : BluetoothConnectFragmentBase() {

    /**
     * Starting the connection here rather than in onViewCreated means a view rebuilt after
     * returning from the back stack does not request a second connection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.connectToDevice(args.device)
    }

    private val args: BluetoothConnectFragmentArgs by navArgs()

    /** Lazy initialization of the ViewModel */
    internal val viewModel: BluetoothConnectViewModel by viewModels()

    /** Non-null access to the binding while the view exists */
    private val binding get() = _binding!!

    /**
     * Set in onCreateView and cleared in onDestroyView, so touching binding outside that window
     * throws.
     */
    private var _binding: BluetoothConnectBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BluetoothConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Keeps the display awake while the fragment is visible; onStop clears the same flag so it
     * does not leak to other screens.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the user skip waiting and go straight to the timeout error screen.
        binding.btnHeartNotFlashing.setOnClickListener {
            findNavController().navigate(
                BluetoothConnectFragmentDirections.connectToBluetoothErrorFragment(
                    ConnectionError.TIMEOUT
                )
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED and rerun when it returns,
            // so navigation is never attempted while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When a DFU wait is pending, no states are collected: a paired device goes to the
                // paired screen, otherwise this screen is popped.
                if (viewModel.isWaitingDfu()) {
                    if (viewModel.isPaired()) {
                        findNavController().navigate(BluetoothConnectFragmentDirections.toBluetoothPairedFragment())
                    } else {
                        findNavController().popBackStack()
                    }
                } else {
                    // Suspends for as long as the view stays started and handles each state the
                    // view model emits.
                    viewModel.uiState.collect { connectionState ->
                        Timber.d("Connection state: $connectionState")
                        when (connectionState) {
                            ConnectingState.Timeout -> {
                                findNavController().navigate(
                                    BluetoothConnectFragmentDirections.connectToBluetoothErrorFragment(
                                        ConnectionError.TIMEOUT
                                    )
                                )
                            }
                            // Connecting, NeedsBattery and DfuInProgress leave the current layout
                            // as it is.
                            ConnectingState.Connecting -> {
                            }
                            ConnectingState.Connected -> {
                                findNavController().navigate(BluetoothConnectFragmentDirections.toBluetoothPairedFragment())
                            }
                            ConnectingState.NeedsBattery -> {
                            }
                            ConnectingState.DfuInProgress -> {
                            }
                        }
                    }
                }
            }
        }
    }
}
