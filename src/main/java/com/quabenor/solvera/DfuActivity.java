package com.quabenor.solvera;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.quabenor.solvera.bluetooth.BleBondService;
import com.quabenor.solvera.c.p;
import com.quabenor.solvera.fragments.t;
import com.quabenor.solvera.fragments.u;
import com.quabenor.solvera.fragments.v;

/**
 * Hosts the firmware update flow: a prompt fragment first, then the updating fragment replaces it
 * in the same container.
 */
public class DfuActivity extends a.a.a.b_2 implements u.a_2 {

    private static final String TAG = DfuActivity.class.getSimpleName();

    private p mPermissionsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfu_update);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        android.support.v7.app.a_2 actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(false);
            actionBar.b(false);
            actionBar.a(false);
        }

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.toolbar_title_dfu_update));

        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            u updateFragment;
            // An explicit device extra is passed to the fragment. Without it, the fragment is
            // created with no device.
            if (getIntent().hasExtra("com.quabenor.solvera.EXTRA_BLE_DEVICE")) {
                BluetoothDevice bluetoothDevice = getIntent().getParcelableExtra("com.quabenor.solvera.EXTRA_BLE_DEVICE");
                updateFragment = u.newInstance(bluetoothDevice);
            } else {
                updateFragment = new u();
            }

            getSupportFragmentManager().a()
                    .b(R.id.container_fragment_dfu_update, updateFragment, u.TAG)
                    .c();
        }

        mPermissionsHelper = new p(this);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the fragment in the container refuses it. With no fragment
        // present, back proceeds normally.
        t updateFragment = (t) getSupportFragmentManager().a(R.id.container_fragment_dfu_update);
        if (updateFragment == null || updateFragment.allowBackButton()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onUpdateFirmware() {
        String deviceAddress;
        // Same source order as onCreate: the device extra wins, otherwise the stored paired device
        // address is used.
        if (getIntent().hasExtra("com.quabenor.solvera.EXTRA_BLE_DEVICE")) {
            BluetoothDevice bluetoothDeviceExtra = getIntent().getParcelableExtra("com.quabenor.solvera.EXTRA_BLE_DEVICE");
            deviceAddress = bluetoothDeviceExtra.getAddress();
        } else {
            deviceAddress = BleBondService.getPairedDeviceAddress(this);
        }

        v updatingFirmwareFragment = v.newInstance(deviceAddress);

        // Replaces the prompt without a back stack entry, so back cannot return to it once
        // updating has begun.
        getSupportFragmentManager()
                .a()
                .b(R.id.container_fragment_dfu_update, updatingFirmwareFragment, v.TAG)
                .c();
    }

    @Override
    public void checkPermissions() {
        mPermissionsHelper.checkPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both result callbacks are forwarded to mPermissionsHelper, which also handles
        // checkPermissions.
        mPermissionsHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionsHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
