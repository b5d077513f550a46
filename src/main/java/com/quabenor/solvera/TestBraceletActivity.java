package com.quabenor.solvera;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import com.quabenor.solvera.b_2.c_2;
import com.quabenor.solvera.bluetooth.BleBondService;
import com.quabenor.solvera.fragments.bd;
import com.quabenor.solvera.fragments.bf;
import com.quabenor.solvera.fragments.bh;
import com.quabenor.solvera.fragments.bj;
import timber.log.Timber;

/**
 * Walks the user through the bracelet test steps, keeping the BLE service in test mode while
 * bound.
 */
public class TestBraceletActivity extends dagger.android.support.DaggerAppCompatActivity implements bd.a_2 {

    private static final String TAG = TestBraceletActivity.class.getSimpleName();

    private BleBondService mBleService;
    private boolean mBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_bracelet);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.toolbar_title_test_bracelet));

        // The first step starts only on fresh creation; after recreation the restored fragment
        // stays.
        if (savedInstanceState == null) {
            onTestStepCompleted(c_2.RECEIVE_TOUCH_START);
        }

        Intent i = new Intent(this, BleBondService.class);
        // Started as well as bound, so the service keeps running after this activity unbinds.
        startService(i);
        // mBound holds the bindService result before the connection arrives, so mBleService may
        // still be null in onDestroy.
        mBound = bindService(i, mConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            BleBondService.a_2 binder = (BleBondService.a_2) service;
            mBleService = binder.getService();
            mBound = true;
            // Test mode is enabled only once connected. A destroy before the connection leaves it
            // never enabled.
            mBleService.setTestModeEnabled();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
            mBleService = null;
        }
    };

    @Override
    public void onTestStepCompleted(c_2 step) {
        // The *_FINISH steps do nothing; the matching *_START shows the next fragment. FINISH
        // closes the activity and any other step throws.
        switch (step) {
            case WAKE_UP_START:
                createWakeUpFragment();
                break;
            case WAKE_UP_FINISH:
                break;
            case RECEIVE_TOUCH_START:
                createReceiveTouchFragment();
                break;
            case RECEIVE_TOUCH_FINISH:
                break;
            case SEND_TOUCH_START:
                createSendTouchFragment();
                break;
            case SEND_TOUCH_FINISHED:
                break;
            case FINISH:
                finish();
                break;
            default:
                throw new IllegalArgumentException("Invalid 'Test my bracelet' step: " + step);
        }
    }

    /**
     * Each step replaces the previous fragment without a back stack entry, so back does not
     * revisit earlier steps.
     */
    private void createWakeUpFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment_test_bracelet, new bj(), bj.TAG)
                .commit();
    }

    private void createReceiveTouchFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment_test_bracelet, new bf(), bf.TAG)
                .commit();
    }

    private void createSendTouchFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment_test_bracelet, new bh(), bh.TAG)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Test mode is disabled before unbinding. unbindService is called only when binding
        // succeeded, because unbinding an unregistered connection throws.
        if (mBound) {
            if (mBleService != null) {
                mBleService.setTestModeDisabled();
            } else {
                Timber.e("onDestroy: BLE Service is null!");
            }
            unbindService(mConnection);
            mBound = false;
        }
    }
}
