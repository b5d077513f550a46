/*
 * Bundles several interface implementations in one class, where tag only changes what g returns. f
 * parses a serialized AES-GCM-SIV key: it checks the type URL, parses the key format, requires
 * version 0 and a 16- or 32-byte key, maps the output prefix type to a variant, and builds the key
 * from parameters, key bytes and serialization.f. The companion holds static helpers for a fixed
 * characteristic lookup, string joining, four ordered SQL statements, a one-entry map and view
 * model creation.
 */
package app.tasks

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.hardware.camera2.TotalCaptureResult
import androidx.lifecycle.h0_2
import androidx.lifecycle.k0_2
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.quabenor.solvera.bondtouchble.bluetooth.v2.UsbTransceiver
import k5.I_2
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

class ComponentFactory(val tag: Int) : E5.d_2, f5.b_2.a_2, p6.h_2, t.a_2 {
    override fun apply_2(result: Any?): Any? {
        val captureResult = result as TotalCaptureResult?
        return null
    }

    /**
     * A wrong type URL raises IllegalArgumentException; every other rejection is a
     * GeneralSecurityException, since InvalidAlgorithmParameterException extends it.
     */
    @Throws(GeneralSecurityException::class)
    override fun f(
        serialization: f5.s_2
    ): B4.f_2 {
        val typeUrl = serialization.a
        if (typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
        }
        try {
            // Malformed bytes throw InvalidProtocolBufferException, which the catch below rethrows
            // as GeneralSecurityException.
            val aesGcmSivKeyFormat = k5.n_2.B(
                serialization.c,
                com.google.crypto.tink.shaded.protobuf.n_2.a()
            )
            if (aesGcmSivKeyFormat.z() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }

            val keySize = aesGcmSivKeyFormat.y().size()
            // Example: a 24-byte key is rejected here; only 16 and 32 pass.
            if (keySize != 16 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                        keySize
                    )
                )
            }
            val outputPrefixType: I_2 = serialization.e
            // Maps the output prefix type to the key variant
            val constructorOutputPrefix = when (outputPrefixType.ordinal) {
                // Ordinals 2 and 4 both map to c; ordinal 0 and any above 4 throw.
                1 -> Z4.u_2.a_2.b
                2 -> Z4.u_2.a_2.c
                3 -> Z4.u_2.a_2.d
                4 -> Z4.u_2.a_2.c
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.a())
            }

            val parameters = Z4.u_2(keySize, constructorOutputPrefix)
            val builder = Z4.r_2.a_2()
            // b and c are cleared first, then a, b and c are set in turn before a() builds the
            // key.
            builder.b = null
            builder.c = null
            builder.a = parameters

            val keyBytes = m5.a_2.a(
                aesGcmSivKeyFormat.y().s()
            )

            builder.b = C.d_2(keyBytes)
            builder.c = serialization.f
            return builder.a()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesGcmSivKey failed")
        }
    }

    /**
     * Tag 0 ignores container and returns ExecutorsRegistrar.b's value; every tag other than 0 and
     * 2, 1 included, falls to FirebaseSessionsRegistrar.
     */
    override fun g(container: E5.v_2): Any? {
        return when (tag) {
            0 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService

            2 -> TransportRegistrar.b(container)
            else -> FirebaseSessionsRegistrar.e(container)
        }
    }

    override fun i(): Any {
        return p6.f_2<Any?>()
    }

    companion object {
        @JvmStatic
        fun findCharacteristic(service: BluetoothGattService, message: String): BluetoothGattCharacteristic {
            return service.getCharacteristic(UsbTransceiver.CHARACTERISTIC_0xFFA6)
                ?: throw NullPointerException("$message must not be null")
        }

        @JvmStatic
        fun concat(first: String, second: String): String
        {
            return first + second
        }

        @JvmStatic
        fun execStatements(
            db: K1.b_2,
            first: String,
            second: String,
            third: String,
            fourth: String
        ) {
            // Statements run in argument order; if one throws, the later ones do not run.
            db.execSQL(first)
            db.execSQL(second)
            db.execSQL(third)
            db.execSQL(fourth)
        }

        @JvmStatic
        fun singletonMap(type: Class<*>, value: N5.a_2): HashMap<Class<*>, N5.a_2> {
            // A mutable HashMap is returned, so callers can add further entries.
            val map = HashMap<Class<*>, N5.a_2>()
            map[type] = value
            return map
        }

        @JvmStatic
        fun createViewModel(factory: k0_2.c_2, modelClass: a8.d_2<*>, extras: g1.d_2): h0_2 {
            val modelJavaClass = B9.c_2.n(modelClass)
            return factory.c(modelJavaClass, extras)
        }
    }
}
