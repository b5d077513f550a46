/*
 * Wraps a SignalKeyDao that stores sessions, pre-keys, signed pre-keys and identity keys, and runs
 * most calls through withContext on the injected scope's context so the caller suspends until the
 * DAO call returns. deleteAll instead launches a job in that scope and joins it, logging any
 * failure rather than rethrowing it. Whether a session exists is offered both as a one-shot check
 * and as a Flow of booleans built from the DAO's session flow. loadSession also requires a
 * signed-in Firebase user.
 */
package com.quabenor.solvera.repository

import android.annotation.SuppressLint
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.database.SignalKeyDao
import com.quabenor.solvera.models.KeyPair
import com.quabenor.solvera.models.PrivateSpaceIdentityKey
import com.quabenor.solvera.models.PrivateSpaceSession
import com.quabenor.solvera.models.SignedKeyRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CryptoStoreRepository(
    private val cryptoStoreDao: SignalKeyDao,
    private val coroutineScope: CoroutineScope
) {


    @SuppressLint("CheckResult")
    suspend fun deleteAll() : Unit = coroutineScope.launch {
        try {
            cryptoStoreDao.deleteSessions()
            cryptoStoreDao.deletePreKeys()
            cryptoStoreDao.deleteSignedPreKeys()
            cryptoStoreDao.deleteIdentityKeys()
        }
        catch (e: Throwable) {
            Timber.e(e, "Error deleting session")
        }
    }.join()

    /**
     * Using the scope's context makes the block a child of that scope's job on its dispatcher, so
     * cancelling the scope also cancels this call. The same holds for each withContext wrapper
     * below.
     */
    suspend fun deletePreKey(keyId: Int): Unit = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.deletePreKey(keyId) }

     suspend fun deleteRecipientSessions(bondId: String): Unit = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.deletePartnerSessions(bondId) }

     suspend fun deleteSession(deviceId: Int, bondId: String): Unit = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.deleteSession(deviceId, bondId) }

     suspend fun deleteSignedPreKey(keyId: Int): Unit = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.deleteSignedPreKey(keyId) }

    /**
     * Returns the DAO flow unchanged, so it is collected in the collector's own context, not the
     * scope's.
     */
    fun getSessionFlow(deviceId: Int, bondId: String) = cryptoStoreDao.getSessionFlow(deviceId, bondId)

    suspend fun getSubDeviceIds(bondId: String): List<Int> = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.getSubDeviceIds(bondId) }

    /**
     * Loads the whole session only to test it for null.
     */
    suspend fun hasSession(deviceId: Int, bondId: String): Boolean = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.getSession(deviceId, bondId) != null }

    /**
     * deviceId defaults to 1. Each emission is mapped, so a null session gives false. Repeated
     * equal values are passed on, not merged.
     */
    fun hasSessionFLow(deviceId: Int = 1, bondId: String) : Flow<Boolean> = HasSessionFlow(cryptoStoreDao.getSessionFlow(deviceId, bondId))

    suspend fun loadAllSignedPreKeys(): List<SignedKeyRecord> = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.loadAllSignedPreKey() }

     suspend fun loadIdentityKey(bondId: String): PrivateSpaceIdentityKey? = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.loadIdentityKey(bondId)  }

     suspend fun loadPreKey(keyId: Int): KeyPair? = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.loadPreKey(keyId)  }

     suspend fun loadSession(deviceId: Int, bondId: String): PrivateSpaceSession? = withContext(coroutineScope.coroutineContext) {
         // The check runs before the query, so with no signed-in user nothing is read. The
         // IllegalStateException reaches the caller, unlike errors in deleteAll.
         if (FirebaseAuth.getInstance().currentUser == null) {
             Timber.e("loadSession: Current user is null!")
             throw IllegalStateException("Current user is null")
         }
         cryptoStoreDao.getSession(deviceId, bondId) }

     suspend fun loadSignedPreKey(keyId: Int): SignedKeyRecord? = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.loadSignedPreKey(keyId) }

     suspend fun saveIdentityKey(identityKey: PrivateSpaceIdentityKey) = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.saveIdentityKey(identityKey) }

     suspend fun savePreKey(privateSpacePreKey: KeyPair) = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.savePreKey(privateSpacePreKey) }

     suspend fun saveSession(privateSpaceSession: PrivateSpaceSession) = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.saveSession(privateSpaceSession) }

     suspend fun saveSignedPreKey(privateSpaceSignedPreKey: SignedKeyRecord) = withContext(coroutineScope.coroutineContext) { cryptoStoreDao.saveSignedPreKey(privateSpaceSignedPreKey) }

    // Maps each emitted session to whether one exists
    private class HasSessionFlow(private val sessionFlow: Flow<PrivateSpaceSession?>): Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Wraps the downstream collector, so each upstream value is forwarded in the same
            // coroutine.
            sessionFlow.collect(PrivateSpaceSessionFlowCollector(collector))
        }

        private class PrivateSpaceSessionFlowCollector(private val collector: FlowCollector<Boolean>): FlowCollector<PrivateSpaceSession?> {
            override suspend fun emit(value: PrivateSpaceSession?) {
                // A non-null session emits true, and null emits false.
                collector.emit(value != null)
            }
        }
    }
}
