/*
 * Adapts one target object to several callback interfaces, casting target to whatever type the
 * invoked method needs and using kind to choose a branch wherever one interface serves more than
 * one purpose. UI events and results are forwarded to static fragment handlers, camera postview
 * images are paired with the active capture request, and completers are parked on future or
 * session holders. Other methods build a SQLite helper, send a gzipped JSON POST and turn the
 * reply into a transport response, or chain integrity and App Check token tasks. Each instance is
 * meant for one role: calling a method whose cast does not match target throws ClassCastException.
 */
package app.bridge

import android.content.Context
import android.util.Log
import androidx.core.widget.NestedScrollView
import appcheck.AppCheckTokenHolder
import appcheck.AppCheckTokenResult
import camera.CameraLogger
import capture.CaptureFutureHolder
import capture.CaptureNodeState
import capture.PostviewFrame
import cct.JsonParser
import checks.StateChecks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.firebase.FirebaseException
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.quabenor.solvera.bondtouchcommon.connect.CompanionPairingFragment
import com.quabenor.solvera.components.ColorPicker
import com.quabenor.solvera.fragments.LocationPermissionFragment
import com.quabenor.solvera.fragments.SettingsUserFragment
import com.quabenor.solvera.fragments.UserProfileColorFragment
import concurrent.FutureAdapter
import continuation.TokenContinuation
import dispatch.DispatchingContinuation
import encoding.EncoderOptions
import encoding.JsonEncoder
import futures.FutureHolder
import imagereader.ImageReaderSource
import logging.TransportLogger
import results.ValueCallback
import results.ValueEvent
import session.ReleasableSession
import sqlite.SupportSqliteOpenHelper
import sqliteframework.FrameworkSqliteOpenHelper
import transport.TransportBackend
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback implementation; where one interface serves several targets, [kind] selects the behaviour.
 */
class DelegatingCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) :
    SuccessContinuation<Any?, Any?>,
    ImageReaderSource.OnImageAvailableListener,
    FutureAdapter.Resolver<Any?>,
    SupportSqliteOpenHelper.Factory,
    Continuation<Any?, Any?>,
    ValueCallback<Any?>,
    NestedScrollView.OnScrollChangeListener,
    ColorPicker.OnColorChangeListener {

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Scroll offsets are passed through unchanged; target must be a SettingsUserFragment.
        SettingsUserFragment.onScrolling(target as SettingsUserFragment, v, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    /**
     * A null image means nothing is pending, and the method returns without doing anything.
     */
    override fun onImageAvailable(reader: ImageReaderSource) {
        val node = target as CaptureNodeState
        try {
            val image = reader.acquireLatestImage()
            if (image != null) {
                // With no current request, no consumer will take the image, so it is closed here
                // instead of being left open.
                if (node.currentRequest == null) {
                    CameraLogger.log("CaptureNode", "Postview image is closed due to request completed or aborted")
                    image.close()
                    return
                }
                val consumer = node.edge.postviewConsumer
                val request = node.currentRequest
                // The consumer receives the image together with the request it belongs to.
                consumer.accept(PostviewFrame(request, image))
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from acquiring the image is logged and swallowed, so this
            // listener never throws back into the image source.
            CameraLogger.logError("CaptureNode", "Failed to acquire latest image of postview", e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun dispatchResult(result: Any?) {
        // Kind 6 carries a ValueEvent for the pairing fragment; every other kind treats the result
        // as a String-to-Boolean map for the location permission fragment.
        when (kind) {
            6 -> CompanionPairingFragment.onPairingDone(target as CompanionPairingFragment, result as ValueEvent)

            else -> LocationPermissionFragment.onPermissionsResult(
                target as LocationPermissionFragment,
                result as Map<String, Boolean>,
            )
        }
    }

    override fun create(configuration: SupportSqliteOpenHelper.Configuration): SupportSqliteOpenHelper {
        val context = target as Context
        val name = configuration.name
        val callback: SupportSqliteOpenHelper.Callback = configuration.callback
        // A null or empty name fails here with IllegalArgumentException, before any helper is
        // built.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkSqliteOpenHelper(context, name, callback, true, true)
    }

    @Throws(IOException::class)
    fun sendRequest(request: TransportBackend.TransportRequest): TransportBackend.TransportResponse {
        val backend = target as TransportBackend
        val url = request.url
        val requestTag = TransportLogger.getTag("CctTransportBackend")
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // Connect timeout is 30,000 ms (30 s); the read timeout comes from the backend.
        connection.connectTimeout = 30_000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the status check
        // below and is handed back with its Location.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // This header must match the GZIPOutputStream the body is written through below.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream first, which writes its trailer, and
            // then the connection's output stream.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipStream ->
                    val encodingConfig = backend.dataEncoder
                    val requestBody = request.requestBody
                    val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                    // A non-EncoderOptions value throws ClassCastException, which none of the
                    // catch clauses below handle.
                    val options = encodingConfig.options as EncoderOptions
                    val encoder = JsonEncoder(
                        writer,
                        options.objectEncoders,
                        options.valueEncoders,
                        options.fallbackEncoder,
                        options.ignoreNullValues,
                    )
                    encoder.encode(requestBody)
                    encoder.finish()
                    // The BufferedWriter is never closed itself, so without this flush any JSON
                    // still buffered would be lost when the gzip stream closes.
                    encoder.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLogger.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return TransportBackend.TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLogger.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return TransportBackend.TransportResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLogger.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return TransportBackend.TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLogger.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return TransportBackend.TransportResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = TransportLogger.getTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        val contentType = connection.getHeaderField("Content-Type")
        TransportLogger.debug(contentType, "CctTransportBackend", "Content-Type: %s")
        val contentEncoding = connection.getHeaderField("Content-Encoding")
        TransportLogger.debug(contentEncoding, "CctTransportBackend", "Content-Encoding: %s")
        // For example, a 307 returns code 307 with the Location header as URL and a wait of 0.
        if ((responseCode == 302 || responseCode == 301) || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return TransportBackend.TransportResponse(responseCode, URL(location), 0L)
        }
        // Any other non-200 code, such as 404 or 503, is returned without reading the body.
        if (responseCode != 200) {
            return TransportBackend.TransportResponse(responseCode, null, 0L)
        }
        val responseStream = connection.inputStream
        responseStream.use { inputStream ->
            val bodyStream = (
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                )
            bodyStream.use { stream ->
                val waitMillis = JsonParser.parse(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                return TransportBackend.TransportResponse(responseCode, null, waitMillis)
            }
        }
    }

    /**
     * Stores the completer on the holder chosen by kind and returns a descriptive string: kind 2
     * is a capture holder, kind 3 is a future delegate whose string includes its hash code, and
     * any other kind is a releasable session.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? = when (kind) {
        2 -> {
            (target as CaptureFutureHolder).completer = completer
            "CaptureCompleteFuture"
        }

        3 -> {
            val delegate = target as FutureHolder.Delegate
            delegate.completer = completer
            "SettableFuture hashCode: " + delegate.hashCode()
        }

        else -> {
            val session = target as ReleasableSession
            // Holding session.lock makes the null check and the assignment one step for every
            // thread that uses the same lock.
            synchronized(session.lock) {
                // A second attach while releaseCompleter is still set fails this check.
                StateChecks.checkState("Release completer expected to be null", session.releaseCompleter == null)
                session.releaseCompleter = completer
                "Release[session=$session]"
            }
        }
    }

    override fun onColorChanged(color: Int) {
        // The picked colour int is forwarded unchanged to the profile colour fragment.
        UserProfileColorFragment.updateColor(target as UserProfileColorFragment, color)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        val source = target as IntegrityTokenSource
        val nonce = result as IntegrityNonce
        return source.integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder().setCloudProjectNumber(source.cloudProjectNumber.toLong())
                .setNonce(nonce.nonce).build(),
        ) as Task<Any?>
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? = when (kind) {
        5 -> CrashlyticsWorker.a(target as Callable<Any?>, task)

        else -> {
            val holder = target as AppCheckTokenHolder
            val tokenTask: Task<*>
            // A still-valid cached token produces a completed task at once.
            if (holder.hasValidToken()) {
                tokenTask = Tasks.forResult(AppCheckTokenResult.fromToken(holder.cachedToken))
            } else if (holder.provider == null) {
                val error = FirebaseException("No AppCheckProvider installed.")
                // With no provider, a completed task carries the fixed token string together with
                // the FirebaseException.
                tokenTask = Tasks.forResult(AppCheckTokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", error))
            } else {
                val pending = holder.pendingTokenTask
                // A pending request is reused unless it is null, complete or canceled, so two
                // calls made while one fetch is in flight share a single provider request.
                if (pending == null || pending.isComplete || holder.pendingTokenTask.isCanceled) {
                    holder.pendingTokenTask = holder.provider.getToken()
                        .onSuccessTask(holder.tokenExecutor, DispatchingContinuation(holder, 8))
                }
                // Every caller, whether the fetch is shared or new, gets its own continuation on
                // the callback executor.
                tokenTask = holder.pendingTokenTask.continueWithTask(holder.callbackExecutor, TokenContinuation())
            }
            tokenTask
        }
    }
}
