/*
 * Runs the screen shown before a firmware update: it displays the current firmware version and
 * decides whether the update button may be used and which blocking dialogs appear. Connection,
 * battery, Bluetooth and location values from the activity-scoped DfuInfoViewModel are collected
 * while the fragment is started and fed into updateUI, which enables the button and shows or
 * dismisses the location and battery dialogs. A button click checks runtime permissions, which are
 * Bluetooth connect and scan on Android 12 and later and location below that, then either asks for
 * them or forwards to the listener. onStart finishes the activity when no update is needed, and
 * setListener must be called before any click can start an update.
 */
package com.quabenor.solvera.bondtouchcommon.dfu

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.bondtouchcommon.dfu.viewmodels.DfuInfoViewModel
import com.quabenor.solvera.bondtouchcommon.helpers.PermissionDialogs
import app.hardware.BluetoothScanUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import app.resources.ids.LayoutResources
import com.quabenor.solvera.R.string as StringResources
import com.quabenor.solvera.R.style as StyleResources
import app.resources.ids.ViewIds

class PrepareDfuUpdateFragment :
    HiltPrepareDfuUpdateFragment() {

    /**
     * Implemented by the host to start the actual update; it is called from a button click once
     * permissions are granted, or from the permission result once everything is ready.
     */
    interface DfuUpdateListener {
        fun onUpdateFirmware()
    }

    private lateinit var mCurrentVersionText: TextView
    private lateinit var mButtonUpdate: Button

    /**
     * Obtained with activityViewModels, so it is scoped to the host activity rather than to this
     * fragment.
     */
    private val mDfuInfoViewModel: DfuInfoViewModel by activityViewModels()

    /**
     * These dialogs are created lazily on first need and then reused; keeping them lets later
     * calls dismiss them or skip showing one that is already visible.
     */
    private var mPermissionRationaleDialog: AlertDialog? = null
    private var mPermissionDeniedDialog: AlertDialog? = null
    private var mEnableLocationDialog: AlertDialog? = null
    private var mBatteryDialog: AlertDialog? = null

    private var mListener: DfuUpdateListener? = null

    private var mSnackbar: Snackbar? = null
    private var mRootView: ViewGroup? = null

    /**
     * Posts to the main thread; onStop clears everything queued here, including mSnackbarRunnable.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * When run, dismisses whatever snackbar is currently held, if any.
     */
    private val mSnackbarRunnable = Runnable { mSnackbar?.dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // While connected, this callback consumes the back press without doing anything, so the
        // user cannot leave; only a disconnected state lets back finish the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!mDfuInfoViewModel.isConnected())
                requireActivity().finish()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val publicView = inflater.inflate(LayoutResources.fragment_dfu_update_required, container, false)

        mRootView = publicView as ViewGroup

        mCurrentVersionText = publicView.requireViewById(ViewIds.text_firmware_version)
        mButtonUpdate = publicView.requireViewById(ViewIds.button_update)
        // Any open permission dialog is dismissed first so that a new one is not stacked on top of
        // an old one.
        mButtonUpdate.setOnClickListener {
            dismissPermissionDialogs()
            if (!hasPermissions()) {
                // A true rationale result means the user denied before, so an explanation is shown
                // before asking again; otherwise the system prompt is requested directly.
                if (shouldShowRequestPermissionRationale()) {
                    showPermissionRationale()
                } else {
                    requestPermissions()
                }
            } else {
                // Only permissions are checked here, because updateUI already disables the button
                // when the device is disconnected or the battery is low.
                mListener?.onUpdateFirmware()
            }
        }

        // The version text is read once, when the view is built, and is not refreshed by the
        // flows.
        updateFirmwareVersion()

        return publicView
    }

    /**
     * Re-checks everything rather than trusting grantResults, and proceeds only if the device is
     * connected, the battery is not low, permissions are held, and location and Bluetooth are both
     * on. If permissions are granted but one of the other conditions fails, nothing is shown here
     * and the updateUI dialogs cover that case.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val hasPermissions = hasPermissions()

        if (mDfuInfoViewModel.isConnected() && !mDfuInfoViewModel.isLowBattery() && hasPermissions) {
            if (BluetoothScanUtils.isLocationEnabled(requireContext())
                && BluetoothScanUtils.isBluetoothEnabled(requireContext())
            ) {
                mListener?.onUpdateFirmware()
                return
            }
        }

        if (!hasPermissions) {
            if (shouldShowRequestPermissionRationale()) {
                showPermissionRationale()
            } else {
                // Permissions are still missing and no rationale is offered, which after a denial
                // means the system will not prompt again, so the user is offered the settings
                // route instead.
                showPermissionDenied()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Checked on every start, before connecting, so returning to the screen after an update
        // has finished closes it.
        if (!dfuNeedsUpdate()) {
            requireActivity().finish()
            return
        }

        mDfuInfoViewModel.connectIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        // Prevents a queued snackbar dismissal from running after the fragment is stopped.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The four collectors run in parallel and are cancelled on stop and restarted on
            // start; collectLatest drops the handling of an older value when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mDfuInfoViewModel.connectionStateFlow.collectLatest {
                        onStateUpdated(it)
                    }
                }
                launch {
                    mDfuInfoViewModel.batteryFlow.collectLatest {
                        updateUI()
                    }
                }
                launch {
                    mDfuInfoViewModel.bluetoothFlow.collectLatest {
                        // Bluetooth coming back on triggers a reconnect; every other Bluetooth
                        // state only refreshes the UI.
                        if (it == BluetoothAdapter.STATE_ON) {
                            mDfuInfoViewModel.connectIfNeeded()
                        }
                        updateUI()
                    }
                }
                launch {
                    mDfuInfoViewModel.locationFlow.collectLatest {
                        updateUI()
                    }
                }
            }
        }

        val prefs = BleBondPrefs(requireContext())
        val deviceType = prefs.solveRaDeviceType
        // The "what's new" title and description are shown only when the stored device type equals
        // SolveRaGeneration.BT4, and are removed from the layout otherwise.
        val isOm = deviceType == SolveRaGeneration.BT4
        val omVisibility = if (isOm) View.VISIBLE else View.GONE

        val whatNewTextView = view.requireViewById<TextView>(ViewIds.text_what_new_title)
        val whatNewDescription = view.requireViewById<TextView>(ViewIds.text_what_new_description)
        whatNewTextView.visibility = omVisibility
        whatNewDescription.visibility = omVisibility
    }

    private fun updateSnackbar() {
    }

    @SuppressLint("MissingPermission")
    private fun updateBleStateSnackbar(snackbar: Snackbar) {
    }

    /**
     * OOBE and CONNECTED only refresh the UI, DISCONNECTED first asks for a reconnect, and any
     * other state, including null, is just logged.
     */
    fun onStateUpdated(state: ConnectionState?) {
        when (state) {
            ConnectionState.OOBE,
            ConnectionState.CONNECTED -> updateUI()

            ConnectionState.DISCONNECTED -> {
                mDfuInfoViewModel.connectIfNeeded()
                updateUI()
            }
            else -> Timber.w("State:$state not handled.")
        }
    }

    /**
     * Show the permission request rationale.
     */
    private fun showPermissionRationale() {
        // The text follows the same API-level split as requestPermissions, so it explains exactly
        // the permissions that will be asked for.
        val message: Int =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                StringResources.permission_request_message_bluetooth_dfu
            } else {
                StringResources.permission_request_message_access_location_dfu
            }

        // The positive button dismisses the dialog and asks again, and the negative button closes
        // the whole activity.
        if (mPermissionRationaleDialog == null) {
            mPermissionRationaleDialog = PermissionDialogs.createRequestPermissionRationaleDialog(
                requireContext(),
                message,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    requestPermissions()
                },
                DialogInterface.OnClickListener { _, _ -> requireActivity().finish() }
            )
        }

        if (!mPermissionRationaleDialog!!.isShowing)
            mPermissionRationaleDialog!!.show()
    }

    /**
     * Show the permission denied dialog.
     */
    private fun showPermissionDenied() {
        val message: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            StringResources.permission_disabled_message_bluetooth
        } else {
            StringResources.permission_disabled_message_access_location
        }

        if (mPermissionDeniedDialog == null) {
            // The positive button sends the user to the permission settings through
            // PermissionDialogs, and the negative button finishes the activity.
            mPermissionDeniedDialog = PermissionDialogs.createPermissionDeniedDialog(
                requireContext(), message,
                DialogInterface.OnClickListener { _, _ ->
                    PermissionDialogs.requestPermissionSettings(requireActivity())
                },
                DialogInterface.OnClickListener { _, _ -> requireActivity().finish() }
            )
        }

        if (!mPermissionDeniedDialog!!.isShowing)
            mPermissionDeniedDialog!!.show()
    }

    /**
     * Both permissions of the current API level are requested together, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun requestPermissions() {
        val arrayList = arrayListOf<String>()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayList.add(Manifest.permission.BLUETOOTH_CONNECT)
            arrayList.add(Manifest.permission.BLUETOOTH_SCAN)
        } else {
            arrayList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            arrayList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        requestPermissions(
            arrayList.toTypedArray(),
            REQUEST_CODE_PERMISSIONS
        )
    }

    private fun hasPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            BluetoothScanUtils.hasLocationPermissions(requireContext())
        } else {
            // Each permission counts as held when its check is anything other than
            // PERMISSION_DENIED, and both must pass.
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_DENIED
        }
    }

    private fun shouldShowRequestPermissionRationale(): Boolean {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Returns true if either permission of the pair warrants a rationale.
            shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)
                    || shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)
        } else {
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun dismissPermissionDialogs() {
        mPermissionRationaleDialog?.dismiss()
        mPermissionDeniedDialog?.dismiss()
    }

    private fun updateUI() {
        // For example, a device that is connected but low on battery leaves the button disabled
        // while updateBatteryDialog shows its warning.
        mButtonUpdate.isEnabled = mDfuInfoViewModel.isConnected() && !mDfuInfoViewModel.isLowBattery()
        updateLocationEnableDialog()
        updateBatteryDialog()
        updateSnackbar()
    }

    private fun updateLocationEnableDialog() {
        // Location services matter only below Android 12; on later versions this method always
        // falls through to the dismiss.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (!BluetoothScanUtils.isLocationEnabled(requireContext())) {
                if (mEnableLocationDialog == null) {
                    mEnableLocationDialog = PermissionDialogs.createEnableLocationDialog(
                        requireContext(),
                        StringResources.permission_request_message_access_location_dfu,
                        DialogInterface.OnClickListener { _, _ ->
                            startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                        },
                        DialogInterface.OnClickListener { _, _ -> requireActivity().finish() })
                }
                if (!mEnableLocationDialog!!.isShowing) {
                    mEnableLocationDialog!!.show()
                }
                // Returning here keeps the dialog open; the dismiss below runs only once location
                // is on or the API level is S or higher.
                return
            }
        }
        mEnableLocationDialog?.dismiss()
    }

    private fun updateBatteryDialog() {
        // The battery warning is shown only while the device is connected; when disconnected it is
        // dismissed even if the last battery value was low.
        if (mDfuInfoViewModel.isLowBattery() && mDfuInfoViewModel.isConnected()) {
            if (mBatteryDialog == null) {
                val builder = AlertDialog.Builder(requireActivity())
                builder.setMessage(StringResources.dfu_update_low_battery)
                builder.setPositiveButton(android.R.string.ok) { _, _ -> requireActivity().finish() }
                val alertDialog = builder.create()
                mBatteryDialog = alertDialog
                val window = alertDialog.window
                window!!.attributes.windowAnimations = StyleResources.Widget_Bond_AlertDialogAnimation
                // Touching outside does not close the dialog, and any other cancel, such as back,
                // finishes the activity just like the OK button.
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.setOnCancelListener { requireActivity().finish() }
            }
            if (!mBatteryDialog!!.isShowing) {
                mBatteryDialog!!.show()
            }
        } else {
            mBatteryDialog?.dismiss()
        }
    }

    private fun dfuNeedsUpdate(): Boolean {
        return mDfuInfoViewModel.needsDfuUpdate()
    }

    private fun updateFirmwareVersion() {
        val result = BleBondClient.getFirmwareVersionString(requireContext())
        // A null version shows the "unknown" string, while a present one is formatted into the
        // current-version text, for example "1.2.3" is passed as the format argument.
        if (result == null) {
            mCurrentVersionText.text = getString(StringResources.unknown)
        }
        Timber.d(" Firmware version = [$result]")
        if (result != null) {
            mCurrentVersionText.text = getString(StringResources.dfu_update_current_version, result)
        }
    }

    /**
     * Passing null detaches the host, after which clicks and permission results no longer start an
     * update.
     */
    fun setListener(listener: DfuUpdateListener?) {
        mListener = listener
    }

    companion object {
        private const val BLE_SNACKBAR_TAG = "BLE_SNACKBAR_TAG"
        private const val DISCONNECTED_SNACKBAR_TAG = "DISCONNECTED_SNACKBAR_TAG"

        /**
         * Passed with the permission request so that its result can be told apart.
         */
        private const val REQUEST_CODE_PERMISSIONS = 2

        /**
         * Exposed as a static Java field holding the class's simple name.
         */
        @JvmField
        val TAG: String = com.quabenor.solvera.bondtouchcommon.dfu.PrepareDfuUpdateFragment::class.java.simpleName
    }
}
