/*
 * Runs one of eight tasks chosen by kind, casting target and argument to what that task needs. The
 * tasks are: finishing camera objects, releasing a pending capture, awaiting a surface's
 * termination, notifying work listeners, forwarding to Crashlytics, timing out a BLE request,
 * updating the camera session config, and removing a result listener. SwitchCallback creates kinds
 * 6 and 7 and passes them to executors. A target of the wrong type for the kind fails with
 * ClassCastException.
 */
package app.dispatch2;

import android.bluetooth.BluetoothDevice;

import androidx.camera.core.impl.DeferrableSurface;

import camera2.CameraControls;
import camera2.CapturePipeline;
import camera2.SessionUpdateResolver;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import executors.ExecutorProvider;
import futures.ListenableFutureUtil;
import futureutils.FutureChains;
import work.WorkCompletionListener;
import work.WorkProcessor;
import workmodel.WorkId;

import java.util.Iterator;

import no.nordicsemi.android.ble.l1_2;

// Shared runnable; kind selects the task run against target and argument.
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Reports workId as finished, with false, to each registered listener. The processor's lock is
     * held for the whole loop.
     */
    private final void notifyListeners() {
        WorkProcessor processor = (WorkProcessor) this.target;
        WorkId workId = (WorkId) this.argument;
        synchronized (processor.lock) {
            Iterator<WorkCompletionListener> it = processor.listeners.iterator();
            while (it.hasNext()) {
                it.next().onWorkFinished(workId, false);
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((androidx.camera.core.f_2) this.target).a();
                androidx.camera.core.f_2 next = (androidx.camera.core.f_2) this.argument;
                // Argument is optional; when it is null, only target is finished.
                if (next != null) {
                    next.a();
                    return;
                }
                return;
            case 1:
                CaptureUseCase.Tracker tracker = (CaptureUseCase.Tracker) this.target;
                PendingCapture capture = (PendingCapture) this.argument;
                tracker.release(capture);
                return;
            case 2:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                String stackTrace = (String) this.argument;
                try {
                    // Blocks until the surface's termination future e completes. Any failure is
                    // caught below instead of returning normally.
                    deferrableSurface.e.get();
                    // On normal termination, decrements the shared static counter n and passes the
                    // new value, together with m's current value, to e(...).
                    deferrableSurface.e(DeferrableSurface.n.decrementAndGet(), deferrableSurface.m.get(), "Surface terminated");
                    return;
                } catch (Exception ex) {
                    String message = "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace;
                    String tag = "DeferrableSurface";
                    // Logs the supplied stack-trace text. It then fails with the closed flag and
                    // use count, both read under the surface's lock.
                    EncounterSetFragmentType.logError(tag, message);
                    synchronized (deferrableSurface.a) {
                        String format = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{deferrableSurface, Boolean.valueOf(deferrableSurface.c), Integer.valueOf(deferrableSurface.b)});
                        throw new IllegalArgumentException(format, ex);
                    }
                }
            case 3:
                notifyListeners();
                return;
            case 4:
                CrashlyticsCore.d((CrashlyticsCore) this.target, (String) this.argument);
                return;
            case 5:
                l1_2 request = (l1_2) this.target;
                BluetoothDevice device = (BluetoothDevice) this.argument;
                // Clears field n first. The request's callback a then reports a timeout only while
                // flag l is false.
                request.n = null;
                if (!request.l) {
                    request.a.onRequestTimeout(device, request);
                }
                return;
            case 6:
                CameraControls cameraControls = (CameraControls) this.target;
                ListenableFutureUtil.Completer completer = (ListenableFutureUtil.Completer) this.argument;
                // The id from the update is handed to SessionUpdateResolver. That future's outcome
                // is propagated to the completer on a direct executor.
                long sessionUpdateId = cameraControls.updateSessionConfig();
                FutureChains.propagate(true, ListenableFutureUtil.getFuture(new SessionUpdateResolver(cameraControls, sessionUpdateId)), completer, ExecutorProvider.direct());
                return;
            default:
                ((CameraControls) this.target).callbackSet.listeners.remove((CapturePipeline.ResultListener) this.argument);
                return;
        }
    }
}
