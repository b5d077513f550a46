/*
 * Wraps one target object and treats it according to the method called: a Uri that receives an App
 * Check token, a pending continuation failed on invalid BLE requests, a class mapper for walking
 * supertypes, a camera session handle cleaned up on failure, a Context for wiring a transport
 * component, a MeasurementHub for its accessors, or a Bundle of push message data. The Bundle
 * getters share one path: getRawValue resolves short "gcm.n." keys against their
 * "gcm.notification." spelling, getJsonArray parses on top of it, and typed getters log and return
 * null on bad input rather than throwing.
 */
package app.delegates

import measurement.ComponentProvider
import measurement.DiagnosticsLog
import measurement.MeasurementConfig
import measurement.MeasurementHub
import measurement.MeasurementUtils
import measurement.PersistedStore
import measurement.TaskScheduler

import types.TypeRef

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import appcheck.TokenResult

import backends.BackendRegistryFactory
import backends.CreationContextFactory

import ble.InvalidRequestListener

import builtins.PlatformClassMapper

import camera.SessionHandle
import camera.SessionHandleImpl

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.RecaptchaActivity

import coroutines.PendingContinuation

import descriptors.ClassDecl

import futures.CompletionCallback

import graph.GraphWalk

import inject.InstanceProvider
import inject.SingletonProvider

import java.util.MissingFormatArgumentException

import no.nordicsemi.android.ble.exception.InvalidRequestException

import org.json.JSONArray
import org.json.JSONException

import persistence.DbNameFactory
import persistence.EventStoreFactory
import persistence.SchemaFactory

import scheduling.DefaultSchedulerFactory
import scheduling.SchedulerConfigFactory
import scheduling.WorkSchedulerFactory

import time.TimeSource

import transport.ExecutorModule
import transport.TransportComponent
import transport.TransportRuntimeFactory

import uploader.UploaderFactory
import uploader.WorkInitializerFactory

open class NotificationPayload: Continuation<Any?, Any?>, InvalidRequestListener, ComponentProvider, GraphWalk.Successors, CompletionCallback {

    /**
     * Every method casts this to the type it needs; the Bundle constructor stores a copy, so later
     * changes to the caller's bundle are not seen here.
     */
    var target: Any?

    constructor(b: Bundle?) {
        if (b == null) {
            throw NullPointerException("data")
        }
        target = Bundle(b)
    }

    constructor(hub: MeasurementHub) {
        com.google.android.gms.common.internal.p_2.i(hub)
        target = hub
    }

    constructor(any: Any?) {
        target = any
    }

    constructor() {
        target = null
    }

    /**
     * A successful token task sets the token as a "fac=" URI fragment even when the result also
     * reports an error, in which case a warning is logged first; when the task fails, the Uri is
     * rebuilt with no new fragment.
     */
    override fun then(task: Task<Any?>): Any? {
        val uri: Uri = target as Uri
        RecaptchaActivity.c
        val newBuilder = uri.buildUpon()
        if (task.isSuccessful) {
            val tokenResult = task.result as TokenResult
            val error = tokenResult.getError()
            if (error != null) {
                Log.w("RecaptchaActivity", "Error getting App Check token; using placeholder token instead. Error: " + error.toString())
            }
            newBuilder.fragment("fac=" + tokenResult.getToken())
        } else {
            Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.exception!!.message)
        }
        return newBuilder.build()
    }

    /**
     * Resumes the waiting coroutine with an InvalidRequestException as its failure.
     */
    override fun failWithInvalidRequest() {
        (target as PendingContinuation).resumeWith(Result.failure(InvalidRequestException()))
    }

    /**
     * Yields the direct supertypes of a class declaration as successors for the graph walk, each
     * replaced by its platform mapping when the mapper returns one; supertypes whose classifier is
     * null or not a class declaration are left out.
     */
    override fun getSuccessors(current: Any?): Iterable<*> {
        val mapper = target as PlatformClassMapper
        val supertypes: Collection<TypeRef> = (current as ClassDecl).getTypeConstructor().getSupertypes()
        val result = ArrayList<Any?>()
        for (supertype in supertypes) {
            val classifier = supertype.getConstructor().getClassifier()
            var mapped: ClassDecl? = null
            val original = classifier?.getOriginal()
            val classDecl = original as? ClassDecl
            if (classDecl != null) {
                // Prefer the mapped class, fall back to the supertype's own class
                mapped = mapper.mapClass(classDecl)
                if (mapped == null) {
                    mapped = classDecl
                }
            }
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    override fun onFailure(error: Throwable) {
        val handle = target as SessionHandleImpl
        handle.release()
        val registry = handle.registry
        // Release every session registered before this one
        for (session in registry.snapshotSessions() as ArrayList<SessionHandle>) {
            // Comparing by identity stops the loop at this handle, so sessions after it stay open;
            // if the handle is not in the snapshot, every listed session is released.
            if (session === handle) {
                break
            }
            session.release()
        }
        // The handle leaves the closing set while holding the registry's lock object.
        synchronized(registry.lock) {
            registry.closingSessions.remove(handle)
        }
    }

    override fun onSuccess(result: Any?) {
        // Nothing to do on success.
    }

    /**
     * Builds the transport dependency graph by hand in dependency order: executor and context
     * first, then backend registry, schema, database name and event store, then scheduler,
     * uploader and work initializer, which all feed the runtime factory. Fields are read back from
     * the component after being set, so reordering the assignments would hand later factories
     * unset values. The event store is passed for several parameters because it fills several
     * roles. A null target throws IllegalStateException before anything is built.
     */
    fun buildTransportComponent(): TransportComponent {
        val context = target as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = TransportComponent()
        component.executor = SingletonProvider.wrap(ExecutorModule.Holder.INSTANCE)
        val contextProvider = InstanceProvider(context)
        component.context = contextProvider
        val creationContextFactory = CreationContextFactory(contextProvider)
        component.backendRegistry = SingletonProvider.wrap(BackendRegistryFactory(contextProvider, creationContextFactory))
        // Read back from the component so the schema and database-name factories receive the same
        // provider instance as the rest of the graph.
        val sharedContext = component.context
        component.schemaManager = SchemaFactory(sharedContext)
        val databaseName = SingletonProvider.wrap(DbNameFactory(sharedContext))
        component.databaseName = databaseName
        val eventStore = SingletonProvider.wrap(EventStoreFactory(component.schemaManager, databaseName))
        component.eventStore = eventStore
        val schedulerConfig = SchedulerConfigFactory()
        val workScheduler = WorkSchedulerFactory(component.context, eventStore, schedulerConfig)
        val executor = component.executor
        val backendRegistry = component.backendRegistry
        val scheduler = DefaultSchedulerFactory(executor, backendRegistry, workScheduler, eventStore, eventStore)
        val uploader = UploaderFactory(component.context, backendRegistry, eventStore, workScheduler, executor, eventStore, eventStore)
        val workInitializer = WorkInitializerFactory(executor, eventStore, workScheduler, eventStore)
        component.runtime = SingletonProvider.wrap(TransportRuntimeFactory(scheduler, uploader, workInitializer))
        return component
    }

    override fun getContext(): Context {
        return (target as MeasurementHub).context
    }

    override fun getClock(): TimeSource {
        return (target as MeasurementHub).clock
    }

    override fun getConfig(): MeasurementConfig {
        return (target as MeasurementHub).config
    }

    /**
     * Diagnostics and scheduler go through requireInitialized before being returned, while storage
     * and utils below go through requireRegistered instead.
     */
    override fun getDiagnostics(): DiagnosticsLog {
        val diagnostics = (target as MeasurementHub).diagnostics
        MeasurementHub.requireInitialized(diagnostics)
        return diagnostics
    }

    override fun getScheduler(): TaskScheduler {
        val scheduler = (target as MeasurementHub).scheduler
        MeasurementHub.requireInitialized(scheduler)
        return scheduler
    }

    fun getStorage(): PersistedStore {
        val storage = (target as MeasurementHub).storage
        MeasurementHub.requireRegistered(storage)
        return storage
    }

    fun getUtils(): MeasurementUtils {
        val utils = (target as MeasurementHub).utils
        MeasurementHub.requireRegistered(utils)
        return utils
    }

    /**
     * Runs the same scheduler check as getScheduler, then calls checkOnThread; it returns nothing
     * itself.
     */
    fun checkSchedulerThread() {
        val scheduler = (target as MeasurementHub).scheduler
        MeasurementHub.requireInitialized(scheduler)
        scheduler.checkOnThread()
    }

    /**
     * Keeps only keys starting with "google.c.a." plus "from", working on a copy so the wrapped
     * bundle is unchanged; keys are iterated on the original while removed from the copy. Example:
     * {from, google.c.a.e, gcm.n.title} becomes {from, google.c.a.e}.
     */
    fun stripNonAppKeys(): Bundle {
        val b = target as Bundle
        val resultBundle = Bundle(b)
        for (key in b.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                resultBundle.remove(key)
            }
        }
        return resultBundle
    }

    /**
     * Looks up key as given and, only when it is missing and uses the short "gcm.n." prefix, tries
     * the long form instead, so "gcm.n.title" falls back to "gcm.notification.title". If neither
     * exists, or the stored value is not a string, getString yields null.
     */
    fun getRawValue(key: String): String? {
        val b = target as Bundle
        var finalKey: String = key
        if (!b.containsKey(finalKey) && finalKey.startsWith("gcm.n.")) {
            val nKey: String
            if (!finalKey.startsWith("gcm.n.")) {
                nKey = finalKey
            } else {
                nKey = finalKey.replace("gcm.n.", "gcm.notification.")
            }
            if (b.containsKey(nKey)) {
                finalKey = nKey
            }
        }
        return b.getString(finalKey)
    }

    /**
     * A missing or empty value gives null silently; an unparsable one is logged under the key
     * without its prefix and also gives null.
     */
    fun getEventTime(): Long? {
        var value: String? = getRawValue("gcm.n.event_time")
        if (!TextUtils.isEmpty(value)) {
            try {
                return java.lang.Long.parseLong(value)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + value + ") into a long"
                )
            }
        }
        return null
    }

    /**
     * At least two entries are required, so "[100]" is rejected while "[0,200]" returns {0, 200};
     * entries that are not numbers become 0 through optLong rather than failing.
     */
    fun getVibrateTimings(): LongArray? {
        val vibrateTimingsJSONArray: JSONArray? = getJsonArray("gcm.n.vibrate_timings")
        if (vibrateTimingsJSONArray == null) {
            return null
        }

        try {
            if (vibrateTimingsJSONArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }

            val vibrateTimingsArrayLength = vibrateTimingsJSONArray.length()
            val vibrateTimings = LongArray(vibrateTimingsArrayLength)

            for (index in 0 until vibrateTimingsArrayLength) {
                vibrateTimings[index] = vibrateTimingsJSONArray.optLong(index)
            }

            return vibrateTimings
        } catch (ignored: NumberFormatException) {
            Log.w("NotificationParams",
                "User defined vibrateTimings is invalid: " + vibrateTimingsJSONArray +
                        ". Skipping setting vibrateTimings."
            )
        } catch (ignored: JSONException) {
            Log.w("NotificationParams",
                "User defined vibrateTimings is invalid: " + vibrateTimingsJSONArray +
                        ". Skipping setting vibrateTimings."
            )
        }
        return null
    }

    /**
     * Shared by every JSON-valued getter: absent or empty values and malformed JSON all give null,
     * the last with a warning, so callers only have to handle null.
     */
    fun getJsonArray(key: String): JSONArray? {
        val value: String? = getRawValue(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key "
                            + stripNotificationPrefix(key)
                            + ": "
                            + value
                            + ", falling back to default"
                )
            }
        }
        return null
    }

    /**
     * Accepts exactly three entries, a color string followed by two integers, and returns them in
     * that order; entries two and three become 0 if not integers. Color.parseColor throws
     * IllegalArgumentException for an unknown color, which lands in the same catch as the explicit
     * color check, so every rejected input logs a warning and returns null.
     */
    fun getLightSettings(): IntArray? {
        val lightSettings: JSONArray? = getJsonArray("gcm.n.light_settings")
        if (lightSettings == null) {
            return null
        }

        val lightSettingsWithDefault = IntArray(3)
        try {
            if (lightSettings.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }

            val parsedColor: Int = Color.parseColor(lightSettings.optString(0))
            if (parsedColor == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }

            lightSettingsWithDefault[0] = parsedColor
            lightSettingsWithDefault[1] = lightSettings.optInt(1)
            lightSettingsWithDefault[2] = lightSettings.optInt(2)
        } catch (ignored: JSONException) {
            Log.w("NotificationParams",
                "LightSettings is invalid: " + lightSettings +
                        ". Skipping setting LightSettings"
            )
            return null
        } catch (ignored: IllegalArgumentException) {
            Log.w("NotificationParams",
                "LightSettings is invalid: " + lightSettings + ". " + ignored.message +
                        ". Skipping setting LightSettings"
            )
            return null
        }
        return lightSettingsWithDefault
    }

    /**
     * Prefers a literal value under messageBodyKey; otherwise treats the "_loc_key" value as a
     * string resource name in packageName and formats it with the "_loc_args" array when present.
     * For "gcm.n.body" the lookups are "gcm.n.body_loc_key" and "gcm.n.body_loc_args", each also
     * tried in the "gcm.notification." form by getRawValue. Each failure along the way returns
     * null so the caller can use its default.
     */
    fun getLocalizedString(
        resources: Resources,
        packageName: String?,
        messageBodyKey: String
    ): String? {
        val rawValue: String? = getRawValue(messageBodyKey)
        if (!TextUtils.isEmpty(rawValue)) {
            return rawValue
        }

        // Check to see if we were provided the key for the string resource
        // If so, use the parameter resource args provided with the GCM message
        // item if provided
        val messageBodyLocKey: String? = getLocalizationKey(messageBodyKey)
        if (TextUtils.isEmpty(messageBodyLocKey)) {
            return null
        }

        val messageBodyId: Int = resources.getIdentifier(messageBodyLocKey, "string", packageName)
        // Resources.getIdentifier returns 0 when no resource of that name and type exists, so 0
        // means not found.
        if (messageBodyId == 0) {
            Log.w("NotificationParams",
                stripNotificationPrefix("$messageBodyKey" + "_loc_key") +
                        " resource not found: " + messageBodyKey +
                        " Default value will be used."
            )
            return null
        }

        val localizedArgsArray: Array<Any?>? = getLocalizedArgs(messageBodyKey)
        if (localizedArgsArray == null) {
            return resources.getString(messageBodyId)
        }

        // A format string needing more arguments than given throws MissingFormatArgumentException,
        // which is logged and turned into null; surplus arguments are ignored by the formatter.
        try {
            return resources.getString(messageBodyId, *localizedArgsArray)
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams",
                "Missing format argument for " + stripNotificationPrefix(messageBodyKey) +
                        ": " + localizedArgsArray.contentToString() +
                        " Default value will be used.", e
            )
            return null
        }
    }

    /**
     * Converts each JSON entry to its string form with optString, so numbers reach the resource
     * formatter as text; an absent or malformed key gives null rather than an empty array.
     */
    fun getLocalizedArgs(prefix: String): Array<Any?>? {
        val locArgsJSONArray = getJsonArray(
            prefix + "_loc_args"
        )

        if (locArgsJSONArray == null) {
            return null
        }

        val locArgsArrayLength = locArgsJSONArray.length()
        val locArgsArray: Array<Any?> = arrayOfNulls(locArgsArrayLength)

        for (index in 0 until locArgsArrayLength) {
            locArgsArray[index] = locArgsJSONArray.optString(index)
        }

        return locArgsArray
    }

    fun getLocalizationKey(messageType: String): String? {
        return getRawValue(
            messageType + "_loc_key"
        )
    }

    /**
     * Empty or missing values give null without a warning; only text that fails integer parsing is
     * logged.
     */
    fun getIntegerValue(key: String): Int? {
        val value: String? = getRawValue(key)

        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams",
                    (("Couldn't parse value of " + stripNotificationPrefix(key) +
                            "(" + value + ") into an int"))
                )
            }
        }
        return null
    }

    /**
     * True for "1" or any letter case of "true"; a missing value, "0" or other text gives false,
     * since parseBoolean treats null as false.
     */
    fun getBooleanValue(key: String): Boolean {
        val value = getRawValue(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    companion object {

        /**
         * Drops the six-character "gcm.n." prefix for log messages, so "gcm.n.event_time" becomes
         * "event_time"; other keys are returned unchanged.
         */
        fun stripNotificationPrefix(key: String): String {
            if (key.startsWith("gcm.n.")) {
                return key.substring(6)
            }
            return key
        }

        /**
         * The flag counts as set only when the short or the long form of the "e" key holds exactly
         * the string "1".
         */
        fun hasNotificationFlag(b: Bundle): Boolean {
            return ("1" == b.getString("gcm.n.e")
                    || "1" == b.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))
        }
    }

}
