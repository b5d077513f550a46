/*
 * Combines a ByteBuffer file encoder, a boot clock and a per-kind measurement flag supplier in one
 * class, with a companion of unrelated static helpers. The instance methods are independent: kind
 * is only read by zza. The helpers check an exception's class chain by name, gather package
 * fragments, merge annotations, and accumulate values into a lazily created list. They also build
 * a preferences data store, wrap an ImageReader, drain a Reader, and read or write Bundle values.
 */
package app.dispatch2

import android.media.ImageReader
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import annotations.Annotations
import annotations.CompositeAnnotations
import clock.Clock
import com.google.android.gms.internal.measurement.zznu
import com.google.android.gms.internal.measurement.zzoy
import com.quabenor.solvera.DataStoreMigrations
import coroutines.CoroutineScope
import coroutines.Dispatchers
import descriptors.PackageFragmentProvider
import descriptors.PackageFragmentProviderOptimized
import handler.CorruptionHandler
import load.Encoder
import load.Options
import name.FqName
import preferences.EmptyMigrations
import preferences.PreferenceDataStoreDelegate
import supervisor.SupervisorJob
import supplier.ValueSupplier
import time.TimeSource
import util.ByteBufferUtil
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.nio.ByteBuffer
import java.util.ArrayList

class ValueHelper(@JvmField val kind: Int) : Encoder, Clock, ValueSupplier, TimeSource {

    override fun encode(data: Any?, file: File, options: Options): Boolean {
        val buffer = data as ByteBuffer
        // An IOException becomes a false return rather than propagating, and it is logged only
        // when debug logging is enabled for the tag.
        return try {
            ByteBufferUtil.toFile(buffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    /**
     * Milliseconds since boot, including time spent in deep sleep, so it keeps advancing while the
     * device sleeps.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    // Each kind selects a different measurement flag value.
    override fun zza(): Any = when (kind) {
        6 -> zzoy.zzc()
        7 -> zznu.zzbe()
        8 -> zznu.zzt()
        9 -> zznu.zzh().toInt()
        10 -> zznu.zzak()
        11 -> zznu.zzp().toInt()
        else -> zzoy.zzf()
    }

    companion object {
        // Walks the class hierarchy looking for the IntelliJ cancellation exception by name.
        @JvmStatic
        fun isProcessCanceled(e: Throwable): Boolean {
            // Matching by canonical name needs no reference to that class. Subclasses also match,
            // because the loop walks superclasses until it reaches null.
            var klass: Class<*>? = e.javaClass
            while (klass != null) {
                if (klass.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }
                klass = klass.superclass
            }
            return false
        }

        @JvmStatic
        fun PackageFragmentProvider.collectList(fqName: FqName): ArrayList<Any?> =
            ArrayList<Any?>().also { collectInto(fqName, it) }

        @JvmStatic
        fun PackageFragmentProvider.collectInto(fqName: FqName, list: ArrayList<Any?>) {
            // Optimized providers fill the list directly, while others return a collection that is
            // copied in.
            if (this is PackageFragmentProviderOptimized) collectPackageFragments(fqName, list) else list.addAll(getPackageFragments(fqName))
        }

        @JvmStatic
        fun PackageFragmentProvider.isEmptyFor(fqName: FqName): Boolean =
            if (this is PackageFragmentProviderOptimized) isEmpty(fqName) else collectList(fqName).isEmpty()

        @JvmStatic
        fun combine(first: Annotations, second: Annotations): Annotations =
            if (first.isEmpty()) second else if (second.isEmpty()) first else CompositeAnnotations(first, second)

        // Starts a list on the second item and grows it in place afterwards.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun addToList(list: Any?, item: Any?): Any? {
            // A single value is stored bare. For example, addToList(null, a) gives a, addToList(a,
            // b) gives a new list [a, b], and adding c to that list grows the same instance. A
            // first item that is already an ArrayList is treated as the list itself.
            if (list == null) {
                return item
            }
            if (list is ArrayList<*>) {
                (list as ArrayList<Any?>).add(item)
                return list
            }
            return ArrayList<Any?>(4).apply {
                add(list)
                add(item)
            }
        }

        // Bit 2 of defaultsMask drops the corruption handler, bit 4 uses the empty migrations.
        @JvmStatic
        fun createDataStore(
            name: String,
            corruptionHandler: CorruptionHandler?,
            produceMigrations: DataStoreMigrations?,
            defaultsMask: Int,
        ): PreferenceDataStoreDelegate {
            // E.g. mask 6 drops the handler and uses EmptyMigrations, while mask 2 keeps
            // produceMigrations, which must then be non-null or the !! below throws
            // NullPointerException.
            val handler = if ((defaultsMask and 2) != 0) null else corruptionHandler
            val migrations = if ((defaultsMask and 4) != 0) EmptyMigrations else produceMigrations
            // The data store's scope runs on the IO dispatcher with a SupervisorJob.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return PreferenceDataStoreDelegate(name, handler, migrations!!, scope)
        }

        @JvmStatic
        fun createImageReader(width: Int, height: Int, format: Int, maxImages: Int): BirthdayFragment {
            val reader = ImageReader.newInstance(width, height, format, maxImages)
            return BirthdayFragment(reader)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAll(reader: Reader): String {
            val sb = StringWriter()
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            // read returns -1 at end of stream, which ends the loop; a read of zero chars writes
            // nothing and reads again.
            var charsRead = reader.read(buffer)
            while (charsRead >= 0) {
                sb.write(buffer, 0, charsRead)
                charsRead = reader.read(buffer)
            }
            return sb.toString()
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getBundleValue(
            bundle: Bundle,
            key: String,
            expectedType: Class<*>,
            default: Any?,
        ): Any? {
            // A missing key or a stored null returns the default without any type check.
            val value = bundle[key] ?: return default
            // A type mismatch throws IllegalStateException naming the key and both types, e.g. a
            // Long under a key expecting String.
            check(expectedType.isAssignableFrom(value.javaClass)) {
                "Invalid conditional user property field type. '$key' expected [${expectedType.canonicalName}] " +
                    "but was [${value.javaClass.canonicalName}]"
            }
            return value
        }

        @JvmStatic
        fun putBundleValue(bundle: Bundle, value: Any) {
            // Always stored under the key "value". Double and Long keep their types, and anything
            // else, including an Int, is stored as its string, e.g. 5 becomes "5".
            when (value) {
                is Double -> bundle.putDouble("value", value)
                is Long -> bundle.putLong("value", value)
                else -> bundle.putString("value", value.toString())
            }
        }
    }
}
