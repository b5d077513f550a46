/*
 * Packs several unrelated deferred actions into one Runnable so they can be posted to executors or
 * handlers. kind picks the action when run executes, and first and second must have the types that
 * action casts them to, or run fails with ClassCastException.
 */
package callbacks

import android.hardware.camera2.CameraCaptureSession
import androidx.fragment.app.Q_2
import androidx.fragment.app.d_2
import androidx.work.impl.WorkDatabase
import camera.SessionCallbacks
import com.google.android.gms.common.internal.p_2
import sink.StringSink
import com.google.firebase.storage.w_2
import events.EventMessage
import events.EventSubscriber
import lifecycle.ListenerRegistry
import preferences.PreferenceEntry
import sinkutil.SinkUtils

// Runs the action selected by [kind] with [first] and [second] as its operands.
class OperationRunnable(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            // first is a map entry whose key is the subscriber; second is the message that
            // subscriber receives.
            0 -> ((first as Map.Entry<*, *>).key as EventSubscriber).deliver(second as EventMessage)
            1 -> (first as d_2).a(second as Q_2.c_2)
            2 -> {
                (first as Q_2).b.remove(second as Q_2.b_2)
                (first as Q_2).c.remove(second as Q_2.b_2)
            }

            3 -> {
                val listenerImpl = first as w_2
                val listener = second
                p_2.i(listener)
                // Both removals and the registry removal happen while holding the lock on
                // listenerImpl.c.a; the return leaves run once the lock is released.
                synchronized(listenerImpl.c.a) {
                    listenerImpl.b.remove(listener)
                    listenerImpl.a.remove(listener)
                    ListenerRegistry.instance.remove(listener)
                    return
                }
            }

            4 -> {
                val workQueries = (first as WorkDatabase).j().n() as ArrayList<String>
                val stringSink = second as StringSink
                val entriesIterator = workQueries.iterator()
                while (entriesIterator.hasNext()) {
                    // Each queued name is cancelled through the sink before the cancel-all time is
                    // stored, so an exception here skips writing the timestamp.
                    SinkUtils.cancelWork(stringSink, entriesIterator.next())
                }
                val preference = PreferenceEntry(System.currentTimeMillis(), "last_cancel_all_time_ms")
                first.f().b(preference)
            }

            else -> (first as SessionCallbacks.Adapter).callback.onCaptureQueueEmpty(second as CameraCaptureSession)
        }
    }
}
