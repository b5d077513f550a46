/*
 * One adapter class implements many unrelated callback interfaces, and each method casts the
 * stored target to the type it expects, then delegates to a static helper or a field. Only
 * onToggled reads kind; every other method ignores it. An instance is therefore useful only for
 * the interface its target matches, and calling any other method throws ClassCastException.
 * ValueSubscriber creates one with kind 0 to receive provider results.
 */
package app.tasks2;

import insets.WindowInsetsCompat;
import insets.WindowInsetsListener;

import providers.Provider;
import providers.Result;

import callbacks.ComponentContainer;
import callbacks.ComponentFactory;
import callbacks.ComponentRegistry;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.gson.JsonIOException;
import com.quabenor.solvera.fragments.ChatFragment;
import com.quabenor.heart.ui.dashboard.HeartMainActivity;
import com.quabenor.heart.ui.heartbeat.HeartbeatDetailFragment;
import com.quabenor.heart.ui.settings.HeartSettingsUserFragment;

import results.ValueCallback;

import actions.Action;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.BleManagerHandler;

import constructors.ObjectConstructor;

import snapshots.Snapshot;

public final class CallbackAdapter implements Provider.Listener, Continuation, ComponentFactory, ValueCallback, WindowInsetsListener, Action, BleManagerHandler.e_2, ObjectConstructor {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Stores the latest snapshot atomically in the ValueSubscriber target, replacing any earlier
     * one.
     */
    @Override
    public void onResult(Result result) {
        ((ValueSubscriber) target).value.set((Snapshot) result.get());
    }

    @Override
    public void onToggled(Object arg) {
        // Kind 3 routes the permission result to ChatFragment, kind 5 to HeartbeatDetailFragment,
        // and every other kind, including 0, to HeartSettingsUserFragment.
        switch (kind) {
            case 3:
                ChatFragment.onCameraPermissionResult((ChatFragment) target, (Boolean) arg);
                break;
            case 5:
                HeartbeatDetailFragment.onCameraPermissionResult((HeartbeatDetailFragment) target, (Boolean) arg);
                break;
            default:
                HeartSettingsUserFragment.onCameraPermissionResult((HeartSettingsUserFragment) target, (Boolean) arg);
                break;
        }
    }

    @Override
    public WindowInsetsCompat onWindowInsets(View arg0, WindowInsetsCompat arg1) {
        return HeartMainActivity.applyWindowInsets((HeartMainActivity) target, arg0, arg1);
    }

    @Override
    public Object getComponents(ComponentRegistry arg) {
        return FirebaseMessagingRegistrar.a((ComponentContainer) target, arg);
    }

    /**
     * Builds an empty EnumSet for a Gson type such as EnumSet<Color>; the first type argument,
     * Color, becomes the element class.
     */
    @Override
    public Object construct() {
        Type type = (Type) target;
        // A raw EnumSet has no type arguments, and a wildcard or type-variable argument is not a
        // Class, so both are rejected with JsonIOException.
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        return EnumSet.noneOf((Class) elementType);
    }

    @Override
    public void onRequestStarted(BluetoothDevice device) {
        no.nordicsemi.android.ble.b_2.b((no.nordicsemi.android.ble.b_2) target, device);
    }

    @Override
    public void run() {
        BleManagerHandler.u1((BluetoothDevice) target);
    }

    @Override
    public Object then(Task task) {
        // Hands the Callable target and the finished task to CrashlyticsWorker.c.
        return CrashlyticsWorker.c((Callable) target, task);
    }
}
