/*
 * A Runnable that forwards one deferred call, chosen by kind, to a transformation-info listener, a
 * fragment transition operation, Crashlytics core, a recording fragment, or a session callback,
 * casting p1 and p2 to match. Any kind above 3 reports a failed capture session configuration.
 */
package app.dispatch2

import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.quabenor.solvera.heartcommon.ui.recording.RecordingProgressFragment
import compat.SessionCompat
import futures.PendingResult

class DispatchRunnable(@JvmField val kind: Int, @JvmField val p1: Any?, @JvmField val p2: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (p1 as SurfaceRequest.InfoListener).onStatus(p2 as SurfaceRequest.TransformationInfo)
            1 -> {
                val operation = p1 as androidx.fragment.app.Q_2.c_2
                val job = p2 as androidx.fragment.app.d_2.g_2
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
                operation.c(job)
            }
            2 -> CrashlyticsCore.h(p1 as CrashlyticsCore, p2 as Map<*, *>)
            // Passes the pending result to the fragment's static handler, with the fragment given
            // explicitly as the first argument.
            3 -> RecordingProgressFragment.handleFutureResult(p1 as RecordingProgressFragment, p2 as PendingResult)
            else -> {
                val session = p1 as SessionCompat.StateCallbackWrapper
                val cameraCaptureSession = p2 as CameraCaptureSession
                session.callback.onConfigureFailed(cameraCaptureSession)
            }
        }
    }
}
