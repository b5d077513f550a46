/*
 * Scans over Bluetooth LE for devices whose names appear in the normal or DFU name lists, shows
 * any matches in a list, and routes a tapped device either to the firmware-update screen or to the
 * shared ConnectViewModel. The scanner and adapter are built once in onCreate and outlive the
 * view, while the binding exists only between onCreateView and onDestroyView. Scanning and the
 * keep-screen-on flag both begin in onStart and end in onStop, so a scan runs only while the
 * fragment is started.
 */
package com.quabenor.solvera.bondtouchcommon.connect

import app.devicelist.DeviceListAdapter
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondScanner
import com.quabenor.solvera.bondtouchble.bluetooth.BleDevice
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaConstants
import com.quabenor.solvera.bondtouchcommon.connect.viewmodels.ConnectViewModel
import com.quabenor.solvera.bondtouchcommon.dfu.DfuActivity
import app.ui.connect.FragmentConnectSearchingApi25Binding
import com.quabenor.solvera.R.color as ColorResources
import com.quabenor.solvera.R.drawable as DrawableResources
import com.quabenor.solvera.R.string as StringResources
import timber.log.Timber

class DeviceScanFragment : ConnectSearchingFragmentApi25Base(), BleBondScanner.ScanListener {

    /**
     * Throws if used outside the view's lifetime, so scanner callbacks that touch the UI depend on
     * the scan being stopped in onStop.
     */
    private val binding get() = _binding!!
    private val viewModel: ConnectViewModel by activityViewModels()

    private lateinit var bleScanner: BleBondScanner
    private lateinit var bondDevicesAdapter: DeviceListAdapter

    /**
     * The scan is stopped first so no later result replaces the list after a choice is made; names
     * in the DFU list go to firmware update, all others to the view model.
     */
    private fun onBleDeviceSelectedFromScan(bleDevice: BleDevice) {
        Timber.d("onBleDeviceSelected")
        bleScanner.stopScan()

        if (SolveRaConstants.solveRaDfuDeviceNames().contains(bleDevice.name)) {
            startFirmwareUpdate(bleDevice.device)
        } else {
            viewModel.onDeviceSelected(bleDevice.device)
        }
    }

    private fun startFirmwareUpdate(device: BluetoothDevice) {
        Timber.d("Start firmware update called.")
        startActivity(DfuActivity.getIntent(requireContext(), device))
        // Finishes this activity and those below it in the task, leaving only the DFU activity
        // running.
        requireActivity().finishAffinity()
    }

    private fun startScan() {
        binding.textTitle.setText(StringResources.connect_searching_main)
        // DFU names are added so devices already in update mode are found and can be picked.
        val namesToFind = SolveRaConstants.solveRaDeviceNames() + SolveRaConstants.solveRaDfuDeviceNames()
        bleScanner.startScan(null, deviceNames = namesToFind)

        // Resets the screen to its searching state each time a scan starts, because a previous
        // scan may have left the result list showing.
        binding.textSubTitle.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.pulsarImageView.setImageResource(DrawableResources.ic_ble)
    }

    private var _binding: FragmentConnectSearchingApi25Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationContext = requireContext().applicationContext
        // Built once per fragment rather than per view, so they survive view recreation; the
        // scanner gets the application context.
        bleScanner = BleBondScanner(applicationContext, this)
        bondDevicesAdapter = DeviceListAdapter { bleDevice -> onBleDeviceSelectedFromScan(bleDevice) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConnectSearchingApi25Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onScanFailure() {
        viewModel.onNoDevicesFound()
    }

    override fun onScanResultsUpdated(deviceList: ArrayList<BleDevice>) {
        Timber.d("onScanResultsUpdated() with size %s", deviceList.size)
        // A new copy is passed each time, so the adapter never holds the scanner's own ArrayList.
        bondDevicesAdapter.submitList(deviceList.toList())

        // The first update switches the screen from searching to found mode; later updates only
        // refresh the list.
        binding.textTitle.setText(StringResources.connect_searching_bracelet_found)
        binding.pulsarImageView.setImageResource(DrawableResources.ic_bond_module_v4)
        binding.textSubTitle.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun onScanSuccess() {
        // Reports no devices only if the scan ends with nothing listed; with one or more results,
        // the list stays for selection.
        if (bondDevicesAdapter.currentList.isEmpty()) {
            viewModel.onNoDevicesFound()
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is set here and cleared in onStop.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        startScan()
    }

    override fun onStop() {
        super.onStop()

        bleScanner.stopScan()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pulsarView.setColor(ContextCompat.getColor(requireContext(), ColorResources.rippleColorDark))
        binding.pulsarView.start()

        // The adapter comes from onCreate, so a recreated view shows the last submitted results.
        binding.recyclerView.adapter = bondDevicesAdapter
    }
}
