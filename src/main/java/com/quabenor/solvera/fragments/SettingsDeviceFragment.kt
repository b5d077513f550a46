/*
 * Shows the paired bracelet's device settings: connection state, battery level, firmware version
 * and vibration level, with buttons to disconnect, run a bracelet test and, for some device types,
 * open alert and vibration screens. In onViewCreated, two collectors read the view model's user
 * and BLE-state flows and pass each value to the update methods. Those collectors run only while
 * the view lifecycle is at least STARTED. Device-type checks read bleBondPrefs.solveRaDeviceType
 * each time they run. All view access goes through binding, so it must happen between onCreateView
 * and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import analytics.BondAnalytics
import app.ui.binding.DeviceStatusBinding
import com.quabenor.solvera.Destination
import com.quabenor.solvera.KickoffActivity
import com.quabenor.solvera.LightsTutorialActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.BondBleState
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.helpers.TutorialsIntentHelper
import com.quabenor.solvera.helpers.VibrationHelper
import com.quabenor.solvera.models.User
import com.quabenor.solvera.viewmodels.BondSettingsViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber
import com.google.android.material.transition.MaterialFadeThrough
import java.util.Locale
import javax.inject.Inject

class SettingsDeviceFragment : SettingsDeviceFragmentBase() {
    companion object {
        val TAG = SettingsDeviceFragment::class.simpleName
    }

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment keeps no views after its
     * view is gone; reading binding while this is null throws.
     */
    private var _binding: DeviceStatusBinding? = null

    @Inject
    lateinit var bleBondPrefs: BleBondPrefs

    @Inject
    lateinit var bondAnalytics: BondAnalytics

    @VisibleForTesting
    internal val viewModel: BondSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering fades through over 300 ms, returning over 100 ms.
        enterTransition = MaterialFadeThrough().apply { duration = 300 }
        returnTransition = MaterialFadeThrough().apply { duration = 100 }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DeviceStatusBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
            // relaunches them on the next start, so updates never reach a stopped or destroyed
            // view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null users are skipped, so the vibration text keeps its last value until a
                    // user arrives.
                    viewModel.userFlow.filterNotNull().collect { user ->
                        updateUserUi(user)
                    }
                }
                launch {
                    viewModel.bleStateFlow.collect { bondBleState ->
                        updateBondDeviceUi(bondBleState)
                    }
                }
            }
        }
        // These run once per view creation. They read the device type directly, not from a flow,
        // so a change of device type shows only when the view is recreated.
        setupListeners()
        showVibrationSetting()
        showBatteryAlerts()
    }

    @VisibleForTesting
    internal fun updateBondDeviceUi(bondBleState: BondBleState) {
        // Any connection state other than CONNECTED counts as disconnected.
        val isConnected = bondBleState.connectionState == ConnectionState.CONNECTED
        setConnectionStatus(isConnected)
        setTestBraceletEnabled(isConnected)
        setBatteryStatus(bondBleState.batteryInfo.batteryLevel, bondBleState.batteryInfo.isCharging)
        // The firmware text is refreshed only while connected, so after a disconnect it keeps the
        // last version shown.
        if (isConnected) {
            setFirmwareVersion(viewModel.getFirmwareVersion())
        }
    }

    @VisibleForTesting
    internal fun updateUserUi(user: User) {
        // For BTM devices the V3 lookup may return null, and then the text is left unchanged;
        // other types always set the general lookup's result.
        if (bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BTM) {
            VibrationHelper.getV3VibrationStringResource(user.vibration)?.apply { binding.textVibrationLevel.setText(this) }
        } else {
            binding.textVibrationLevel.setText(VibrationHelper.getVibrationStringResource(user.vibration))
        }
    }

    private fun setBatteryStatus(level: Int, isCharging: Boolean) {
        // A level of -1 is shown as 0, so -1 while not charging gives "0%"; 57 while charging
        // gives "57%" placed into the charging_percent format.
        val apiLevel = if (level == -1) 0 else level

        var batteryInfo = "$apiLevel%"

        if (isCharging) {
            batteryInfo = String.format(
                Locale.getDefault(),
                resources.getString(R.string.charging_percent),
                batteryInfo
            )
        }
        binding.textBatteryLevel.text = batteryInfo
    }

    private fun setConnectionStatus(isConnected: Boolean) {
        if (isConnected) {
            binding.textConnected.visibility = View.VISIBLE
            binding.textNotConnected.visibility = View.GONE
        } else {
            binding.textConnected.visibility = View.GONE
            binding.textNotConnected.visibility = View.VISIBLE
        }
    }

    private fun setFirmwareVersion(version: String) {
        binding.textFirmwareVersion.text = version
    }

    private fun setTestBraceletEnabled(enable: Boolean) {
        // A disabled button is also dimmed to 40% opacity; enabling restores full opacity.
        binding.buttonBraceletTest.isEnabled = enable
        if (!enable) {
            binding.buttonBraceletTest.alpha = 0.4f
        } else {
            binding.buttonBraceletTest.alpha = 1.0f
        }
    }

    private fun setupListeners() {
        // The fade options are built once when listeners are set and reused on every test-button
        // click.
        val bundle = ActivityOptionsCompat.makeCustomAnimation(
            requireActivity(), R.anim.fragment_fade_in, R.anim.fragment_fade_out
        ).toBundle()

        binding.buttonDisconnect.setOnClickListener {
            showDisconnectAlert()
        }

        binding.buttonBraceletTest.setOnClickListener {
            val tutorialsIntent = TutorialsIntentHelper.getTutorialsIntent(requireContext())
            startActivity(tutorialsIntent, bundle)
        }
    }

    private fun showBatteryAlerts() {
        // BTM devices skip the alert guide, so its button keeps its layout visibility and gets no
        // listener.
        if (bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BTM) {
            return
        }
        val bundle = ActivityOptionsCompat.makeCustomAnimation(
            requireActivity(), R.anim.fragment_fade_in, R.anim.fragment_fade_out
        ).toBundle()
        binding.buttonBraceletAlertGuide.apply {
            visibility = View.VISIBLE
            setOnClickListener { startActivity(Intent(requireActivity(), LightsTutorialActivity::class.java), bundle) }
        }
    }

    private fun showDisconnectAlert() {
        val disconnectAlertDialog = AlertDialog.Builder(requireActivity())
        disconnectAlertDialog.apply {
            setTitle(R.string.disconnect_title_alert)
            setMessage(R.string.disconnect_message_alert)
            setPositiveButton(R.string.disconnect) { _, _ ->
                Timber.d("Calling disconnect, disconnect clicked.")
                // The bond is forgotten before relaunching. NEW_TASK with CLEAR_TASK plus
                // finishAffinity replaces the whole task with KickoffActivity, so Back cannot
                // return here. If the fragment has no activity, the bond is still forgotten but no
                // navigation happens.
                viewModel.forgetBond()
                activity?.let {
                    val intent = Intent(it, KickoffActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    it.startActivity(intent)
                    it.finishAffinity()
                }
            }
            // Cancel has a null listener, so it only closes the dialog.
            setNegativeButton(android.R.string.cancel, null)
        }
        disconnectAlertDialog.createWithZoomAnimation().show()
    }

    private fun showVibrationSetting() {
        // BT1 devices leave the vibration views in their layout state, with no click handling.
        if (bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BT1) {
            return
        }
        binding.textVibrationLevelLabel.visibility = View.VISIBLE
        binding.textVibrationLevel.visibility = View.VISIBLE

        // Shared by label and value so tapping either opens the vibration screen. The device type
        // is read at click time, and BTM goes to VibrationV3.
        val onClickListener = View.OnClickListener {
            if (bleBondPrefs.solveRaDeviceType == SolveRaGeneration.BTM) {
                findNavController().navigate(Destination.VibrationV3)
            } else {
                findNavController().navigate(Destination.Vibration)
            }
        }

        binding.textVibrationLevelLabel.setOnClickListener(onClickListener)
        binding.textVibrationLevel.setOnClickListener(onClickListener)
    }
}
