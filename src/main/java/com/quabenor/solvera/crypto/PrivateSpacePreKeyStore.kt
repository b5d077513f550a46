/*
 * Maps libsignal pre-key records onto repository KeyPair rows keyed by pre-key id. storePreKey
 * serializes and encodes both keys, and loadPreKey decodes them back into an ECKeyPair.
 * containsPreKey and removePreKey only look up or delete by id. A missing id on load throws
 * InvalidKeyIdException instead of returning null.
 */
package com.quabenor.solvera.crypto

import android.util.Base64
import com.quabenor.solvera.models.KeyPair
import com.quabenor.solvera.repository.CryptoStoreRepository
import kotlinx.coroutines.runBlocking
import org.whispersystems.libsignal.InvalidKeyIdException
import org.whispersystems.libsignal.ecc.Curve
import org.whispersystems.libsignal.ecc.ECKeyPair
import org.whispersystems.libsignal.state.PreKeyRecord
import org.whispersystems.libsignal.state.PreKeyStore

/**
 * Signal pre-key store backed by the repository; both halves of each key are kept Base64 encoded.
 * Each call blocks its thread in runBlocking while holding STORE_LOCK.
 */
class PrivateSpacePreKeyStore(
    private val cryptoStoreRepository: CryptoStoreRepository
) : PreKeyStore {

    /**
     * The record is rebuilt with the requested id, not one read from the row. decodePoint reads
     * from offset 0 of the bytes that storePreKey wrote with serialize.
     */
    override fun loadPreKey(preKeyId: Int): PreKeyRecord = synchronized(STORE_LOCK) {
        runBlocking {
            val stored = cryptoStoreRepository.loadPreKey(preKeyId)
            stored?.let {
                PreKeyRecord(
                    preKeyId,
                    ECKeyPair(
                        Curve.decodePoint(Base64.decode(it.publicKey, Base64.DEFAULT), 0),
                        Curve.decodePrivatePoint(Base64.decode(it.privateKey, Base64.DEFAULT))
                    )
                )
            } ?: throw InvalidKeyIdException("PreKeyId $preKeyId not found or used already")
        }
    }

    override fun storePreKey(preKeyId: Int, record: PreKeyRecord) {
        synchronized(STORE_LOCK) {
            runBlocking {
                cryptoStoreRepository.savePreKey(
                    KeyPair(
                        preKeyId,
                        Base64.encodeToString(record.keyPair.publicKey.serialize(), Base64.DEFAULT),
                        Base64.encodeToString(record.keyPair.privateKey.serialize(), Base64.DEFAULT)
                    )
                )
            }
        }
    }

    /**
     * Loads the whole row just to test whether it exists.
     */
    override fun containsPreKey(preKeyId: Int): Boolean = synchronized(STORE_LOCK) {
        runBlocking {
            val stored = cryptoStoreRepository.loadPreKey(preKeyId)
            stored != null
        }
    }

    override fun removePreKey(preKeyId: Int) {
        synchronized(STORE_LOCK) {
            runBlocking { cryptoStoreRepository.deletePreKey(preKeyId) }
        }
    }

    companion object {
        /**
         * This lock belongs to this companion only. It serializes all PrivateSpacePreKeyStore
         * instances but is a separate object from the lock in PrivateSpaceIdentityKeyStore.
         */
        private val STORE_LOCK = Any()
    }
}
