/*
 * Runs one of seven actions picked by kind, casting target and argument to whatever that branch
 * expects. Kind 0 runs a task under its owner's thread settings, 1 turns a postview packet into a
 * bitmap and posts it with its request to an executor, 2 clears a matching request on a view
 * object, 3 hands each operation's view to its effect, 4 and 5 forward a value to a callback, and
 * every other kind reports an opened camera device.
 */
package app.tasks

import android.graphics.Bitmap
import android.hardware.camera2.CameraDevice
import android.os.Process
import android.os.StrictMode
import android.view.ViewGroup
import F.V_2
import F.t0_2
import H.C_2
import H.D_2
import Q.n_2
import no.nordicsemi.android.support.v18.scanner.a_2.a_3.a
import no.nordicsemi.android.support.v18.scanner.m_2

/**
 * target and argument must match the types the branch for kind casts to, or run throws
 * ClassCastException.
 */
class ActionRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as BirthdayFragment

                val task = argument as Runnable
                // Priority and, if present, the policy are set on the running thread before the
                // task, so the task runs under them.
                Process.setThreadPriority(owner.priority)
                val policy = owner.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }

            1 -> {
                val node = target as C_2

                val packet = argument as C_2.b_2
                val format = node.b.d
                val supported = format == 35 || format == 256
                A2.e_2.f("Postview only support YUV and JPEG output formats. Output format: $format", supported)
                val request: D_2 = packet.b()
                // A failure while making the image or bitmap closes the object from packet.a() and
                // is logged, not thrown.
                try {
                    val image = node.c.a(packet) as n_2
                    val bitmap = (node.j.a(image) as Bitmap)
                    A2.e_2.D()
                        .execute(E.e_2(2, request, bitmap))
                } catch (e: Exception) {
                    packet.a().close()
                    V_2.c("ProcessingNode", "process postview input packet failed.", e)
                }
            }

            2 -> {
                val viewImpl = target as androidx.camera.view.e_2

                val request = argument as t0_2?
                if (viewImpl.h != null && viewImpl.h === request) {
                    viewImpl.h = null
                    viewImpl.g = null
                }

                if (viewImpl.l != null) {
                    viewImpl.l!!.a()
                    viewImpl.l = null
                }
            }

            3 -> {
                val effects = target as androidx.fragment.app.d_2.g_2

                val container = argument as ViewGroup


                for (info in effects.c) {
                    val operation = (info as androidx.fragment.app.d_2.h_2).a
                    val view = operation.c.getView()
                    // Operations with no view are skipped.
                    if (view != null) {
                        operation.a.b(view, container)
                    }
                }
            }

            4 -> (target as f6.f_2).onRolloutsStateChanged(argument as f6.c_2)
            5 -> {
                val task = target as a

                val result = argument as m_2


                task.`this$0`.h.onScanResult(4, result)
            }

            else -> {
                val wrapper = target as z.m_2.b_2

                val device = argument as CameraDevice
                wrapper.a.onOpened(device)
            }
        }
    }
}
