/*
 * A single Runnable that holds one of several unrelated deferred actions. The integer kind picks
 * the branch in run, and p1 and p2 are cast to whatever types that branch expects. Kinds 0 to 6
 * each have their own branch. Any other kind, including the 7 set by the secondary constructor,
 * releases a surface and then its texture. Kind and payloads must be paired correctly by the
 * caller, because a mismatch only shows up as a ClassCastException when run executes.
 */
package app.dispatch2

import android.bluetooth.BluetoothDevice
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import androidx.fragment.app.FragmentManager
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.google.firebase.messaging.FirebaseMessaging
import core.PendingCapture
import function.Consumer
import no.nordicsemi.android.ble.e1_2
import tasks.TaskFuture
import java.util.Objects

class ActionRunnable(@JvmField val kind: Int, @JvmField val p1: Any?, @JvmField val p2: Any?) : Runnable {

    // Releases the surface and then its texture; the texture is kept in p1, the surface in p2.
    constructor(surface: Surface, texture: SurfaceTexture) : this(7, texture, surface)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> (p1 as Consumer<Any?>).accept(SurfaceResult(3, p2 as Surface))
            // Runs the wrapped Runnable, then completes the callback's outer future with null, or
            // with the exception if one is thrown. Only Exception is caught, so an Error escapes
            // run without completing the future.
            1 -> {
                val r = p1 as Runnable
                val broker = (p2 as TaskFuture.Callback).`this$0`
                try {
                    r.run()
                    broker.set(null)
                } catch (e: Exception) {
                    broker.setException(e)
                }
            }
            2 -> {
                val v = p1 as PendingCapture
                val imageProxy = p2 as androidx.camera.core.d_2
                v.finish()
                Objects.requireNonNull(v)
                Objects.requireNonNull(imageProxy)
            }
            3 -> {
                val op = p1 as androidx.fragment.app.Q_2.c_2
                val signal = p2 as androidx.fragment.app.d_2.g_2
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $op has completed")
                }
                op.c(signal)
            }
            4 -> CrashlyticsCore.f(p1 as CrashlyticsCore, p2 as SettingsProvider)
            in 5..6 -> {
                val source = p1
                val completer = p2
                when (kind) {
                    5 -> {
                        val messaging = source as FirebaseMessaging
                        val tcs = completer as TaskCompletionSource<Any?>
                        try {
                            // Completes the task source with the result of messaging.a(), or with
                            // the exception it throws, so waiters see either outcome rather than
                            // hanging on a failed fetch.
                            tcs.setResult(messaging.a())
                        } catch (e: Exception) {
                            tcs.setException(e)
                        }
                    }
                    6 -> {
                        val testable = source as e1_2
                        val arg = completer as BluetoothDevice
                        val holder = testable.g
                        // The success callback is optional: a null g skips the call. Any Throwable
                        // it throws is logged instead of propagated, so it does not reach the
                        // thread running this Runnable.
                        holder?.let {
                            try { it.onRequestCompleted(arg) } catch (t: Throwable) {
                                Log.e("e1", "Exception in Success callback", t)
                            }
                        }
                    }
                }
            }
            else -> {
                val surface = p2 as Surface
                val texture = p1 as SurfaceTexture
                surface.release()
                texture.release()
            }
        }
    }
}
