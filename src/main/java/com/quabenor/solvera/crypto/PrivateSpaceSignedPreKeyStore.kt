/*
 * Stores libsignal signed pre-keys through CryptoStoreRepository, saving the public key, private
 * key and signature as Base64 text and decoding them back into SignedPreKeyRecord objects on load.
 * Each method takes the same companion-level lock and wraps its repository call in runBlocking, so
 * the synchronous SignedPreKeyStore interface blocks the calling thread until the repository call
 * finishes. Lookups that find nothing throw InvalidKeyIdException instead of returning null.
 */
package com.quabenor.solvera.crypto

import android.util.Base64
import com.quabenor.solvera.models.SignedKeyRecord
import com.quabenor.solvera.repository.CryptoStoreRepository
import kotlinx.coroutines.runBlocking
import org.whispersystems.libsignal.InvalidKeyIdException
import org.whispersystems.libsignal.ecc.Curve
import org.whispersystems.libsignal.ecc.ECKeyPair
import org.whispersystems.libsignal.ecc.ECPrivateKey
import org.whispersystems.libsignal.ecc.ECPublicKey
import org.whispersystems.libsignal.state.SignedPreKeyRecord
import org.whispersystems.libsignal.state.SignedPreKeyStore
import java.nio.charset.Charset

class PrivateSpaceSignedPreKeyStore(
    val cryptoStoreRepository: CryptoStoreRepository
) : SignedPreKeyStore {

    /**
     * A hit returns early from runBlocking with the rebuilt record, keyed by the requested id, and
     * a null from the repository falls through to the throw. The stored strings are turned into
     * UTF-8 bytes before Base64 decoding, and decodePoint reads the public key from offset 0.
     */
    override fun loadSignedPreKey(signedPreKeyId: Int): SignedPreKeyRecord = synchronized(STORE_LOCK) {
        runBlocking {
            cryptoStoreRepository.loadSignedPreKey(signedPreKeyId)?.let {
                return@runBlocking SignedPreKeyRecord(
                    signedPreKeyId,
                    it.timestamp,
                    ECKeyPair(
                        Curve.decodePoint(Base64.decode(it.publicKey.toByteArray(Charsets.UTF_8), Base64.DEFAULT), 0),
                        Curve.decodePrivatePoint(
                            Base64.decode(it.privateKey.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                        )
                    ),
                    Base64.decode(it.signature.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                )
            }
            throw InvalidKeyIdException("SignedPreKeyId $signedPreKeyId not found or used already")
        }
    }

    /**
     * An empty list from the repository comes back as an empty list, and only a null result
     * throws.
     */
    override fun loadSignedPreKeys(): MutableList<SignedPreKeyRecord> = synchronized(STORE_LOCK) {
        runBlocking {
            cryptoStoreRepository.loadAllSignedPreKeys()?.mapTo(ArrayList()) {
                SignedPreKeyRecord(
                    it.keyId,
                    it.timestamp,
                    ECKeyPair(
                        Curve.decodePoint(Base64.decode(it.publicKey, Base64.DEFAULT), 0),
                        Curve.decodePrivatePoint(Base64.decode(it.privateKey, Base64.DEFAULT))
                    ),
                    Base64.decode(it.signature, Base64.DEFAULT)
                )
            } ?: throw InvalidKeyIdException("No SignedPreKeys found")
        }
    }

    override fun storeSignedPreKey(
        signedPreKeyId: Int,
        record: SignedPreKeyRecord
    ) {
        synchronized(STORE_LOCK) {
            runBlocking {
                // The row takes its id from the signedPreKeyId argument, not from the record.
                // Base64.DEFAULT output can contain line breaks, which the DEFAULT decode in both
                // load methods accepts.
                cryptoStoreRepository.saveSignedPreKey(
                    SignedKeyRecord(
                        signedPreKeyId,
                        String(Base64.encode(record.keyPair.publicKey.serialize(), Base64.DEFAULT), Charset.forName("UTF-8")),
                        String(Base64.encode(record.keyPair.privateKey.serialize(), Base64.DEFAULT), Charset.forName("UTF-8")),
                        String(Base64.encode(record.signature, Base64.DEFAULT), Charset.forName("UTF-8")),
                        record.timestamp
                    )
                )
            }
        }
    }

    override fun containsSignedPreKey(signedPreKeyId: Int): Boolean = synchronized(STORE_LOCK) {
        runBlocking {
            // Membership is checked by loading the whole row and testing it for null.
            cryptoStoreRepository.loadSignedPreKey(signedPreKeyId) != null
        }
    }

    override fun removeSignedPreKey(signedPreKeyId: Int) = synchronized(STORE_LOCK) {
        runBlocking {
            cryptoStoreRepository.deleteSignedPreKey(signedPreKeyId)
        }
    }

    companion object {
        /**
         * The lock sits in the companion object, so calls from every instance of this store run
         * one at a time.
         */
        private val STORE_LOCK = Any()
    }

}
