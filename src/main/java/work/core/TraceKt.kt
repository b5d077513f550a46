/*
 * Wraps a runnable in a TracingRunnable for the given executor and label, then returns a
 * TracingExecutor that pairs the future with LiveData starting at INITIAL.
 */
package work.core

import androidx.lifecycle.MutableLiveData
import executors.TaskExecutor
import futures.ListenableFutureUtil
import tracing.Jdk8Math

fun Jdk8Math.traceExecutor(
    label: String,
    executor: TaskExecutor,
    runnable: () -> Unit
): TracingExecutor {
    val version = MutableLiveData(OperationState.INITIAL)
    val future = ListenableFutureUtil.future(TracingRunnable(executor, this, label, runnable, version))
    return TracingExecutor(version, future)
}
