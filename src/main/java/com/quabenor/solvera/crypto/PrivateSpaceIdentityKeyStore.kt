package com.quabenor.solvera.crypto

import android.util.Base64
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.models.PrivateSpaceIdentityKey
import com.quabenor.solvera.repository.CryptoStoreRepository
import kotlinx.coroutines.runBlocking
import org.whispersystems.libsignal.IdentityKey
import org.whispersystems.libsignal.IdentityKeyPair
import org.whispersystems.libsignal.SignalProtocolAddress
import org.whispersystems.libsignal.ecc.Curve
import org.whispersystems.libsignal.state.IdentityKeyStore

/**
 * Signal identity store. The user's own identity key pair and registration id live in the E2E
 * preferences; each partner's identity key is kept in the crypto database under the bond id (the
 * address name). A partner's first key is trusted on first use.
 */
class PrivateSpaceIdentityKeyStore(
    private val cryptoStoreRepository: CryptoStoreRepository,
    private val bondAppPrefs: BondAppPrefs
) : IdentityKeyStore {

    fun saveIdentityKeyPair(identityKeyPair: IdentityKeyPair) {
        bondAppPrefs.e2e.identityPublicKey = identityKeyPair.publicKey.serialize()
        bondAppPrefs.e2e.identityPrivateKey = identityKeyPair.privateKey.serialize()
    }

    override fun getIdentityKeyPair(): IdentityKeyPair = IdentityKeyPair(
        IdentityKey(bondAppPrefs.e2e.identityPublicKey, 0),
        Curve.decodePrivatePoint(bondAppPrefs.e2e.identityPrivateKey)
    )

    override fun getLocalRegistrationId(): Int = bondAppPrefs.e2e.registrationId

    /**
     * Returns true when a different key replaced the stored one.
     */
    override fun saveIdentity(address: SignalProtocolAddress, identityKey: IdentityKey): Boolean =
        synchronized(STORE_LOCK) {
            runBlocking {
                val stored = loadIdentity(address.name)
                if (stored == identityKey) return@runBlocking false
                cryptoStoreRepository.saveIdentityKey(
                    PrivateSpaceIdentityKey(
                        bondId = address.name,
                        identityKey = Base64.encodeToString(identityKey.serialize(), Base64.DEFAULT),
                        firstUse = stored == null,
                        timestamp = System.currentTimeMillis(),
                        nonBlockingApproval = stored != null,
                        verified = PrivateSpaceIdentityKey.DEFAULT
                    )
                )
                stored != null
            }
        }

    /**
     * Incoming messages are always accepted (their key is saved by the session); for sending, a key
     * is trusted when none is stored for the bond yet or it equals the stored one.
     */
    override fun isTrustedIdentity(
        address: SignalProtocolAddress,
        identityKey: IdentityKey,
        direction: IdentityKeyStore.Direction
    ): Boolean = synchronized(STORE_LOCK) {
        if (direction == IdentityKeyStore.Direction.RECEIVING) return@synchronized true
        runBlocking {
            val stored = loadIdentity(address.name)
            stored == null || stored == identityKey
        }
    }

    override fun getIdentity(address: SignalProtocolAddress): IdentityKey? = synchronized(STORE_LOCK) {
        runBlocking { loadIdentity(address.name) }
    }

    private suspend fun loadIdentity(bondId: String): IdentityKey? {
        val stored = cryptoStoreRepository.loadIdentityKey(bondId)
        return stored?.let { IdentityKey(Base64.decode(it.identityKey, Base64.DEFAULT), 0) }
    }

    companion object {
        /**
         * One lock shared by every instance, as in the other Signal stores.
         */
        private val STORE_LOCK = Any()
    }
}
