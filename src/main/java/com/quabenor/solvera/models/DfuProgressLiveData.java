/*
 * Turns DFU service callbacks into one observable Progress value for the UI. The anonymous
 * DfuProgressListener maps start, percent, completion, abort, error and disconnect callbacks to
 * posted Progress objects and only logs the rest. The listener is registered when an observing
 * owner reaches onCreate and unregistered at its onDestroy. Because observe() is what attaches
 * this object to that owner's lifecycle, no callbacks are received until observe has been called.
 * The stored value starts as NONE at 0 percent.
 */
package com.quabenor.solvera.models;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import android.content.Context;
import androidx.annotation.NonNull;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;
import timber.log.Timber;

public class DfuProgressLiveData extends MutableLiveData<DfuProgressLiveData.Progress> implements DefaultLifecycleObserver {

    private final Context mContext;

    public DfuProgressLiveData(Context context) {
        this.mContext = context;
        // setValue runs synchronously, so getValue is non-null from construction on. It must run
        // on the main thread, unlike the postValue calls in the listener.
        setValue(new Progress(Progress.NONE, 0));
    }

    /**
     * Every state change here goes through postValue, which may be called from any thread and
     * delivers the value on the main thread. Callbacks that only log leave the value unchanged.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Timber.d("onDeviceConnecting() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Timber.d("onDfuProcessStarting() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Timber.d("onDfuCompleted() called with: deviceAddress = [" + deviceAddress + "]");
            postValue(new Progress(Progress.DONE, 100));
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Timber.d("onEnablingDfuMode() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Timber.e("onError() called with: deviceAddress = [" + deviceAddress + "], error = [" + error + "], errorType = [" + errorType + "], message = [" + message + "]");
            // Errors and aborts (see onDfuAborted) both become ERROR at 0 percent. The error code,
            // type and message appear only in the log.
            postValue(new Progress(Progress.ERROR, 0));
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Timber.d("onFirmwareValidating() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Timber.d("onDfuProcessStarted() called with: deviceAddress = [" + deviceAddress + "]");
            postValue(new Progress(Progress.STARTED, 0));
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Timber.e("onDfuAborted() called with: deviceAddress = [" + deviceAddress + "]");
            postValue(new Progress(Progress.ERROR, 0));
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Timber.d("onProgressChanged() called with: deviceAddress = [" + deviceAddress + "], percent = [" + percent + "], speed = [" + speed + "], avgSpeed = [" + avgSpeed + "], currentPart = [" + currentPart + "], partsTotal = [" + partsTotal + "]");
            // Updates reuse STARTED, so observers can tell the start from an update only by the
            // percent: 0 at onDfuProcessStarted, then for example 37 here.
            postValue(new Progress(Progress.STARTED, percent));
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Timber.d("onDeviceConnected() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Timber.d("onDeviceDisconnected() called with: deviceAddress = [" + deviceAddress + "]");
            // A disconnect after DONE keeps DONE in place, so a finished update is not reported as
            // a drop. Any other state, including a null value, becomes DISCONNECTED at 0 percent.
            if (getValue() == null || getValue().status != Progress.DONE) {
                postValue(new Progress(Progress.DISCONNECTED, 0));
            }
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Timber.d("onDeviceDisconnecting() called with: deviceAddress = [" + deviceAddress + "]");
        }
    };

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Adding an observer to a lifecycle that is already created replays onCreate, so a late
        // observe call still registers the listener.
        DfuServiceListenerHelper.registerProgressListener(mContext, mDfuProgressListener);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DfuServiceListenerHelper.unregisterProgressListener(mContext, mDfuProgressListener);
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super Progress> observer) {
        super.observe(owner, observer);
        owner.getLifecycle().addObserver(this);
    }

    public static class Progress {
        public static final int NONE = 0;
        public static final int ERROR = -1;
        public static final int DONE = 1;
        public static final int STARTED = 2;
        public static final int DISCONNECTED = 3;

        public int status = NONE;
        /**
         * Percent is 0 for every state except STARTED updates, which carry the service's percent,
         * and DONE, which carries 100.
         */
        public int progressPercent = 0;

        Progress(int status, int progressPercent) {
            this.status = status;
            this.progressPercent = progressPercent;
        }
    }

}
