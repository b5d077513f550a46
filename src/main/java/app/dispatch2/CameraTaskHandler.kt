/*
 * One object that serves as a resolver, transformation-info listener, async function and task
 * continuation, with its two constructor values reinterpreted by whichever callback is invoked.
 * onStatus expects a SurfaceRequest and a SurfaceProcessor, which is the pairing built by the
 * first secondary constructor. apply expects a capture session and a list of capture configs.
 * resolve branches on kind: 0 publishes the completer through an AtomicReference, and other kinds
 * run a function on an executor. then expects a config cache and a fetched container; kind only
 * matters inside resolve.
 */
package app.dispatch2

import androidx.camera.core.impl.i_2
import capture.CaptureSession
import capture.ImageCaptureUseCase
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import concurrent.ListenableFutureUtil
import config.ConfigCache
import core.FlagRunnable
import direct.SameThreadExecutor
import futures.AsyncFunction
import futures.Futures
import futures.ImmediateFuture
import guava.ListenableFuture
import opengl.GlUtils
import processing.SnapshotResolver
import processing.SurfaceProcessor
import work.LineUpStar
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class CameraTaskHandler(
    @JvmField val kind: Int,
    @JvmField val linkedSurfaceRequest: Any?,
    @JvmField val overlayResult: Any?
) : ListenableFutureUtil.Resolver, SurfaceRequest.InfoListener, AsyncFunction, SuccessContinuation<Any?, Any?> {

    constructor(chainedFuture: SurfaceProcessor, linkedOutputSurface: SurfaceRequest)
        : this(1, linkedOutputSurface, chainedFuture)

    constructor(linkedOutputSurface: Executor, underlyingSurfaceRequest: Function0<*>)
        : this(3, linkedOutputSurface, underlyingSurfaceRequest)

    // Switches the renderer to YUV input only when both sides carry a camera transform.
    override fun onStatus(p1: SurfaceRequest.TransformationInfo) {
        val surfaceRequest = overlayResult as SurfaceProcessor
        // YUV is chosen only when both conditions hold; if either side lacks a camera transform
        // the renderer uses DEFAULT.
        val isYuv = (linkedSurfaceRequest as SurfaceRequest).camera.hasTransform() && p1.hasCameraTransform()
        val imageFormat = if (isYuv) GlUtils.InputFormat.YUV else GlUtils.InputFormat.DEFAULT
        // Renderer state is only touched after these checks on its initialization state and its GL
        // thread.
        GlUtils.checkInitialized(surfaceRequest.renderer.initialized, true)
        GlUtils.checkGlThread(surfaceRequest.renderer.glThread)
        // The external texture is re-activated only when the format actually changes, so repeated
        // identical statuses cause no GL work.
        if (surfaceRequest.renderer.inputFormat != imageFormat) {
            surfaceRequest.renderer.inputFormat = imageFormat
            surfaceRequest.renderer.activateTexture(surfaceRequest.renderer.externalTextureId)
        }
    }

    override fun apply(p1: Any?): ListenableFuture<*> {
        val session = linkedSurfaceRequest as CaptureSession
        val params = overlayResult as ArrayList<*>
        val cNode = session.node

        // Options missing from the first capture config fall back to 100 and 0.
        val expectedHeight = Objects.requireNonNull<Int>(try { (params[0] as i_2).b.b(i_2.j) as Int? } catch (e: IllegalArgumentException) { 100 })
        val expectedWidth = Objects.requireNonNull<Int>(try { (params[0] as i_2).b.b(i_2.i) as Int? } catch (e: IllegalArgumentException) { 0 })

        val btnNode = cNode.useCase as ImageCaptureUseCase
        val pipeline = btnNode.pipeline
        if (pipeline != null) {
            val future = SnapshotResolver(pipeline.processor, expectedHeight, expectedWidth)
            return Futures.nonCancellationPropagating(ListenableFutureUtil.getFuture(future))
        } else {
            // With no pipeline the returned future is already failed, so the caller gets the error
            // at once instead of waiting.
            return ImmediateFuture.FailedFuture<Any?>(Exception("Failed to take picture: pipeline is not ready."))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun resolve(p1: ListenableFutureUtil.Completer): Any? = when (kind) {
        0 -> {
            val result = linkedSurfaceRequest as SurfaceRequest
            val outputSurfaceCompleterRef = overlayResult as AtomicReference<ListenableFutureUtil.Completer>
            // The completer is only stored for other code to complete later. The returned string
            // is a debug tag, e.g. a hash of 12345 gives
            // "SurfaceRequest-surface-recreation(12345)".
            outputSurfaceCompleterRef.set(p1)
            "SurfaceRequest-surface-recreation(${result.hashCode()})"
        }
        else -> {
            val executor = linkedSurfaceRequest as Executor
            val underlyingSurfaceRequest = overlayResult as Function0<*>
            // This flag is shared by the cancellation listener and the task handed to the
            // executor, which is how the task learns of cancellation.
            val completed = AtomicBoolean(false)
            p1.addCancellationListener(FlagRunnable(completed, 4), SameThreadExecutor.INSTANCE)
            executor.execute(LineUpStar(completed, p1, underlyingSurfaceRequest))
            Unit
        }
    }

    // Caches the fetched container and hands it on.
    override fun then(p1: Any?): Task<Any?> {
        val cache = linkedSurfaceRequest as ConfigCache
        val container = overlayResult as com.google.firebase.remoteconfig.internal.b_2
        // The write happens under the cache's own monitor, so readers that lock the same object
        // see the new task. p1 is ignored, and a separate already-completed task holding the same
        // container is returned.
        synchronized(cache) { cache.cachedTask = Tasks.forResult(container) }
        return Tasks.forResult<Any?>(container)
    }
}
