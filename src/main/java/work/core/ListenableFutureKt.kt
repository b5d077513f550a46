/*
 * Wraps a suspending block in a CoroutineExecutor with the default start mode and exposes it as a
 * ListenableFutureResult through ListenableFutureUtil.future.
 */
package work.core

import futures.ListenableFutureUtil
import futures.ListenableFutureUtil.ListenableFutureResult
import launcher.CoroutineExecutor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

fun launchFuture(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Any?
): ListenableFutureResult<Any?> {
    return ListenableFutureUtil.future(CoroutineExecutor(context, CoroutineStart.DEFAULT, block))
}
