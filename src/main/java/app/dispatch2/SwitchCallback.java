/*
 * Lets one object serve many callback interfaces. Each interface method casts target to the type
 * it needs and forwards the call to it. Only onValue and attach also branch on kind. The other
 * methods never read kind. The creator must pair kind and target so that every cast holds,
 * otherwise the call ends in ClassCastException.
 */
package app.dispatch2;

import android.os.Bundle;
import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;

import camera2.CameraControls;
import camera2.CapturePipeline;
import camera2.FlashUiAppliedListener;
import camera2.PrecaptureControl;
import app.concurrent.CallbackFuture;
import dates.LocalDate;
import app.delegates.StringFormatKt;
import app.heartrate.CameraFrameAnalyzer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.gson.JsonIOException;
import com.quabenor.solvera.KickoffActivity;
import com.quabenor.solvera.fragments.TouchMeaningLibraryFragment;
import com.quabenor.heart.ui.library.HeartbeatsFragment;
import com.quabenor.heart.ui.recording.RecordingMemoryHeartbeatFragment;

import futures.ListenableFutureUtil;
import futureutils.FutureTransform;
import futureutils.PrecaptureRunnable;
import futureutils.TimeoutResolver;
import reflection.ObjectFactory;
import results.ValueCallback;
import results.ValueEvent;
import serial.SerialExecutor;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

// Shared callback for several interfaces; kind selects which target call is made.
public final class SwitchCallback implements PartnerMenuItem.Analyzer, ListenableFutureUtil.Resolver, AnalyticsEventLogger, com.google.firebase.storage.w_2.a_2,
        ValueCallback, com.google.android.material.tabs.c_2.b_2, ObjectFactory, FutureTransform {
    /**
     * Read only by onValue and attach. Values 4 and 5 pick onValue targets, and 1, 9 and 10 pick
     * attach targets. Any other value takes the default branch of whichever switch is running.
     */
    public final int kind;
    public final Object target;

    public SwitchCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void analyze(androidx.camera.core.d_2 image) {
        ((CameraFrameAnalyzer) this.target).analyze(image);
    }

    @Override
    public CallbackFuture apply(Object obj) {
        CapturePipeline.TimedTask task = (CapturePipeline.TimedTask) this.target;
        long timeoutNanos = CapturePipeline.TimedTask.TIMEOUT_NANOS;
        ScheduledExecutorService scheduler = task.scheduler;
        CameraControls cameraControls = task.control;
        StringFormatKt check = new StringFormatKt(14);
        // TimeUnit conversion truncates toward zero. For example, 1,500,000 ns becomes 1 ms, and
        // anything under 1,000,000 ns becomes 0.
        long toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
        CapturePipeline.ResultListener listener = new CapturePipeline.ResultListener(check);
        cameraControls.addResultListener(listener);
        // Unregisters the listener once its future is done.
        TaskRunner remover = new TaskRunner(7, cameraControls, listener);
        SerialExecutor executor = cameraControls.executor;
        ListenableFutureUtil.ResultFuture future = listener.future;
        // Removal runs on the controls' serial executor as TaskRunner kind 7, which deletes this
        // listener from callbackSet.listeners.
        future.delegate.addListener(remover, executor);
        return ListenableFutureUtil.getFuture(new TimeoutResolver(future, toMillis, scheduler));
    }

    @Override
    public void b(Object obj, Object state) {
        com.google.firebase.storage.s_2 task = (com.google.firebase.storage.s_2) this.target;
        OnCompleteListener onComplete = (OnCompleteListener) obj;
        com.google.firebase.storage.t_2.c.b(task);
        onComplete.onComplete(task);
    }

    @Override
    public void onValue(Object obj) {
        switch (kind) {
            case 4:
                KickoffActivity.onBirthdayDateSelected((KickoffActivity) target, (LocalDate) obj);
                return;
            case 5:
                TouchMeaningLibraryFragment.onEditResult((TouchMeaningLibraryFragment) target, (ValueEvent) obj);
                return;
            default:
                RecordingMemoryHeartbeatFragment.onCameraPermissionResult((RecordingMemoryHeartbeatFragment) target, (Boolean) obj);
                return;
        }
    }

    @Override
    public Object attach(ListenableFutureUtil.Completer completer) {
        switch (kind) {
            default:
                PrecaptureControl precaptureControl = (PrecaptureControl) this.target;
                precaptureControl.executor.execute(new PrecaptureRunnable(precaptureControl, completer));
                return "triggerAePrecapture";
            case 1:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                // Written while holding the surface's lock object a, which TaskRunner kind 2 also
                // holds when it reads the surface's closed flag and use count.
                synchronized (deferrableSurface.a) {
                    deferrableSurface.f = completer;
                }
                return "DeferrableSurface-close(" + deferrableSurface + ")";
            case 9:
                CameraControls cameraControls = (CameraControls) this.target;
                // The completer is finished later by TaskRunner kind 6, which chains it to the
                // result of the session-config update.
                cameraControls.executor.execute(new TaskRunner(6, cameraControls, completer));
                return "updateSessionConfigAsync";
            case 10:
                AtomicReference atomicReference = (AtomicReference) this.target;
                // Only stores the completer, wrapped in a listener, in the shared reference.
                // Nothing here completes it.
                atomicReference.set(new FlashUiAppliedListener(completer));
                return "OnScreenFlashUiApplied";
        }
    }

    @Override
    public Size getDefaultTargetResolution() {
        // No default resolution is offered, so callers always receive null.
        return null;
    }

    @Override
    public void h(TabLayout.g_2 tab, int position) {
        HeartbeatsFragment.configureTab((HeartbeatsFragment) this.target, tab, position);
    }

    @Override
    public Object create() {
        // Always throws, using target as the message, so this factory never yields an instance.
        throw new JsonIOException((String) this.target);
    }

    @Override
    public void logEvent(String str, Bundle bundle) {
        // Forwards the event name and bundle unchanged to the analytics proxy held in target.
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.target, str, bundle);
    }
}
