/*
 * Hosts the device connection flow: it takes a scanner type from the launching intent, or picks
 * one by OS version, and passes it to ConnectViewModel. While the activity is started, it collects
 * the view model's flows to swap step fragments, move the progress bar, ask for Bluetooth to be
 * enabled, start a firmware update, relaunch with a different scanner, or finish. The view model
 * owns all of this state and the activity only reacts to it. One-shot flags are reported back
 * through onEnableBleSeen and onRelaunchedScanner. Window insets become padding on the root view.
 */
package com.quabenor.solvera.bondtouchcommon.connect

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.resources.ids.R
import app.ui.connect.ActivityConnectBinding
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateState
import com.quabenor.solvera.bondtouchcommon.dfu.DfuActivity
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel.Step
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import timber.log.Timber

class ConnectActivity : ConnectActivityBase() {

    /**
     * The viewModels delegate scopes this to the activity, so it survives configuration changes
     * and the collectors in onCreate re-attach to the same state.
     */
    private val viewModel by viewModels<ConnectViewModel>()

    private lateinit var binding: ActivityConnectBinding

    /**
     * Hands the connected device to DfuActivity and finishes, so the update screen replaces this
     * flow instead of stacking on it; without a device it only logs and stays here.
     */
    private fun startFirmwareUpdate() {
        // Start fw update
        Timber.d("Start firmware update called.")
        val device = viewModel.bluetoothDevice
        if (device == null) {
            Timber.wtf("Cannot start fw update, device is null!")
            return
        }

        startActivity(DfuActivity.getIntent(this, device))
        finish()
    }

    private fun startAppUpdateNeeded() {
        Timber.d("Start App update called.")
    }

    private fun onConnectFlowFinished() {
        finish()
    }

    /**
     * A missing adapter makes the safe call yield null, which is not equal to true, so the enable
     * request is launched whenever the adapter is absent or off.
     */
    private fun enableBle() {
        val bm = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        // Do not need to enable BLE if it is already enabled
        if (bm.adapter?.isEnabled == true) return

        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        enableBleResult.launch(enableBtIntent)
    }

    private fun updateProgress(progress: Int) {
        binding.progressBarConnect.progress = progress
    }

    /**
     * Fragments are tagged with the step's class simple name, so this check compares step types,
     * not values: moving between two Step.Error instances, or two Searching steps with different
     * scanner types, keeps the current fragment.
     */
    private fun replaceConnectFragment(step: Step) {
        val currentFrag = supportFragmentManager.findFragmentById(R.id.container_fragment)
        // Don't navigate if the current fragment displayed corresponds to the passed step
        if (currentFrag?.tag == step::class.java.simpleName)
            return
        // Shown for every step; the Paired branch below hides it again, so leaving Paired makes it
        // visible once more.
        binding.progressBarConnect.visibility = View.VISIBLE
        val frag: Fragment = when (step) {
            Step.Setup -> {
                ConnectSetupFragment()
            }

            is Step.Searching -> {
                when (step.scannerType) {
                    ScannerType.CompanionDeviceScanner -> CompanionPairingFragment()
                    ScannerType.BleScanner -> DeviceScanFragment()
                }
            }

            Step.Paired -> {
                binding.connectToolbar.navigationIcon = null
                binding.connectToolbar.title = null
                binding.progressBarConnect.visibility = View.INVISIBLE
                ConnectPairedFragment()
            }

            is Step.Error -> {
                ConnectErrorFragment()
            }
        }
        // commitNow applies the replacement synchronously, so the next findFragmentById call sees
        // this fragment and its tag; the four animations are enter, exit, pop-enter and pop-exit.
        supportFragmentManager.commitNow {
            setCustomAnimations(
                R.anim.slide_in_right_ease, R.anim.slide_out_left_ease,
                R.anim.slide_in_left_ease, R.anim.slide_out_right_ease
            )
            replace(R.id.container_fragment, frag, step::class.java.simpleName)
        }
    }

    /**
     * Restarts the flow through ConnectPermissionsActivity, carrying the new scanner type under
     * ARG_SCANNER_TYPE, and finishes this activity.
     */
    private fun relaunchWithOtherScanner(scannerType: ScannerType) {
        val intent = Intent(this, ConnectPermissionsActivity::class.java)
        intent.putExtra(ARG_SCANNER_TYPE, scannerType)
        val options = ActivityOptionsCompat.makeCustomAnimation(
            this, R.anim.slide_in_right_ease,
            R.anim.slide_out_left_ease
        ).toBundle()
        startActivity(intent, options)

        finish()
    }

    // Define an activity result callback for enabling ble
    private fun onBleRes(res: ActivityResult) {
        Timber.d("Got Ble result....")
    }

    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    private val enableBleResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onBleRes)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Make status bar visible in light mode
        enableEdgeToEdge()
        // False means the system bars draw light icons, which suits a dark background behind them
        // in edge-to-edge mode.
        window.decorView.let { screen ->
            with(WindowCompat.getInsetsController(window, screen)) {
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
        }
        super.onCreate(savedInstanceState)
        binding = ActivityConnectBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)

        setSupportActionBar(binding.connectToolbar)

        // Get argument determining scanner type.
        // Fall back on the default scanner for the OS version
        var scannerType =
            IntentCompat.getParcelableExtra(intent, ARG_SCANNER_TYPE, ScannerType::class.java)
                ?: ScannerType.getDefault()

        viewModel.setScannerType(scannerType)

        // Subscribe to state changes on activity lifecycle
        lifecycleScope.launch {
            whenStarted {
                launch {
                    viewModel.firmwareUpdateFlow.collect {
                        when (it) {
                            FirmwareUpdateState.UNKNOWN -> {
                                // Update not able to be determined yet.
                                //  Do nothing.
                            }

                            FirmwareUpdateState.NO_UPDATE_NEEDED -> {
                                // Everything up to date, do nothing
                            }

                            FirmwareUpdateState.FIRMWARE_UPDATE_NEEDED -> {
                                startFirmwareUpdate()
                            }

                            FirmwareUpdateState.APP_UPDATE_NEEDED -> {
                                startAppUpdateNeeded()
                            }
                        }
                    }
                }

                // Change fragments when the step changes
                launch {
                    // Mapping to the step and dropping repeats means other state fields, such as
                    // done or enableBle, never trigger a fragment swap.
                    viewModel.state.map { it.step }
                        .distinctUntilChanged()
                        .collect {
                            replaceConnectFragment(it)
                        }
                }

                // Listen to other aspects of the state
                launch {
                    // This collector sees every state emission and does not itself de-duplicate
                    // the flags, so each flag acts again on any later emission that still carries
                    // it; reporting back lets the view model consume it.
                    viewModel.state.collect {
                        if (it.done) {
                            onConnectFlowFinished()
                        }

                        if (it.enableBle) {
                            enableBle()

                            // Tell viewmodel we saw it, since it won't know if ble was turned on via the os dialog
                            viewModel.onEnableBleSeen()
                        }

                        it.relaunchScanner?.let { scannerType ->
                            // Tell viewmodel we relaunched, since it needs to consume the event
                            viewModel.onRelaunchedScanner()
                            relaunchWithOtherScanner(scannerType)
                        }
                    }
                }

                // Handle progress changes
                launch {
                    viewModel.progress
                        .distinctUntilChanged()
                        .collect { updateProgress(it) }
                }
            }
        }
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and is treated like a back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle back button press event
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Pads the top by the status bar or cutout inset, whichever is larger. The bottom uses the
     * keyboard height while the IME is visible and the navigation bar inset otherwise. For
     * example, with a 48 px navigation bar and an 800 px keyboard showing, the bottom padding is
     * 800. Returning CONSUMED stops descendants from padding for the same insets again.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusAndNavInsets =
            insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        val bottomPadding = if (!insets.isVisible(WindowInsetsCompat.Type.ime()))
            statusAndNavInsets.bottom
        else imeInsets.bottom

        // Add top and bottom padding
        v.updatePadding(top = statusAndNavInsets.top, bottom = bottomPadding)
        // Return a neutered window insets object to pass down
        return WindowInsetsCompat.CONSUMED
    }

    // Use a sealed class to allow type safe comparison of the type of scanner
    sealed class ScannerType : Parcelable {
        @Parcelize
        data object BleScanner : ScannerType()

        /**
         * Marked for API 26 and up; getDefault returns it only on Android O or later, which keeps
         * older devices on BleScanner.
         */
        @RequiresApi(26)
        @Parcelize
        data object CompanionDeviceScanner : ScannerType() {
            override fun toString() = "CompanionDeviceManager"
        }

        companion object {
            fun getDefault(): ScannerType {
                // Use the companion device scanner if available, otherwise fall back
                // to the Ble-only scanner
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    CompanionDeviceScanner
                else
                    BleScanner
            }
        }
    }


    companion object {
        private val TAG = "ConnectActivity"
        fun getTAG() = TAG

        /**
         * The extra key written by relaunchWithOtherScanner and read in onCreate.
         */
        const val ARG_SCANNER_TYPE = "ARG_SCANNER_TYPE"
    }
}
