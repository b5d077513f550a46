/*
 * Implements many callback interfaces so one object can be registered wherever any of them is
 * expected, routing each callback to a static handler on target. Each method casts target to the
 * type it needs, so an instance works only for the callbacks that match the target it was built
 * with.
 */
package wrappers

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.storage.s_2
import com.google.firebase.storage.t_2
import com.google.firebase.storage.w_2
import com.google.gson.JsonIOException
import com.quabenor.solvera.KickoffActivity
import futures.ListenableFutureUtil
import results.Unit
import android.view.MenuItem
import listeners.ValueCallback
import navigation.ReceivedMessageDaoModule
import navigationbar.NavigationBar
import navigationui.NavigationHelper
import okhttp3.EventListener
import factories.ValueFactory
import deferred.Provider
import deferred.Result
import state.FlagObserver

// One callback object for several call sites; [kind] selects the body used by onResult.
class CallbackAdapter(val target: Any, val kind: Int) : ListenableFutureUtil.Resolver<Any?>, ValueCallback, EventListener.Factory, SuccessContinuation<Any?, Any?>, Provider.Listener, Continuation<Any?, Any?>, w_2.a_2, ValueFactory, NavigationBar.ItemSelectedListener {
    override fun handleEvent(result: Result) {
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, result)
    }

    /**
     * Reports the storage task to t_2.c.b before notifying the cancel listener; snapshot is not
     * used.
     */
    override fun b(listener: Any?, snapshot: Any?) {
        val storageTask = target as s_2
        val canceledListener = listener as OnCanceledListener
        t_2.c.b(storageTask)
        canceledListener.onCanceled()
    }

    /**
     * Kind 1 passes a Boolean to FlagObserver; every other kind expects a results.Unit and
     * forwards it to KickoffActivity.
     */
    override fun onResult(value: Any) {
        when (kind) {
            1 -> FlagObserver.onFlagChanged(target as FlagObserver, value as Boolean)
            else -> KickoffActivity.onLoginResult(target as KickoffActivity, value as Unit)
        }
    }

    /**
     * The work runs asynchronously on the item's executor with the completer; the returned string
     * is the fixed value addCaptureRequestOptions, not the result of that work.
     */
    override fun onCaptureRequest(completer: ListenableFutureUtil.Completer<Any?>): Any {
        val item = target as MessageItemType
        item.executor.execute(BaseBindingFragment(0, item, completer))
        return "addCaptureRequestOptions"
    }

    /**
     * Never returns normally: the JsonIOException carries target, which must be a String, as its
     * message.
     */
    override fun throwError(): Any? = throw JsonIOException(target as String)

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationHelper.onItemSelected(item, target as ReceivedMessageDaoModule)

    override fun then(task: Task<Any?>): Any? =
        SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)

    /**
     * The result argument is ignored; the returned task is already complete, with target as its
     * value.
     */
    override fun then(result: Any?): Task<Any?> =
        Tasks.forResult(target as com.google.firebase.remoteconfig.internal.c_2.a_2)
}
