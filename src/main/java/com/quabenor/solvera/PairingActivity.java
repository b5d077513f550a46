package com.quabenor.solvera;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.quabenor.solvera.bluetooth.BleBondService;
import com.quabenor.solvera.bluetooth.k;
import com.quabenor.solvera.c.p;
import com.quabenor.solvera.fragments.PairingFragment;

public class PairingActivity extends a.a.a.b_2 {

    private p mPermissionsHelper;

    /**
     * Reacts only to a change into OFF or TURNING_OFF from some other state. ON→TURNING_OFF fires,
     * but the following TURNING_OFF→OFF does not, so one switch-off triggers once. Missing extras
     * default to STATE_OFF and never trigger.
     */
    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int currentState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.STATE_OFF);
            int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                    BluetoothAdapter.STATE_OFF);
            e.a.a_2.b("onReceive, action: " + BluetoothAdapter.ACTION_STATE_CHANGED + ", " +
                    "state changed to " + k.adapterStateToString(currentState));

            if ((currentState == BluetoothAdapter.STATE_OFF
                    || currentState == BluetoothAdapter.STATE_TURNING_OFF)
                    && previousState != BluetoothAdapter.STATE_TURNING_OFF
                    && previousState != BluetoothAdapter.STATE_OFF) {
                onBluetoothStateOff();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not end onCreate, so setup still runs and the activity closes after it
        // returns.
        if (!getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            e.a.a_2.e("Bluetooth LE not supported.");
            finish();
        }
        setContentView(R.layout.activity_pairing);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        android.support.v7.app.a_2 actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(false);
            actionBar.b(false);
            actionBar.a(false);
        }
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.toolbar_title_pairing));

        mPermissionsHelper = new p(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so state changes are seen only while
        // visible.
        registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // A failed unregister is logged and ignored so onStop always completes.
            unregisterReceiver(mBluetoothStateBroadcastReceiver);
        } catch (Exception ignored) {
            e.a.a_2.d("onStop: Error unregistering receiver");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Once paired there is nothing to scan for.
        if (BleBondService.isPaired(this)) {
            return;
        }

        // Scans only when permissions are already in place. onResume runs again when the activity
        // returns to the front, which retries the scan.
        if (mPermissionsHelper.checkPermissions()) {
            startScan();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mPermissionsHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startScan() {
        // With no pairing fragment in the layout, scanning is a no-op.
        PairingFragment pairingFragment = (PairingFragment) getSupportFragmentManager()
                .a(R.id.fragment_paring);
        if (pairingFragment != null) {
            pairingFragment.startScan();
        }
    }

    /**
     * Stops the current scan, then restarts it if permissions allow. Skipped entirely once paired.
     */
    private void onBluetoothStateOff() {
        if (BleBondService.isPaired(this)) {
            return;
        }
        PairingFragment pairingFragment = (PairingFragment) getSupportFragmentManager()
                .a(R.id.fragment_paring);
        if (pairingFragment != null) {
            pairingFragment.stop();
        }

        if (mPermissionsHelper.checkPermissions()) {
            startScan();
        }
    }
}
