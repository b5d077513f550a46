/*
 * Wraps an RSA key pair kept in the Android Keystore to encrypt and decrypt short strings. The
 * keystore is loaded on the first use of cipherKey or decipherKey. The key pair is generated at
 * that moment only if the alias is missing, so later runs reuse the same pair. cipherKey encrypts
 * with the certificate's public key and returns Base64. decipherKey decodes that text and decrypts
 * it with the private key, so only output made with this alias's pair can be read back.
 */
package com.quabenor.solvera.crypto

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.util.Calendar
import java.util.Locale
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal
import timber.log.Timber

class KeyStoreCipher(private val context: Context) {

    private val keyStore: KeyStore by lazy {
        loadKeyStore()
    }

    private fun loadKeyStore(): KeyStore {
        return KeyStore.getInstance(ANDROID_KEY_STORE).apply {
            // The Android Keystore has no file or password and must be loaded with a null
            // parameter before any alias lookup.
            load(null)
            if(containsAlias(KEY_STORE_ALIAS)) {
                Timber.d("KeyStore already exists")
            } else {
                //  The key pair is generated with the locale forced to English;
                //  the previous locale is restored afterwards.
                val currLocale = Locale.getDefault()
                context.setLocale(Locale.ENGLISH)
                Timber.d("Creating keystore")
                val startDate = Calendar.getInstance()
                val endDate = Calendar.getInstance().apply {
                    // The self-signed certificate covers a 100-year span starting at creation; its
                    // serial number is fixed at 10, with one certificate under this alias.
                    add(Calendar.YEAR, 100)
                }
                Timber.d("Creating KeyPairGeneratorSpec")
                val keyPairGeneratorSpec = KeyPairGeneratorSpec.Builder(context)
                    .setAlias(KEY_STORE_ALIAS)
                    .setSubject(X500Principal("CN=BondPrivateSpaceKeyStore"))
                    .setSerialNumber(BigInteger.TEN)
                    .setStartDate(startDate.time)
                    .setEndDate(endDate.time)
                    .build()
                KeyPairGenerator.getInstance(KEY_CIPHER_ALGORITHM, ANDROID_KEY_STORE).apply {
                    initialize(keyPairGeneratorSpec)
                    // generateKeyPair also stores the pair in the keystore under the alias; the
                    // returned pair is only used for the log line.
                    val keyPair = generateKeyPair()
                    Timber.d("Public Key is: ${keyPair.public}")
                }
                context.setLocale(currLocale)
            }
        }
    }

    /**
     * Sets the default locale and updates this context's resource configuration. From API 24 the
     * configuration's locale and layout direction are set; below that, the locale field is
     * assigned and applied through updateConfiguration.
     */
    private fun Context.setLocale(locale: Locale) {
        Locale.setDefault(locale)
        resources.configuration.apply {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.run {
                    setLocale(locale)
                    setLayoutDirection(locale)
                    context.createConfigurationContext(this)
                }
            } else {
                this.locale = locale
                resources.updateConfiguration(this, resources.displayMetrics)
            }
        }
    }

    fun cipherKey(plainTextKey: String): String {
        val certificate = keyStore.getCertificate(KEY_STORE_ALIAS)
        val publicKey = certificate.publicKey as PublicKey
        val cipher = Cipher.getInstance(KEY_CIPHER_INSTANCE).apply {
            init(Cipher.ENCRYPT_MODE, publicKey)
        }
        // PKCS#1 v1.5 padding limits input to the modulus size in bytes minus 11, so longer keys
        // make doFinal throw; padding is random, so equal inputs give different output strings.
        return Base64.encodeToString(
            cipher.doFinal(
                plainTextKey.toByteArray(Charsets.UTF_8)
            ),
            Base64.DEFAULT
        )
    }

    fun decipherKey(cipheredKey: String): String {
        val keyBytes = Base64.decode(cipheredKey, Base64.DEFAULT)
        // The keystore entry has no password, hence null; the cast fails if the alias holds
        // something other than a private key.
        val key = keyStore.getKey(KEY_STORE_ALIAS, null) as PrivateKey
        val cipher = Cipher.getInstance(KEY_CIPHER_INSTANCE).apply {
            init(Cipher.DECRYPT_MODE, key)
        }
        val plainArray = cipher.doFinal(keyBytes)
        return String(plainArray, Charsets.UTF_8)
    }

    companion object {
        private const val KEY_CIPHER_ALGORITHM = "RSA"
        private const val KEY_CIPHER_INSTANCE = "RSA/ECB/PKCS1Padding"
        private const val KEY_STORE_ALIAS = "BondPrivateSpaceKeyStore"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }

}
