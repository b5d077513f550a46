/*
 * Acts as a resolver and an async function, casting receiver and argument differently for each
 * call. In resolve, kind 0 publishes the completer into an AtomicReference and returns a
 * cancellation tag. Other kinds start camera initialization under the provider's lock and report
 * the outcome to the completer through InitCallback. apply ignores its input and returns a future
 * bounded by a three-second timeout.
 */
package app.dispatch2

import camera.CaptureController
import camerax.CameraExecutors
import concurrent.ListenableFutureUtil
import core.AsyncAdapter
import futures.AsyncFunction
import futures.FutureChain
import futures.Futures
import futures.ImmediateFuture
import futures.TimeoutResolver
import guava.ListenableFuture
import lifecycle.CameraProvider
import lifecycle.InitCallback
import startup.InitFunction
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class DeferredAction(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : ListenableFutureUtil.Resolver, AsyncFunction {

    @Suppress("UNCHECKED_CAST")
    override fun resolve(completer: ListenableFutureUtil.Completer): Any? = when (kind) {
        0 -> {
            val completerRef = receiver as AtomicReference<ListenableFutureUtil.Completer>
            val tag = argument as String
            // The returned tag is the caller's string plus a suffix, e.g. "preview" gives
            // "preview-cancellation".
            completerRef.set(completer)
            "$tag-cancellation"
        }
        else -> {
            // Chains camera initialization onto an already completed future and
            // reports the outcome to the completer.
            val provider = receiver as CameraProvider
            val cameraInstance = argument as CameraInstance
            // Holding provider.lock keeps building the chain and attaching its listener atomically
            // with respect to other code locking the same object.
            synchronized(provider.lock) {
                // Starting from an already completed null future lets the init step begin as soon
                // as transformAsync attaches it on the direct executor.
                val chain = FutureChain.from(ImmediateFuture.SuccessfulFuture.NULL_FUTURE)
                val initFunction = InitFunction(cameraInstance, 1)
                val adapter = AsyncAdapter(initFunction, 1)
                val executor = CameraExecutors.directExecutor()
                val transformed = Futures.transformAsync(chain, adapter, executor)
                val callback = InitCallback(completer, cameraInstance)
                val listenerExecutor = CameraExecutors.directExecutor()
                transformed.addListener(Futures.CallbackListener(transformed, callback), listenerExecutor)
            }
            "ProcessCameraProvider-initializeCameraX"
        }
    }

    // Wraps the future so it fails after three seconds.
    override fun apply(p1: Any?): ListenableFuture<*> {
        val client = receiver as CaptureController.Session
        // Three seconds converts to 3000 milliseconds, which TimeoutResolver uses together with
        // the session's scheduler.
        val millis = TimeUnit.SECONDS.toMillis(3)
        val nested = client.scheduler
        return ListenableFutureUtil.getFuture(TimeoutResolver(argument as ListenableFutureUtil.ListenableFutureResult, millis, nested))
    }
}
