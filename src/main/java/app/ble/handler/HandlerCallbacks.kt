/*
 * Wraps one untyped target and casts it per callback: to a Handler for posting and removing
 * runnables, to a continuation resumed with a BLE failure, to a session closed when opening fails,
 * to a telemetry payload sent over a service, or to a lookup root searched by class id. Each
 * method assumes the target has the type its cast names, so calling the wrong one throws
 * ClassCastException. The companion factory wraps a value mapped from a one-character code.
 */
package app.ble.handler

import F.S_2
import F.V_2
import J7.j_2
import V8.h_2
import V8.i_2
import V8.o_2
import W3.r1_2
import W3.t1_2
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import com.google.android.gms.common.api.internal.q_2
import com.google.android.gms.common.internal.s_2
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import j8.F_2
import j8.J_2
import no.nordicsemi.android.ble.e1_2
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.RequestFailedException
import x0.f_2
import y.q0_2

/**
 * Cluster of single-method callbacks / interface implementations sharing one [target].
 */
class HandlerCallbacks(@JvmField val target: Any?) : q_2, K9.e_2, i_2, L.c_2 {

    /**
     * Only the continuation becomes the target; the manager argument is ignored.
     */
    constructor(continuation: j_2, manager: e1_2) : this(continuation as Any?)

    /**
     * The target is whatever f_2.a builds from the main Looper, which removeCallbacks and
     * postDelayed later cast to Handler.
     */
    constructor() : this(f_2.a(Looper.getMainLooper()))

    fun removeCallbacks(runnable: Runnable) {
        (target as Handler).removeCallbacks(runnable)
    }

    @Throws(RemoteException::class)
    override fun accept(o: Any?, o1: Any?) {
        val client: com.google.android.gms.common.internal.b_2 = o as G3.e_2
        @Suppress("UNCHECKED_CAST")
        val source = o1 as TaskCompletionSource<Void?>
        val api: com.google.android.gms.common.api.a_2 = G3.d_2.a
        val service: zaa = client.service as G3.a_2
        val telemetry = target as s_2
        val parcel = service.zaa()
        zac.zac(parcel, telemetry)
        service.zad(1, parcel)
        source.setResult(null)
    }

    /**
     * Takes the first non-null match from the o_2 entries, in list order; other entry types are
     * skipped, and null comes back when nothing matches.
     */
    override fun b(classId: I8.b_2): h_2? {
        @Suppress("UNCHECKED_CAST")
        for (fragment in S_2.i(target as J_2, classId.a) as ArrayList<F_2>) {
            if (fragment is o_2) {
                val found = fragment.C0().b(classId)
                if (found != null) {
                    return found
                }
            }
        }
        return null
    }

    override fun c(e: Throwable) {
        V_2.c("ProcessingCaptureSession", "open session failed ", e)
        val session = target as q0_2
        session.close()
        session.release()
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        (target as Handler).postDelayed(runnable, delayMillis)
    }

    /**
     * Maps status -100 to BluetoothDisabledException, -1 to DeviceDisconnectedException and any
     * other value, e.g. 133, to RequestFailedException(133), then resumes the continuation with
     * the value F7.l_2.a builds from it.
     */
    override fun i(device: BluetoothDevice, status: Int) {
        val e: Exception = if (status != -100) {
            if (status != -1) RequestFailedException(status) else DeviceDisconnectedException()
        } else {
            BluetoothDisabledException()
        }
        (target as j_2).resumeWith(F7.l_2.a(e))
    }

    /**
     * The result is ignored.
     */
    override fun onSuccess(o: Any?) {
    }

    companion object {
        @JvmStatic
        fun of(code: String?): HandlerCallbacks {
            // Only a code of exactly one character is mapped, so "a" gives r1_2.e('a') while null,
            // "" or "ab" give UNINITIALIZED.
            val value = if (!TextUtils.isEmpty(code) && code!!.length <= 1) r1_2.e(code[0]) else t1_2.UNINITIALIZED
            return HandlerCallbacks(value)
        }
    }
}
