/*
 * Runs a firmware update for one Bluetooth device as a series of screens, each a fragment swapped
 * into a single container. onCreate reads the device and a force flag from the launching intent
 * and stores them in a shared view model, so every step reads them from there. It then picks the
 * first screen based on whether the device is already in DFU mode. Fragments report progress
 * through the listener interfaces the activity implements, which are wired up in onAttachFragment.
 * Each callback replaces the current screen with the next one, and onDone closes the activity.
 */
package com.quabenor.solvera.bondtouchcommon.dfu

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.activity.viewModels
import app.resources.ids.LayoutResources
import app.resources.ids.ViewIds
import com.quabenor.solvera.bondcommon.components.ProgressView
import com.quabenor.solvera.bondtouchble.bluetooth.BleDeviceChecks
import com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel

class DfuActivity : HiltDfuActivity(),
    PrepareDfuUpdateFragment.DfuUpdateListener,
    DfuUpdateFragment.DfuUpdateListener,
    DfuCompleteFragment.OnDoneListener,
    DfuUpdateConfirmFragment.Listener {

    private lateinit var progressView: ProgressView

    private val dfuInfoModel by viewModels<DfuInfoViewModel>()

    /**
     * Runs for every fragment attached here, including ones the fragment manager rebuilds after
     * recreation, so restored fragments get their listener back without onCreate having to find
     * them.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is DfuUpdateFragment) {
            fragment.setListener(this)
        }

        if (fragment is PrepareDfuUpdateFragment) {
            fragment.setListener(this)
        }

        if (fragment is DfuCompleteFragment) {
            fragment.setListener(this)
        }

        if (fragment is DfuUpdateConfirmFragment) {
            fragment.setListener(this)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge mode and light bar icons (appearance flags set to false) are applied before
        // super.onCreate, so the window is set up before content is attached.
        enableEdgeToEdge()
        val windowInsetsController = WindowInsetsControllerCompat(
            window,
            window.decorView
        )
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false

        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_dfu_update)

        val mainView = requireViewById<View>(ViewIds.dfu_update_main)
        // Keep the content clear of the system bars and, when shown, the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { v, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Bottom padding comes from the keyboard when it is showing, and from the system bars
            // otherwise. For example, with an 800 px keyboard and a 48 px navigation bar, the
            // padding is 800.
            val bottomPadding = if (imeVisible) imeHeight else systemBars.bottom

            v.setPadding(
                v.paddingLeft,
                systemBars.top,
                v.paddingRight,
                bottomPadding
            )

            // Consuming the insets stops them from reaching the child fragments, so they do not
            // pad a second time.
            WindowInsetsCompat.CONSUMED
        }

        val toolbar = requireViewById<Toolbar>(ViewIds.toolbar_dfu)
        // Removes the toolbar's up arrow, which leaves system back as the only way to navigate
        // back.
        toolbar.navigationIcon = null
        progressView = requireViewById(ViewIds.progress_view)

        val forceDfu = intent.getBooleanExtra(EXTRA_FORCE_DFU, false)

        // A missing device extra stops launch outright. The device read below can still be null,
        // and in that case the prepare screen is used.
        if (!intent.hasExtra(EXTRA_BLE_DEVICE)) {
            throw IllegalArgumentException("Missing EXTRA_BLE_DEVICE")
        }

        val device: BluetoothDevice? = intent.getParcelableExtra(EXTRA_BLE_DEVICE)
        // Filled in before any fragment is committed, so the first screen finds the device and
        // flag already in the model.
        dfuInfoModel.forceDfu = forceDfu
        dfuInfoModel.device = device

        // Only on first creation. After recreation the fragment manager restores the current step,
        // and a replace here would restart the flow.
        if (savedInstanceState == null) {
            // A device that BleDeviceChecks reports as already in DFU mode skips the preparation
            // screen and goes straight to the update.
            if (device != null && BleDeviceChecks.isDfuDevice(device)) {
                val dfuUpdateFragment = DfuUpdateFragment()
                supportFragmentManager.commit {
                    replace(
                        ViewIds.container_fragment_dfu_update,
                        dfuUpdateFragment,
                        DfuUpdateFragment::class.java.name
                    )
                }
            } else {
                val prepareFragment = PrepareDfuUpdateFragment()
                supportFragmentManager.commit {
                    replace(
                        ViewIds.container_fragment_dfu_update,
                        prepareFragment,
                        PrepareDfuUpdateFragment.TAG
                    )
                }
            }
        }
    }

    override fun onDone() {
        finish()
    }

    override fun onUpdateFinished() {
        // Each step is a plain replace with no back stack, so back never returns to an earlier
        // step.
        supportFragmentManager.commit {
            val nextFragment = DfuUpdateConfirmFragment()
            replace(
                ViewIds.container_fragment_dfu_update,
                nextFragment,
                DfuUpdateConfirmFragment.TAG
            )
        }
    }

    override fun onUpdateFinishedAndConnected() {
        supportFragmentManager.commit {
            val nextFragment = DfuCompleteFragment()
            replace(
                ViewIds.container_fragment_dfu_update,
                nextFragment,
                DfuCompleteFragment.TAG
            )
        }
    }

    /**
     * Uses the same class-name tag as the direct DfuUpdateFragment start in onCreate, so the
     * update screen has one tag whichever path leads to it.
     */
    override fun onUpdateFirmware() {
        val nextFragment = DfuUpdateFragment()
        supportFragmentManager.commit {
            replace(
                ViewIds.container_fragment_dfu_update,
                nextFragment,
                DfuUpdateFragment::class.java.name
            )
        }
    }

    /**
     * A single progress overlay in the activity layout, shown or hidden on request of whichever
     * fragment calls this.
     */
    override fun toggleProgressView(isVisible: Boolean) {
        if (isVisible) {
            progressView.show()
        } else {
            progressView.hide()
        }
    }

    companion object {
        private const val EXTRA_FORCE_DFU = "com.quabenor.solvera.EXTRA_FORCE_DFU"
        private const val EXTRA_BLE_DEVICE = "com.quabenor.solvera.EXTRA_BLE_DEVICE"

        /**
         * Sets the two extras onCreate reads. forceDfu defaults to false.
         */
        fun getIntent(context: Context, device: BluetoothDevice, forceDfu: Boolean = false): Intent {
            return Intent(context, DfuActivity::class.java).apply {
                putExtra(EXTRA_FORCE_DFU, forceDfu)
                putExtra(EXTRA_BLE_DEVICE, device)
            }
        }
    }
}
