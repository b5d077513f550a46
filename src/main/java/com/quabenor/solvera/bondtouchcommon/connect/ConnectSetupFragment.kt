/*
 * Runs the connect step for a paired device. Each start sets a 60-second timeout on the main
 * looper and asks the shared view model to connect, while the view collects connection states only
 * while STARTED. A CONNECTED state cancels the pending timeout and reports the device as paired;
 * if the timeout fires first, the view model is told the connection timed out. Stop cancels the
 * timeout and has the view model disconnect unless pairing finished.
 */
package com.quabenor.solvera.bondtouchcommon.connect

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.connect.FragmentConnectSetupBinding
import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceChecks
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectSetupFragment : HiltConnectFragmentBase() {

    companion object {
        val TAG = ConnectSetupFragment::class.simpleName
        /**
         * Milliseconds. If CONNECTED does not arrive within 60 s, the connection is reported as
         * timed out.
         */
        const val CONNECT_TIMEOUT = 60000L
    }

    private var _binding: FragmentConnectSetupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so connection state is shared with other fragments of the same
     * activity.
     */
    private val viewModel: ConnectViewModel by activityViewModels()
    /**
     * Runnables run on the UI thread, and the timeout is the only thing this handler posts, so
     * clearing it with a null token cancels just that timer.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun connectToDevice() {
        // The timer starts before the connect request; it is removed only by CONNECTED or by
        // onStop, otherwise onConnectionTimeout runs 60000 ms later.
        handler.postDelayed(
            {
                Timber.d("Connection to paired device timed out!")
                onConnectionTimeout()
            },
            CONNECT_TIMEOUT)
        Timber.d("Connect setup: Going to connect to device.")
        Timber.d("Invoking connect from connect setup fragment")
        viewModel.connect()
    }

    private fun onConnectionError() {
        Timber.e("Companion pairing error")
        viewModel.onPairFailed()
    }

    private fun onConnectionTimeout() {
        Timber.e("Companion pairing error")
        viewModel.onConnectionTimeout()
    }

    private fun onConnectionStateUpdated(state: ConnectionState) {
        // DISCONNECTED and OOBE only log and leave the timer running, so the timeout still settles
        // the outcome.
        when (state) {
            ConnectionState.CONNECTED -> {
                Timber.d("CONNECTED")
                // Without this, a timeout could still be reported after a successful pairing.
                handler.removeCallbacksAndMessages(null)  // Reset connection timeout runnable
                viewModel.onDevicePaired()
            }
            ConnectionState.DISCONNECTED -> Timber.w("DISCONNECTED.")
            ConnectionState.OOBE -> Timber.d("OOBE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConnectSetupBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("MissingPermission")
    override fun onStart() {
        super.onStart()
        connectToDevice()
        val bluetoothDevice = viewModel.bluetoothDevice
        // With no known device this passes false and the V4 animation is shown; a device passing
        // isBondMore shows the V3 one.
        showDoubleTapAnimation(bluetoothDevice != null && BleDeviceChecks.isBondMore(bluetoothDevice))
    }

    override fun onStop() {
        super.onStop()
        // Cancelled before disconnecting so no timeout is reported once the fragment has stopped.
        handler.removeCallbacksAndMessages(null)  // Reset connection timeout runnable
        viewModel.disconnectIfNotPaired()
        // Clear flag to enable system to turn the screen off.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        binding.buttonNotFlashing.setOnClickListener {
            val dialog = NoDevicesFragment()
            dialog.show(childFragmentManager, dialog.tag)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled at STOPPED and restarts on each return to STARTED, so states
            // emitted while stopped are not handled here.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.connectionStateFlow.collect {
                        onConnectionStateUpdated(it)
                    }
                }
            }
        }
    }

    private fun showDoubleTapAnimation(isBtm: Boolean) {
        if (isBtm) {
            binding.animationDoubleTapV4.visibility = View.INVISIBLE
            binding.animationV3DoubleTap.visibility = View.VISIBLE
        } else {
            binding.animationDoubleTapV4.visibility = View.VISIBLE
            binding.animationV3DoubleTap.visibility = View.INVISIBLE
        }
    }
}
