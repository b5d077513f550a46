/*
 * Runs the screen that searches for a paired wear device and reports whether it is being worn. On
 * every start it publishes a NOT_WEARING result under "WEARING_RESULT" and checks Bluetooth
 * requirements, routing to a permission screen if any are missing. Those screens hand back
 * booleans through this back stack entry's saved state, and a false answer pops this screen. While
 * started, it collects the view model state: Searching starts a scan, Ready enables the upload
 * button, Timeout moves to the timeout screen, and HeartbeatUploaded replaces the result with
 * WEARING and navigates up. onStop stops the scan.
 */
package com.quabenor.solvera.heartcommon.ui.wear2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.WearSearchingBinding
import com.quabenor.solvera.R.string as HeartStringResources
import com.quabenor.solvera.heartble.bluetooth.utils.BleRequirement
import com.quabenor.solvera.heartble.bluetooth.utils.BluetoothHelper
import com.quabenor.solvera.heartcommon.extensions.addCloseMenuToCloseNestedGraph
import com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.ViewState
import com.quabenor.solvera.heartcommon.ui.wear2.viewmodels.Wear2ViewModel
import kotlinx.coroutines.launch

internal class WearSearchingFragment : WearSearchingFragmentBase() {

    /**
     * viewModels() scopes the view model to this fragment, so its state lives as long as the
     * fragment and not just its view.
     */
    val viewModel: Wear2ViewModel by viewModels()
    val args: WearSearchingFragmentArgs by navArgs()

    private var _binding: WearSearchingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navController = findNavController()
        // The observers below use this entry as lifecycle owner, so they are tied to the back
        // stack entry rather than to the view.
        val navStack = navController.currentBackStackEntry!!
        val savedStateHandle = navStack.savedStateHandle

        // Results handed back by the permission screens; leave this screen if they were refused.
        val locationPermissionsGrantedResult =
            savedStateHandle.getLiveData<Boolean>("location_permissions_granted")

        locationPermissionsGrantedResult.observe(navStack) { canUseBluetooth ->
            savedStateHandle.remove<Boolean>("location_permissions_granted")
            if (!canUseBluetooth) {
                findNavController().navigateUp()
            }
        }

        val bleRequirementsGrantedResult =
            savedStateHandle.getLiveData<Boolean>("has_ble_requirements")

        bleRequirementsGrantedResult.observe(navStack) { hasBleRequirements ->
            savedStateHandle.remove<Boolean>("has_ble_requirements")
            if (!hasBleRequirements) {
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = WearSearchingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Reset on every start, so a listener sees not wearing unless a later HeartbeatUploaded
        // result under the same key replaces it.
        val wearState = Wear2Result.NOT_WEARING

        setFragmentResult(
            "WEARING_RESULT",
            bundleOf(
                "WEARING_STATE" to wearState
            ),
        )

        // BLE permissions or enabling BLE take priority over location. For example, if both
        // BLE_PERMISSIONS and LOCATION_PERMISSIONS are missing, only the Bluetooth screen opens,
        // and location is checked on the next start after returning. An empty list navigates
        // nowhere.
        val requirements = BluetoothHelper.checkRequirementsNeeded(requireContext())
        when {
            requirements.any {
                it == BleRequirement.BLE_PERMISSIONS ||
                it == BleRequirement.ENABLE_BLE
            } -> {
                findNavController().navigate(
                    WearTimeoutDirections.toBluetoothPermissionsFragmentWear(),
                )
            }

            requirements.contains(BleRequirement.LOCATION_PERMISSIONS) -> {
                findNavController().navigate(
                    WearTimeoutDirections.toBluetoothLocationPermissionsFragmentWear(),
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the scan that the Searching state may have started, matching the STARTED window of
        // the collection below.
        viewModel.stopScanForPairedDevice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addCloseMenuToCloseNestedGraph()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarts on the next start, so a Searching
            // state seen again starts the scan again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { pairState ->
                        when (pairState) {
                            ViewState.Searching -> {
                                with(binding) {
                                    // A null value counts as disabled, so no scan is started until
                                    // the enabled state is known to be true.
                                    if (viewModel.bleEnabledState.value == true) {
                                        viewModel.scanForPairedDevice()
                                    }
                                    wear2Title.text =
                                        getString(HeartStringResources.wear_searching_title)
                                    wear2Subtitle.text =
                                        getString(HeartStringResources.wear_searching_subtitle)
                                    // The upload button stays disabled until the Ready state
                                    // arrives.
                                    btnWearHeartbeat.isEnabled = false
                                }
                            }

                            ViewState.Ready -> {
                                binding.wear2Title.text =
                                    getString(HeartStringResources.wear_awake)
                                binding.wear2Subtitle.text =
                                    getString(HeartStringResources.wear_ready)
                                binding.btnWearHeartbeat.isEnabled = true
                            }

                            ViewState.Timeout -> {
                                findNavController().navigate(
                                    WearTimeoutDirections.toWearTimeoutFragment(args.pattern),
                                )
                            }

                            // Dfu and BatteryNeeded leave the text and button as they are.
                            ViewState.Dfu -> Unit

                            ViewState.BatteryNeeded -> Unit

                            is ViewState.HeartbeatUploaded -> {
                                val wearState = Wear2Result.WEARING
                                val previousHeartbeatCount = pairState.previousHeartbeatCount
                                setFragmentResult(
                                    "WEARING_RESULT",
                                    bundleOf(
                                        "WEARING_STATE" to wearState,
                                        "PREVIOUS_HEART_PLAY_COUNT" to previousHeartbeatCount,
                                    ),
                                )
                                // The result is set before navigating up so the previous screen
                                // can read the WEARING state and the count when it resumes.
                                findNavController().navigateUp()
                            }
                        }
                    }
                }
            }
        }

        binding.btnWearHeartbeat.setOnClickListener {
            val pattern = args.pattern
            // asList turns the pattern argument into the list the view model expects.
            viewModel.uploadPattern(pattern = pattern.asList())
        }
    }

    companion object {
        const val WEARING_2_RESULT = "WEARING_2_RESULT"
    }
}
