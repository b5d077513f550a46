/*
 * Packs several deferred actions into one Runnable: completing or failing futures, finishing
 * pending work, and refreshing UI, with a Toolbar menu refresh for any kind outside 0 to 7. Each
 * branch casts target to its own type and returns after acting. Kind 7 is the heaviest case: it
 * serializes updates to a MenuIndex layer with a semaphore and may post a redraw to the main
 * thread.
 */
package wrappers

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.widget.Toolbar
import app.dispatch2.DelayedAction
import com.google.firebase.messaging.Q_2
import com.google.firebase.storage.s_2
import com.quabenor.solvera.components.BondPasscodeView
import activity.ComponentActivity
import futures.ListenableFutureUtil
import java.util.concurrent.Semaphore
import holders.FutureHolder
import menu.MenuIndex

// Runs the action selected by [kind] against [target].
class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val item = target as MessageItemType
                val completer: ListenableFutureUtil.Completer<Void>? = item.completer
                // Clearing the completer after set makes later runs do nothing, so the future is
                // completed only once.
                if (completer != null) {
                    completer.set(null)
                    item.completer = null
                }
                return
            }

            1 -> {
                (target as ListenableFutureUtil.Completer<*>).setException(Exception("Failed to snapshot: OpenGLRenderer not ready."))
                return
            }

            2 -> {
                // Checking finished first keeps finish from running twice for the same holder.
                if (!(target as FutureHolder).finished) {
                    target.finish()
                }
                return
            }

            3 -> {
                val pending = target as Q_2.a_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + pending.a.action + " finishing.")
                // Completing the pending task with null lets anyone waiting on it proceed after
                // the warning is logged.
                pending.b.trySetResult(null)
                return
            }

            4 -> {
                val storageTask = target as s_2
                try {
                    storageTask.i()
                } finally {
                    // b runs even when i throws, and the exception still propagates afterwards.
                    storageTask.b()
                }
                return
            }

            5 -> {
                BondPasscodeView.notifyPasscodeCompleted(target as BondPasscodeView)
                return
            }

            // Only the two exceptions with these exact messages are swallowed; any other
            // IllegalStateException or NullPointerException is rethrown.
            6 -> try {
                ComponentActivity.`access$onBackPressed$s1027565324`(target as ComponentActivity)
                return
            } catch (exception: IllegalStateException) {
                if (exception.message != "Can not perform this action after onSaveInstanceState") {
                    throw exception
                }
                return
            } catch (exception: NullPointerException) {
                if (exception.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                    throw exception
                }
                return
            }

            7 -> {
                val menuIndex = target as MenuIndex
                val semaphore: Semaphore = menuIndex.progressLock
                val layer = menuIndex.layer
                if (layer != null) {
                    try {
                        // If the thread is interrupted while waiting, the interrupt flag is
                        // restored and no update happens; no permit was taken, so nothing is
                        // released.
                        semaphore.acquire()
                    } catch (exception: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                    try {
                        layer.update(menuIndex.source.currentValue())
                        if (MenuIndex.invalidateOnMainThread && menuIndex.needsRedraw) {
                            // The handler and DelayedAction are created once, on first need, and
                            // then reused for later posts.
                            if (menuIndex.mainHandler == null) {
                                menuIndex.mainHandler = Handler(Looper.getMainLooper())
                                menuIndex.postedAction = DelayedAction(menuIndex, 8)
                            }
                            menuIndex.mainHandler?.post(menuIndex.postedAction)
                        }
                    } catch (exception: InterruptedException) {
                        Thread.currentThread().interrupt()
                    } finally {
                        // Releasing in finally frees the permit even if update throws, so the next
                        // run can still proceed.
                        semaphore.release()
                    }
                }
                return
            }

            else -> {
                (target as Toolbar).invalidateMenu()
                return
            }
        }
    }
}
