/*
 * Shows the searching screen and turns the view model's search state into navigation. While the
 * view is at least started, it collects uiState. Searching changes nothing, Found passes its
 * BluetoothDevice to the connect screen, and NotFound opens the error screen with NO_DEVICE_FOUND.
 * The binding exists only between onCreateView and onDestroyView, and the collector never touches
 * it.
 */
package com.quabenor.solvera.heartcommon.ui.connecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.BluetoothSearchingBinding
import com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothSearchState
import com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothSearchingViewModel
import kotlinx.coroutines.launch

/**
 * Looks for the heart nearby while the progress bar runs; a found heart goes on to connecting,
 * none found within the view model's scan time shows the "not found" error.
 */
class BluetoothSearchingScanFragment : BluetoothSearchingScanFragmentBase() {

    private var _binding: BluetoothSearchingBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so the search state outlives a configuration change but is dropped
     * once the fragment is destroyed.
     */
    private val viewModel: BluetoothSearchingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BluetoothSearchingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view tree be freed while the fragment stays on the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again when it returns,
            // so navigate is only called while the fragment is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    when (state) {
                        // Searching needs no work here, because the layout already shows the
                        // searching state.
                        BluetoothSearchState.Searching -> Unit
                        is BluetoothSearchState.Found -> findNavController().navigate(
                            BluetoothSearchingScanFragmentDirections.toBluetoothConnectFragment(state.device)
                        )
                        BluetoothSearchState.NotFound -> findNavController().navigate(
                            BluetoothSearchingScanFragmentDirections.searchToBluetoothErrorFragment(
                                ConnectionError.NO_DEVICE_FOUND
                            )
                        )
                    }
                }
            }
        }
    }
}
