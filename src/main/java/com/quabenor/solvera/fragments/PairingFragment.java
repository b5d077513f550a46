/*
 * Runs the Bluetooth LE pairing screen: it scans with mBleScanner, lists results in mAdapter, and
 * when a device is chosen it asks the bound BleBondService to connect to it. The service answers
 * through broadcasts, which the receiver routes to onStateUpdated, onConnectionError or one of the
 * two update screens. Every screen change goes through updateUi, which records mStatus; startScan,
 * stop and the options menu read that field, so a PAIRED screen is not undone. The service is
 * started and bound in onStart and unbound in onStop. A device picked before binding finishes
 * waits in mDeviceToConnect until onServiceConnected.
 */
package com.quabenor.solvera.fragments;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quabenor.solvera.DfuActivity;
import com.quabenor.solvera.R;
import com.quabenor.solvera.UpdateAppActivity;
import com.quabenor.solvera.bluetooth.BleBondService;
import com.quabenor.solvera.components.PairingGraphicsView;

import java.util.ArrayList;

public class PairingFragment extends a.a.a.f implements com.quabenor.solvera.a.a_2.a_3,
        com.quabenor.solvera.bluetooth.d_2.a_2 {

    public static final String TAG = "PairingFragment";

    private com.quabenor.solvera.a.a_2 mAdapter;

    private com.quabenor.solvera.bluetooth.d_2 mBleScanner;

    private BleBondService mBleService;
    /**
     * True after bindService reports success or onServiceConnected runs, and false after onStop
     * unbinds or the service disconnects; onStop unbinds only while it is true.
     */
    private boolean mBound = false;

    private TextView mTextDescription;
    private TextView mTextCallToAction;

    private ProgressBar mProgressBarConnecting;
    private View mLayoutScanResultsHeader;

    private PairingGraphicsView mGraphicsView;

    private View mLayoutScanning;
    private ProgressBar mProgressBarScanning;

    private View mButtonScanRetry;
    private View mNoResults;
    private RecyclerView mRecyclerView;
    private Button mButtonAllSet;

    /**
     * Last status passed to updateUi; it stays null until onCreateView runs updateUi(RESET).
     */
    private Status mStatus;
    /**
     * Holds a device chosen while mBleService was still null; onServiceConnected connects to it
     * once and then clears it.
     */
    private BluetoothDevice mDeviceToConnect;
    /**
     * Becomes true once a firmware update is launched, and makes onStop keep the connection
     * instead of disconnecting it.
     */
    private boolean mDfuNeeded;
    /**
     * Built in onCreate but used only when the receiver is registered in onServiceConnected.
     */
    private IntentFilter mFilter;

    com.quabenor.solvera.c.n mMixpanelHelper;

    /**
     * Registered in onServiceConnected and unregistered in onStop, so it only hears the service
     * while the fragment is bound and started.
     */
    private BroadcastReceiver mServiceBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            switch (action) {
                case "com.quabenor.solvera.ACTION_BLE_CONNECTION_STATE_CHANGED":
                    // A missing state extra falls back to STATE_DISCONNECTED, which onStateUpdated
                    // ignores.
                    int state = intent.getIntExtra("com.quabenor.solvera.EXTRA_BLE_CONNECTION_STATE", BluetoothProfile.STATE_DISCONNECTED);
                    onStateUpdated(state);
                    break;

                case "com.quabenor.solvera.ACTION_NEEDS_UPDATE":
                    BluetoothDevice device = intent.getParcelableExtra("com.quabenor.solvera.EXTRA_BLE_DEVICE");
                    // A missing status extra gives -1; only 1 (firmware update with this device)
                    // and 2 (app update) act, and any other value is ignored.
                    int updateStatus = intent.getIntExtra("com.quabenor.solvera.EXTRA_UPDATE_STATUS", -1);
                    if (updateStatus == 1) {
                        startFirmwareUpdate(device);
                    } else if (updateStatus == 2) {
                        startAppUpdateNeeded();
                    }
                    break;

                case "com.quabenor.solvera.ACTION_BLE_CONNECTION_FAILURE":
                    onConnectionError();
                    break;

                default:
                    e.a.a_2.d("Received unknown action:" + action);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the cancel item appears.
        setHasOptionsMenu(true);
        // Both get this fragment, which implements their callback interfaces, so scan results and
        // device choices come back into the methods below.
        mBleScanner = new com.quabenor.solvera.bluetooth.d_2(this);
        mAdapter = new com.quabenor.solvera.a.a_2(getActivity(), this);

        // Lists exactly the three actions the receiver's switch handles; an action added here
        // needs a matching case there.
        mFilter = new IntentFilter();
        mFilter.addAction("com.quabenor.solvera.ACTION_BLE_CONNECTION_STATE_CHANGED");
        mFilter.addAction("com.quabenor.solvera.ACTION_BLE_CONNECTION_FAILURE");
        mFilter.addAction("com.quabenor.solvera.ACTION_NEEDS_UPDATE");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pairing, container, false);

        mTextDescription = (TextView) view.findViewById(R.id.text_pairing_description);
        mTextCallToAction = (TextView) view.findViewById(R.id.text_pairing_call_to_action);
        mProgressBarConnecting = (ProgressBar) view.findViewById(R.id.progress_bar_connecting);
        mGraphicsView = (PairingGraphicsView) view.findViewById(R.id.graphics_view);
        mLayoutScanResultsHeader = view.findViewById(R.id.layout_scan_results_header);
        mLayoutScanning = view.findViewById(R.id.layout_scanning);
        mProgressBarScanning = (ProgressBar) view.findViewById(R.id.progress_bar_scanning);
        mButtonScanRetry = view.findViewById(R.id.button_scan_retry);
        mNoResults = view.findViewById(R.id.layout_no_results);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.ble_device_list);
        mButtonAllSet = (Button) view.findViewById(R.id.button_all_set);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.a(new com.quabenor.solvera.a.d_2(getActivity(), R.drawable.list_divider));

        // Both retry buttons go through startScan, which does nothing once the status is PAIRED.
        view.findViewById(R.id.button_scan_retry).setOnClickListener(v -> startScan());
        view.findViewById(R.id.button_scan_retry_no_results).setOnClickListener(v -> startScan());

        // This button is visible only in PAIRED; it records the bond event through the helper and
        // then closes the activity.
        mButtonAllSet.setOnClickListener(v -> {
            mMixpanelHelper.trackConnectToBond();
            getActivity().finish();

        });

        // Must come after the view lookups because updateUi touches every one of them; it also
        // sets mStatus before the menu first reads it.
        updateUi(Status.RESET);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_pairing, menu);
        MenuItem menuItem = menu.findItem(R.id.action_cancel);
        // Cancel is hidden once paired; updateUi invalidates the menu after every change, so this
        // check runs again for each status.
        menuItem.setVisible(mStatus != Status.PAIRED);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_cancel:

                // Before binding completes mBleService is null, and cancel then only closes the
                // activity.
                if (mBleService != null) {
                    e.a.a_2.b("Calling disconnect, cancel clicked.");
                    mBleService.disconnect();
                }

                getActivity().finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Bind to the BLE Service
        Intent serviceIntent = new Intent(getActivity(), BleBondService.class);
        // Starting the service as well as binding it means the unbind in onStop does not by itself
        // destroy it.
        getActivity().startService(serviceIntent);
        // bindService reports whether the bind request was accepted; onServiceConnected sets
        // mBound again when the binder actually arrives.
        mBound = getActivity().bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Scanning never runs while the fragment is stopped; it only restarts through startScan.
        mBleScanner.stopScan();

        // Unregister Broadcast listener
        try {
            // The receiver is registered only in onServiceConnected, so onStop may run before it
            // was ever registered; any exception from unregistering is swallowed.
            android.support.v4.content.f.a(getActivity()).a(mServiceBroadcastReceiver);
        } catch (Exception e) {
            // Failures while unregistering are ignored.
        }

        // Unbind from the service
        if (mBound) {

            // Only a pairing still in progress is dropped; a paired link, or one handed to the
            // firmware update, is kept.
            if (mBleService != null && !mBleService.isPaired() && !mDfuNeeded) {
                e.a.a_2.b("Calling disconnect, onStop().");
                mBleService.disconnect();
            }

            getActivity().unbindService(mConnection);
            mBound = false;
        }

        // Removes the keep-screen-on flag that SCANNING adds, even if the scan never finished.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            BleBondService.a_2 binder = (BleBondService.a_2) service;
            mBleService = binder.getService();
            mBound = true;

            // Registering only now means no service broadcast reaches this fragment before a
            // service reference exists.
            android.support.v4.content.f.a(getActivity()).a(mServiceBroadcastReceiver, mFilter);

            // When returning to an already paired service, the screen goes straight to PAIRED and
            // skips both the rescan and any pending device.
            if (mBleService.isPaired()) {
                e.a.a_2.d("Service was already paired...");
                mBleScanner.stopScan();
                updateUi(Status.PAIRED);
                return;
            }

            // A leftover connection or connection attempt is dropped and a fresh scan starts;
            // startScan then calls disconnect a second time.
            if (mBleService.getConnectionState() != BluetoothProfile.STATE_DISCONNECTED) {
                e.a.a_2.d("Service was not disconnected...");
                mBleService.disconnect();
                mBleScanner.stopScan();
                startScan();
            }

            // Finishes a selection made in onBleDeviceSelected while the service was unbound, and
            // clears it so it is not reused.
            if (mDeviceToConnect != null) {
                e.a.a_2.b("Invoking connect from pairing fragment, service connected");
                mBleService.connect(mDeviceToConnect);
                mDeviceToConnect = null;
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the reference makes the null checks elsewhere skip service calls until the
            // service binds again.
            mBleService = null;
            mBound = false;
        }

    };

    @Override
    public void onScanResultsUpdated(ArrayList<com.quabenor.solvera.bluetooth.j> scanResults) {
        e.a.a_2.b("onScanResultsUpdated() with size " + scanResults.size());
        mAdapter.update(scanResults);
        // The prompt depends on the adapter's count after the update; for example, 0 items keeps
        // call_to_action_1 and 3 items switch it to call_to_action_1_a.
        mTextCallToAction.setText(mAdapter.getItemCount() > 0 ? R.string.pairing_call_to_action_1_a : R.string.pairing_call_to_action_1);
    }

    @Override
    public void onScanSuccess() {
        // SCAN_SUCCESS then shows either the list with a retry button or the no-results layout,
        // based on the adapter's count.
        updateUi(Status.SCAN_SUCCESS);
    }

    @Override
    public void onScanFailure() {
        e.a.a_2.e("Scan failed.");
    }

    @Override
    public void onBleDeviceSelected(BluetoothDevice device) {
        // The connecting screen is shown first, so it appears even when the service is not bound
        // yet and the connect is deferred.
        updateUi(Status.CONNECTING);

        mBleScanner.stopScan();
        if (mBleService != null) {
            e.a.a_2.b("Invoking disconnect from pairing fragment, device selected.");
            // Disconnecting before connecting drops any earlier link or attempt, so only the
            // chosen device remains in play.
            mBleService.disconnect();

            e.a.a_2.b("Invoking connect from pairing fragment, device selected.");
            mBleService.connect(device);
        } else {
            mDeviceToConnect = device;
        }

    }

    public void startScan() {

        // Keeps retry buttons and connection errors from resetting a finished pairing.
        if (mStatus == Status.PAIRED) {
            return;
        }

        if (mBleService != null) {
            e.a.a_2.b("Calling disconnect, start scan.");
            mBleService.disconnect();
        }

        mBleScanner.startScan();
        updateUi(Status.SCANNING);
    }

    /**
     * Returns the screen to RESET and stops the scan; like startScan, it leaves a PAIRED screen
     * untouched and never drops a paired link.
     */
    public void stop() {

        if (mStatus == Status.PAIRED) {
            return;
        }

        mBleScanner.stopScan();
        if (mBleService != null && !mBleService.isPaired()) {
            e.a.a_2.b("Calling disconnect, stop called.");
            mBleService.disconnect();
        }
        updateUi(Status.RESET);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void onConnectionError() {
        // Errors are ignored with no service or after pairing; otherwise startScan disconnects and
        // scans again.
        if (mBleService == null || mBleService.isPaired()) {
            return;
        }

        startScan();
    }

    private void startFirmwareUpdate(BluetoothDevice device) {
        e.a.a_2.b("Start firmware update called.");
        mDfuNeeded = true; // we do not want to disconnect this time.

        Intent dfuIntent = new Intent(getActivity(), DfuActivity.class);
        dfuIntent.putExtra("com.quabenor.solvera.EXTRA_BLE_DEVICE", device);
        startActivity(dfuIntent);
        // finishAffinity also closes the activities beneath this one in the task, so going back
        // does not return to pairing.
        getActivity().finishAffinity();
    }

    private void startAppUpdateNeeded() {
        e.a.a_2.b("Start App update called.");

        Intent updateIntent = new Intent(getActivity(), UpdateAppActivity.class);
        startActivity(updateIntent);
        getActivity().finishAffinity();
    }

    private void onStateUpdated(int state) {

        // The three standard profile states change nothing here, because selection has already
        // shown CONNECTING; only the service's extra codes below update the screen.
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED:
            case BluetoothProfile.STATE_CONNECTING:
            case BluetoothProfile.STATE_CONNECTED:
                break;

            // Device is in out-of-box mode
            case 3:
                updateUi(Status.OOBE_MODE);
                break;

            // Device is linked
            case 4:
                updateUi(Status.PAIRED);
                break;

            // Connection timed out
            case -2:
                onConnectionError();
                break;

            default:
                e.a.a_2.d("State:" + state + " not handled.");
                break;
        }
    }

    private void updateUi(Status status) {
        e.a.a_2.b("updateUi() called with: status = [" + status + "]");
        // mStatus is stored before the views change, so the menu rebuild at the end reads the new
        // status.
        mStatus = status;

        // Each case sets only the views it names; SCAN_SUCCESS, CONNECTING and OOBE_MODE leave all
        // other views as the previous status left them.
        switch (status) {
            case RESET:
                mAdapter.clear();
                mTextDescription.setVisibility(View.VISIBLE);
                mTextDescription.setText(R.string.pairing_description_1);
                mTextCallToAction.setText(R.string.pairing_call_to_action_1);
                mTextCallToAction.setVisibility(View.VISIBLE);
                mProgressBarConnecting.setVisibility(View.GONE);
                mGraphicsView.onScanStarted();
                mLayoutScanning.setVisibility(View.GONE);
                mButtonScanRetry.setVisibility(View.GONE);
                mLayoutScanResultsHeader.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mNoResults.setVisibility(View.GONE);
                mButtonAllSet.setVisibility(View.GONE);
                break;

            case SCANNING:
                // Screen stays on while scanning; PAIRED, stop and onStop clear the flag.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                mAdapter.clear();
                mTextDescription.setVisibility(View.VISIBLE);
                mTextDescription.setText(R.string.pairing_description_1);
                mTextCallToAction.setText(R.string.pairing_call_to_action_1);
                mTextCallToAction.setVisibility(View.VISIBLE);
                mProgressBarConnecting.setVisibility(View.GONE);
                mGraphicsView.onScanStarted();
                mLayoutScanning.setVisibility(View.VISIBLE);
                mButtonScanRetry.setVisibility(View.GONE);
                mLayoutScanResultsHeader.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mNoResults.setVisibility(View.GONE);
                mButtonAllSet.setVisibility(View.GONE);

                // This makes sure the delay only happens the first time.
                if (mProgressBarScanning.getVisibility() != View.VISIBLE) {
                    // The first SCANNING shows the spinner after 1200 ms; nothing hides it again,
                    // so later scans find it VISIBLE and post no delay.
                    mProgressBarScanning.postDelayed(() ->  mProgressBarScanning.setVisibility(View.VISIBLE), 1200);
                }
                break;

            case SCAN_SUCCESS:
                // This means there were some results.
                if (mAdapter.getItemCount() > 0) {
                    mLayoutScanning.setVisibility(View.GONE);
                    // The retry button lets the user scan again without leaving the list view.
                    mButtonScanRetry.setVisibility(View.VISIBLE);
                    mTextCallToAction.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the prompt and header in the layout while hidden, and the
                    // no-results layout has its own retry button.
                    mTextCallToAction.setVisibility(View.INVISIBLE);
                    mLayoutScanResultsHeader.setVisibility(View.INVISIBLE);
                    mNoResults.setVisibility(View.VISIBLE);
                }
                break;

            case CONNECTING:
                // The list and header are left visible, so the chosen device stays on screen
                // during the handshake.
                mGraphicsView.onHandhshakeStarted();
                mTextCallToAction.setText(R.string.pairing_call_to_action_3);
                mTextCallToAction.setVisibility(View.VISIBLE);
                mProgressBarConnecting.setVisibility(View.VISIBLE);
                mLayoutScanning.setVisibility(View.GONE);
                mButtonScanRetry.setVisibility(View.VISIBLE);
                break;

            case OOBE_MODE:
                // Both the adapter and the graphics are told that the handshake succeeded, and the
                // text moves on to the second step.
                mAdapter.onHandshakeSuccess();
                mGraphicsView.onHandshakeSuccess();
                mTextDescription.setVisibility(View.VISIBLE);
                mTextDescription.setText(R.string.pairing_description_2);
                mTextCallToAction.setText(R.string.pairing_call_to_action_2);
                mTextCallToAction.setVisibility(View.VISIBLE);
                mProgressBarConnecting.setVisibility(View.GONE);
                break;

            case PAIRED:
                // The device list is removed and the all-set button becomes the way out; cancel
                // disappears after the menu is rebuilt below.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                mTextDescription.setVisibility(View.INVISIBLE);
                mTextCallToAction.setText(R.string.pairing_description_3);
                mTextCallToAction.setVisibility(View.VISIBLE);
                mProgressBarConnecting.setVisibility(View.GONE);
                mGraphicsView.onConnectionSuccess();
                mLayoutScanResultsHeader.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mNoResults.setVisibility(View.GONE);
                mButtonAllSet.setVisibility(View.VISIBLE);
                break;

        }

        // Rebuilds the menu so onCreateOptionsMenu shows or hides cancel for the new mStatus.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Statuses that updateUi can show; only PAIRED is checked elsewhere, by the menu, startScan
     * and stop.
     */
    private enum Status {
        RESET,
        SCANNING,
        SCAN_SUCCESS,
        CONNECTING,
        OOBE_MODE,
        PAIRED
    }

}
