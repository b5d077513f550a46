/*
 * Runs one of five actions picked by kind, casting first, second and third to what that branch
 * expects. Kind 0 wraps a runnable and its handle in an o0_2 for a delegate's executor, 1 ends a
 * view transition then notifies the effect, 2 and 3 pass values on, and any other kind delivers
 * received data to a callback.
 */
package app.tasks

import F.o0_2
import android.bluetooth.BluetoothDevice
import android.util.Log
import android.view.View
import android.view.ViewGroup
import no.nordicsemi.android.ble.BleManagerHandler
import no.nordicsemi.android.ble.e1_2

class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val delegate = first as DelegateExecutor

                val runnable = second as Runnable
                val handle = third as PendingTask.Handle
                delegate.executor.execute(o0_2(1, runnable, handle))
            }

            1 -> {
                val group = first as ViewGroup

                val view = second as View
                val effect = third as androidx.fragment.app.d_2.a_2
                // The group's transition on view ends before the effect is reported.
                group.endViewTransition(view)
                effect.c.a.c(effect)
            }

            2 -> {
                val dispatcher = first as com.google.firebase.storage.w_2

                val payload = third as com.google.firebase.storage.s_2.a_2
                dispatcher.e.b(second, payload)
            }

            3 -> {
                val handler = first as BleManagerHandler

                val request = second as e1_2
                val device = third as BluetoothDevice
                BleManagerHandler.m0(handler, request, device)
            }

            else -> {
                val callback = first as K9.c_2

                val device = second as BluetoothDevice
                val data = third as N9.a_2

                // A throwing callback is logged under tag e1 and swallowed, so run still returns
                // normally.
                try {
                    callback.onDataReceived(device, data)
                } catch (t: Throwable) {
                    Log.e("e1", "Exception in Value callback", t)
                }
            }
        }
    }
}
