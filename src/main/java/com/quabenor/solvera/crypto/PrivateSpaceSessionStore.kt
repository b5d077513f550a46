/*
 * Persists libsignal session records through CryptoStoreRepository, keyed by an address's device
 * id and name. Each SessionStore call first takes one lock held in the companion object, so the
 * lock is shared by every instance. It then blocks on the repository's coroutine call with
 * runBlocking. Records go in as serialized bytes and come back out rebuilt as SessionRecord
 * objects.
 */
package com.quabenor.solvera.crypto

import com.quabenor.solvera.models.PrivateSpaceSession
import com.quabenor.solvera.repository.CryptoStoreRepository
import kotlinx.coroutines.runBlocking
import org.whispersystems.libsignal.SignalProtocolAddress
import org.whispersystems.libsignal.state.SessionRecord
import org.whispersystems.libsignal.state.SessionStore

class PrivateSpaceSessionStore(
    private val cryptoStoreRepository: CryptoStoreRepository
) : SessionStore {

    companion object {
        // Serializes all access to the crypto store across threads.
        private val STORE_LOCK = Any()
    }

    override fun containsSession(address: SignalProtocolAddress): Boolean {
        return synchronized(STORE_LOCK) {
            runBlocking {
                with(cryptoStoreRepository.loadSession(address.deviceId, address.name)) {
                    if (this == null) false
                    else {
                        val sessionRecord = SessionRecord(sessionRecord)
                        // This equals hasSenderChain() && sessionVersion == 3, so a stored record
                        // with version 3 but no sender chain still reports false.
                        !(!sessionRecord.sessionState.hasSenderChain() || sessionRecord.sessionState.sessionVersion != 3)
                    }
                }
            }
        }
    }

    override fun deleteAllSessions(name: String) {
        synchronized(STORE_LOCK) {
            runBlocking {
                cryptoStoreRepository.deleteRecipientSessions(name)
            }
        }
    }

    override fun deleteSession(address: SignalProtocolAddress) {
        synchronized(STORE_LOCK) {
            runBlocking {
                cryptoStoreRepository.deleteSession(address.deviceId, address.name)
            }
        }
    }

    override fun getSubDeviceSessions(name: String): MutableList<Int>? {
        return synchronized(STORE_LOCK) {
            runBlocking {
                // A null from the repository passes through as null; otherwise the ids are copied
                // into a new mutable list.
                cryptoStoreRepository.getSubDeviceIds(name)?.toMutableList()
            }
        }
    }

    override fun loadSession(address: SignalProtocolAddress): SessionRecord {
        return synchronized(STORE_LOCK) {
            runBlocking {
                with(cryptoStoreRepository.loadSession(address.deviceId, address.name)) {
                    // A missing session yields a new empty SessionRecord instead of null.
                    if (this == null) SessionRecord()
                    else SessionRecord(sessionRecord)
                }
            }
        }
    }

    override fun storeSession(address: SignalProtocolAddress, record: SessionRecord) {
        synchronized(STORE_LOCK) {
            runBlocking {
                // The record is saved as its serialized bytes under the address's device id and
                // name.
                cryptoStoreRepository.saveSession(
                    PrivateSpaceSession(
                        address.deviceId,
                        address.name,
                        record.serialize()
                    )
                )
            }
        }
    }
}
