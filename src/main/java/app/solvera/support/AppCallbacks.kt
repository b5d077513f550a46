/*
 * Gathers unrelated callbacks in one class, with kind choosing the branch where one method serves
 * several screens or registrars: 6 selects the KickoffActivity inset handler and 1 the database
 * registrar, and every other value falls to the alternative. The largest piece parses a serialized
 * Tink AES-EAX key, checking the type URL, version, key size, IV size and prefix type in that
 * order before building the key. The companion holds small stateless helpers for cursors, string
 * building and bundles.
 */
package app.solvera.support

import C3.u_2
import D0.t0_2
import D0.z_2
import E5.v_2
import I.l0_2
import Z4.k
import a6.f_2
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.n_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.storage.i_2
import com.google.firebase.storage.s_2
import com.google.firebase.storage.w_2
import com.quabenor.solvera.KickoffActivity
import com.quabenor.solvera.ProfileSetupPairedActivity
import com.quabenor.solvera.bondtouchcommon.connect.ConnectActivity
import e3.g_2
import g6.x_2
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import k5.I_2
import kotlin.jvm.internal.Intrinsics
import p6.h_2

/**
 * Cluster of single-method callbacks / interface implementations.
 * [kind] selects which implementation answers where one interface has several.
 */
class AppCallbacks(@JvmField val kind: Int) :
    E5.d_2, f5.b_2.a_2, w_2.a_2, z_2, g.b_2, g_2, f_2.a_2, h_2 {

    /**
     * The source is ignored and kind is fixed at 10, which takes the else branch in both d and g.
     */
    constructor(source: u_2) : this(10)

    /**
     * The log message is the same for every event; the encoded text is returned as bytes in the
     * charset l9.a_2.b.
     */
    override fun apply_2(o: Any?): Any? {
        val event = o as g6.w_2
        val encoded = x_2.b.c(event)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        val bytes = encoded.toByteArray(l9.a_2.b)
        return bytes
    }

    /**
     * Only the first argument is used.
     */
    override fun b(o: Any?, o1: Any?) {
        val task = o as i_2
        task.a()
    }

    override fun c(o: Any?) {
        ConnectActivity.l(o as g.a_2)
    }

    override fun d(view: View, insets: t0_2): t0_2 {
        return when (kind) {
            6 -> KickoffActivity.l(view, insets)
            else -> ProfileSetupPairedActivity.k(view, insets)
        }
    }

    /**
     * Checks run in order and the first match wins, so a device reporting both television and
     * watch features yields "tv". The embedded check is made only on API 26 and later, and no
     * match gives an empty string.
     */
    override fun e(context: Context): String {
        val sdk = Build.VERSION.SDK_INT
        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            return "tv"
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            return "watch"
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            return "auto"
        }
        if (sdk >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded"
        }
        return ""
    }

    @Throws(GeneralSecurityException::class)
    override fun f(serialization: f5.s_2): B4.f_2 {
        if (serialization.a != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
        }
        try {
            val format = k5.i_2.D(serialization.c, n_2.a())
            if (format.B() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            var variant = k.a_2.d
            val size = format.z().size()
            // Sizes are in bytes, so a 20-byte key is rejected with
            // InvalidAlgorithmParameterException rather than GeneralSecurityException.
            if (size != 16 && size != 24 && size != 32) {
                val message = String.format(
                    "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                    size
                )
                throw InvalidAlgorithmParameterException(message)
            }
            val ivSize = format.A().y()
            if (ivSize != 12 && ivSize != 16) {
                val message = String.format(
                    "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                    ivSize
                )
                throw GeneralSecurityException(message)
            }
            val prefixType: I_2 = serialization.e
            // Output prefix type ordinal 3 keeps the default variant.
            when (prefixType.ordinal) {
                1 -> variant = k.a_2.b
                2 -> variant = k.a_2.c
                3 -> {}
                4 -> variant = k.a_2.c
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.a())
            }
            val parameters = k(size, ivSize, 16, variant)
            // The builder is filled with the parameters, then the key bytes, then serialization.f.
            val builder = Z4.h_2.a_2()
            builder.b = null
            builder.c = null
            builder.a = parameters
            val keyBytes = m5.a_2.a(format.z().s())
            builder.b = C.d_2(keyBytes)
            builder.c = serialization.f
            return builder.a()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    /**
     * Kind 1 builds the database registrar component, and every other kind builds the AB-testing
     * one.
     */
    override fun g(container: v_2): Any? {
        return when (kind) {
            1 -> DatabaseRegistrar.a(container)
            else -> AbtRegistrar.a(container)
        }
    }

    /**
     * A new empty list is returned on each call, so callers never share one.
     */
    override fun i(): Any? {
        return ArrayList<Any?>()
    }

    companion object {
        @JvmStatic
        fun columnNames(cursor: J1.c_2): ArrayList<String> {
            val columnCount = cursor.columnCount
            val list = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                list.add(cursor.getColumnName(i))
            }
            return list
        }

        @JvmStatic
        fun addAndCreateNext(list: ArrayList<l0_2>, item: l0_2): l0_2 {
            list.add(item)
            return l0_2()
        }

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, value: Long, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun startBuilder(first: Int, second: Int, prefix: String, separator: String, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
        }

        @JvmStatic
        fun containsKeyWithClassLoader(bundle: Bundle?, paramName: String, type: Class<*>, key: String): Boolean {
            Intrinsics.checkNotNullParameter(bundle, paramName)
            bundle!!.classLoader = type.classLoader
            return bundle.containsKey(key)
        }
    }
}
