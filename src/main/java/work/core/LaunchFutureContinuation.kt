/*
 * Runs a suspending block and settles the completer with the outcome: the result, a cancellation,
 * or the thrown exception.
 */
package work.core

import futures.ListenableFutureUtil.Completer
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.launchFutureContinuation(
    block: suspend CoroutineScope.() -> Any?,
    completer: Completer<Any>
) {
    try {
        val result = block()
        completer.set(result)
    } catch (exception: CancellationException) {
        // This catch comes before the Throwable one, so a cancellation is not reported as a
        // failure.
        completer.cancel()
    } catch (exception: Throwable) {
        completer.setException(exception)
    }
}
