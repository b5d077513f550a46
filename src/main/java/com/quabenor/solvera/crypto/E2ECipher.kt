/*
 * Sets up Signal-protocol end-to-end encryption between a user and a bond partner. On first use,
 * initKeysIfNeeded generates a registration id, an identity key pair, a batch of prekeys and a
 * signed prekey, and keeps the private parts in the local stores. It uploads the public parts to
 * Firebase storage under "<name>_<id>" object names and then reports their ids to the BondApi
 * server. createSession asks the server for the partner's ids, downloads the matching public parts
 * and builds a session that getSessionCipher later uses. checkPreKeys tops up prekeys when few
 * remain, and a mutex plus initKeysJob keep key initialization to one run at a time.
 */
package com.quabenor.solvera.crypto

import android.annotation.SuppressLint
import android.util.Base64
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.StorageException
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.database.PartnerDao
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.ByteDebugHelper
import com.quabenor.solvera.helpers.FirebaseCryptoStorageHelper
import java.security.InvalidParameterException
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.whispersystems.libsignal.IdentityKey
import org.whispersystems.libsignal.IdentityKeyPair
import org.whispersystems.libsignal.SessionBuilder
import org.whispersystems.libsignal.SessionCipher
import org.whispersystems.libsignal.SignalProtocolAddress
import org.whispersystems.libsignal.ecc.Curve
import org.whispersystems.libsignal.state.PreKeyBundle
import org.whispersystems.libsignal.state.SignedPreKeyRecord
import org.whispersystems.libsignal.util.KeyHelper
import org.whispersystems.libsignal.util.Medium
import app.user.PreKeysInfoRequest
import app.user.SignalInfoRequest
import timber.log.Timber

/**
 * Work started in externalScope belongs to that scope rather than to the caller, so cancelling a
 * caller only stops its wait on join or await, not the work itself.
 */
class E2ECipher(
    private val apiService: BondApi,
    private val partnerDao: PartnerDao,
    private val bondAppPrefs: BondAppPrefs,
    private val sessionStore: PrivateSpaceSessionStore,
    private val preKeyStore: PrivateSpacePreKeyStore,
    private val signedPreKeyStore: PrivateSpaceSignedPreKeyStore,
    private val identityKeyStore: PrivateSpaceIdentityKeyStore,
    private val externalScope: CoroutineScope
) {

    /**
     * Held for the whole of initKeysIfNeeded, including the await, so concurrent callers queue up
     * behind a running key generation.
     */
    private val mutex: Mutex = Mutex()
    /**
     * Set only inside initKeysIfNeeded and cleared by resetInitKeys, which also cancels it.
     */
    private var initKeysJob: Deferred<Boolean>? = null

    /**
     * Local key material produced by generateAndStoreKeys; sendSignalInfo uploads its public parts
     * and reports its ids.
     */
    data class SessionSecretsHolder(
        val registrationId: Int,
        val identityKeyPair: IdentityKeyPair,
        val preKeyData: PreKeyDataHolder,
        val signedPreKeyRecord: SignedPreKeyRecord
    )

    /**
     * Partner's public parts as Base64 text produced by getPartnerSecret with Base64.DEFAULT;
     * createSession decodes them with flag 0, which is the same DEFAULT mode.
     */
    data class RemoteSessionSecretsHolder(
        val identityKey: String,
        val preKey: String,
        val signedPreKey: String,
        val signature: String
    )

    /**
     * The ids run from nextPreKeyId to lastPreKeyId inclusive, and the map holds each id's
     * serialized public key.
     */
    data class PreKeyDataHolder(
        val nextPreKeyId: Int,
        val lastPreKeyId: Int,
        val preKeyDataItems: HashMap<Int, ByteArray>
    )

    private fun generateAndStoreKeys(): SessionSecretsHolder {
        Timber.d("Generating and storing E2E keys.")
        /**
         * A stored registration id of 0 counts as unset, so an existing id is kept and a new one
         * is generated and saved only the first time.
         */
        val registrationId = bondAppPrefs.e2e.registrationId.takeIf { it != 0 }
            ?: KeyHelper.generateRegistrationId(true).also {
                bondAppPrefs.e2e.registrationId = it
            }
        /**
         * The identity key pair is always regenerated and saved, even when the registration id is
         * reused.
         */
        val identityKeyPair = KeyHelper.generateIdentityKeyPair()
        identityKeyStore.saveIdentityKeyPair(identityKeyPair)

        val preKeys = generatePreKeys()

        /**
         * The signed prekey id is random in 0 until Medium.MAX_VALUE, because nextInt excludes its
         * bound.
         */
        val signedPreKey =
            KeyHelper.generateSignedPreKey(
                identityKeyPair,
                SecureRandom().nextInt(Medium.MAX_VALUE)
            )
        // Store it in local storage
        signedPreKeyStore.storeSignedPreKey(signedPreKey.id, signedPreKey)
        /**
         * Kept in prefs so the current signed prekey id can be found again later.
         */
        bondAppPrefs.e2e.signedPreKeyId = signedPreKey.id

        Timber.d("Generate and store E2E keys success")
        return SessionSecretsHolder(
            registrationId,
            identityKeyPair,
            preKeys,
            signedPreKey
        )
    }

    @SuppressLint("UseSparseArrays")
    private fun generatePreKeys(startPreKeyId: Int = 1): PreKeyDataHolder {
        // The range is inclusive, so a start of 51 with 50 keys gives a last id of 51 + 50 - 1 =
        // 100.
        val lastPreKeyId = startPreKeyId + PRE_KEY_COUNT - 1
        val preKeys =
            KeyHelper.generatePreKeys(
                startPreKeyId,
                PRE_KEY_COUNT
            )
        val preKeyDataHashMap = HashMap<Int, ByteArray>()
        // Each full record goes into preKeyStore, while only the serialized public key goes into
        // the map that gets uploaded.
        preKeys.forEach {
            preKeyStore.storePreKey(it.id, it)
            preKeyDataHashMap[it.id] = it.keyPair.publicKey.serialize()
        }
        return PreKeyDataHolder(
            startPreKeyId,
            lastPreKeyId,
            preKeyDataHashMap
        )
    }

    private suspend fun getPartnerSecret(
        firebaseId: String,
        alternativeId: String,
        secretName: String
    ): String {
        // A not-found error on the primary id triggers one retry with alternativeId. Other storage
        // errors are rethrown, and an error from the retry propagates unchanged.
        val stream = try {
            FirebaseCryptoStorageHelper.downloadBytes(firebaseId, secretName).stream
        } catch (e: StorageException) {
            if (e.errorCode == StorageException.ERROR_OBJECT_NOT_FOUND) {
                Timber.e("getPartnerSecret not found for firebaseId: $firebaseId, secretName: $secretName, trying with alternative: $alternativeId")
                FirebaseCryptoStorageHelper.downloadBytes(alternativeId, secretName).stream
            } else throw e
        }
        val byteArray = stream.readBytes()
        ByteDebugHelper.printByteArray(byteArray, secretName)
        // The raw bytes are turned back into Base64 text, which is the form
        // RemoteSessionSecretsHolder carries.
        val secret = Base64.encodeToString(byteArray, Base64.DEFAULT)
        Timber.d("Secret $secretName downloaded")
        return secret
    }

    private suspend fun getPartnerSecrets(
        firebaseId: String,
        alternativeId: String,
        registrationId: Int,
        preKeyId: Int,
        signedPreKeyId: Int
    ): RemoteSessionSecretsHolder {
        // The four downloads run in parallel inside coroutineScope. If one fails, the others are
        // cancelled and the exception reaches createSession.
        return coroutineScope {
            // Object names mirror the uploads: the identity key is keyed by registration id, the
            // prekey by prekey id, and the signed prekey and its signature share the signed prekey
            // id.
            val identityKey = async {
                getPartnerSecret(
                    firebaseId,
                    alternativeId,
                    "${SECRET_NAME_IDENTITY}_$registrationId"
                )
            }
            val preKey = async {
                getPartnerSecret(firebaseId, alternativeId, "${SECRET_NAME_PREKEY}_$preKeyId")
            }
            val signedPreKey = async {
                getPartnerSecret(
                    firebaseId,
                    alternativeId,
                    "${SECRET_NAME_SIGNED_PREKEY}_$signedPreKeyId"
                )
            }
            val signature = async {
                getPartnerSecret(
                    firebaseId,
                    alternativeId,
                    "${SECRET_NAME_SIGNATURE}_$signedPreKeyId"
                )
            }
            RemoteSessionSecretsHolder(
                identityKey.await(),
                preKey.await(),
                signedPreKey.await(),
                signature.await()
            )
        }
    }

    /**
     * Reports failure as false instead of throwing, and logs the cause.
     */
    private suspend fun sendSignalInfo(sessionSecrets: SessionSecretsHolder): Boolean {
        try {
            // The coroutineScope returns only after all four uploads finish. A failure in any of
            // them cancels the rest and is caught below.
            coroutineScope {
                Timber.d("Send signal info!")
                launch {
                    val identityKey = sessionSecrets.identityKeyPair.publicKey.serialize()
                    uploadSecret(
                        identityKey,
                        SECRET_NAME_IDENTITY,
                        sessionSecrets.registrationId
                    )
                }
                // Uploads every prekey of the batch, one object per id.
                launch {
                    uploadSecrets(
                        sessionSecrets.preKeyData.preKeyDataItems,
                        SECRET_NAME_PREKEY
                    )
                }
                launch {
                    val preKey = sessionSecrets.signedPreKeyRecord.keyPair.publicKey.serialize()
                    uploadSecret(
                        preKey,
                        SECRET_NAME_SIGNED_PREKEY,
                        sessionSecrets.signedPreKeyRecord.id
                    )
                }
                launch {
                    val signature = sessionSecrets.signedPreKeyRecord.signature
                    uploadSecret(
                        signature,
                        SECRET_NAME_SIGNATURE,
                        sessionSecrets.signedPreKeyRecord.id
                    )
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex, "One or more key upload tasks failed")
            return false
        }

        // The server is told about the ids only after every upload in this call has succeeded.
        try {
            apiService.updateSignalInfo(
                DEVICE_ID,
                SignalInfoRequest(
                    sessionSecrets.registrationId,
                    sessionSecrets.signedPreKeyRecord.id,
                    sessionSecrets.preKeyData.nextPreKeyId,
                    sessionSecrets.preKeyData.lastPreKeyId
                )
            )
        } catch (ex: Exception) {
            Timber.e(ex, "SignalInfo to server")
            return false
        }
        return true
    }

    /**
     * Throws when no user is signed in or when the upload task did not succeed, using
     * uploadResult.error when it is set.
     */
    private suspend fun uploadSecret(
        secretData: ByteArray,
        secretName: String,
        keyId: Int
    ) {
        val currentUser =
            FirebaseAuth.getInstance().currentUser
                ?: throw IllegalStateException("Failed to upload secret. Current user is null.")
        val firebaseId = currentUser.uid
        // For example, SECRET_NAME_IDENTITY with keyId 1234 becomes "identity_1234", the same name
        // getPartnerSecret builds on the other side.
        val fullName = "${secretName}_$keyId"
        val uploadResult = FirebaseCryptoStorageHelper.uploadBytes(firebaseId, fullName, secretData)
        if (!uploadResult.task.isSuccessful) {
            Timber.e("Error uploading secret: %s", secretName)
            throw uploadResult.error ?: Exception("Failed to upload secret data")
        }
        Timber.d("Secret [$secretName] uploaded successfully")
    }

    private suspend fun uploadSecrets(
        secretDataItems: HashMap<Int, ByteArray>,
        secretName: String
    ) {
        // check if user is authenticated
        val firebaseId =
            FirebaseAuth.getInstance().currentUser?.uid
                ?: throw IllegalStateException("Failed to upload secret. Current user is null.")
        coroutineScope {
            // Starts one child upload per entry; the first failure cancels the other uploads and
            // is rethrown when coroutineScope exits.
            secretDataItems.toList().forEach { (id, data) ->
                launch {
                    val fullName = "${secretName}_$id"
                    val uploadResult = FirebaseCryptoStorageHelper.uploadBytes(
                        firebaseId,
                        fullName,
                        data
                    )
                    if (!uploadResult.task.isSuccessful) {
                        Timber.e("Failed to upload additional PreKeys to firebase")
                        throw uploadResult.error ?: Exception("Failed to upload secret data")
                    }
                }
            }
        }
        Timber.d("Additional PreKeys successfully uploaded to firebase")
    }

    /**
     * Errors are logged and the method simply returns, unlike createSession, where failures reach
     * the caller.
     */
    suspend fun checkPreKeys() {
        externalScope.launch {
            val selfSignalInfo = try {
                apiService.getSelfSignalInfo(DEVICE_ID)
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to check Signal Info")
                return@launch
            }
            // Upload additional keys if needed
            if (selfSignalInfo.nextPreKeyId + MIN_PRE_KEYS_LEFT <= selfSignalInfo.lastPreKeyId) {
                return@launch
            }
            Timber.d("Generating additional PreKeys starting in ${selfSignalInfo.lastPreKeyId}")
            // New prekeys are written to preKeyStore before the upload is attempted.
            val newPreKeyData = generatePreKeys(selfSignalInfo.lastPreKeyId + 1)
            try {
                uploadSecrets(
                    newPreKeyData.preKeyDataItems,
                    SECRET_NAME_PREKEY
                )
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to check PreKeys")
                return@launch
            }

            // Only the registration id and the new last id are sent; the server's next prekey id
            // is not part of this request.
            val preKeyInfoRequest =
                PreKeysInfoRequest(
                    bondAppPrefs.e2e.registrationId,
                    newPreKeyData.lastPreKeyId
                )
            try {
                apiService.updatePreKeysInfo(DEVICE_ID, preKeyInfoRequest)
            } catch (ex: Exception) {
                Timber.e(ex, "Failed to update PreKeys")
                return@launch
            }
            Timber.d("PreKeys check successful")
            // Recorded only after generation, upload and server update have all succeeded.
            bondAppPrefs.e2e.preKeyLastCheckTimestamp = System.currentTimeMillis()
        }.join()
    }

    /**
     * Any failure, including a missing partner, propagates to the caller through await.
     */
    suspend fun createSession(
        bondId: String,
        partnerFirebaseId: String,
        alternativeId: String
    ) {
        externalScope.async {
            val response = apiService.getOtherSignalInfo(bondId, DEVICE_ID)
            // A registration id of -1 from the server means the partner has not published signal
            // info yet.
            if (response.registrationId == -1) {
                throw InvalidParameterException("Partner signal info doesn't exist yet")
            }
            // The partner's nextPreKeyId selects which of their uploaded prekeys this session
            // consumes.
            val remoteSessionSecrets = getPartnerSecrets(
                partnerFirebaseId,
                alternativeId,
                response.registrationId,
                response.nextPreKeyId,
                response.signedPreKeyId
            )
            Timber.d("Secrets downloaded successfully. Building session.")

            // The address is bondId with DEVICE_ID, the same one getSessionCipher uses, so the
            // cipher finds the session stored here.
            val sessionBuilder =
                SessionBuilder(
                    sessionStore,
                    preKeyStore,
                    signedPreKeyStore,
                    identityKeyStore,
                    SignalProtocolAddress(bondId, DEVICE_ID)
                )
            // The arguments follow the bundle order: registration id, device id, prekey id and
            // key, signed prekey id and key, signature, identity key. Each key is decoded from
            // offset 0 of its Base64-decoded bytes.
            sessionBuilder.process(
                PreKeyBundle(
                    response.registrationId,
                    DEVICE_ID,
                    response.nextPreKeyId,
                    Curve.decodePoint(Base64.decode(remoteSessionSecrets.preKey, 0), 0),
                    response.signedPreKeyId,
                    Curve.decodePoint(Base64.decode(remoteSessionSecrets.signedPreKey, 0), 0),
                    Base64.decode(remoteSessionSecrets.signature, 0),
                    IdentityKey(Base64.decode(remoteSessionSecrets.identityKey, 0), 0)
                )
            )
        }.await()
    }

    /**
     * Creates a new cipher on each call; session state lives in the shared stores, not in the
     * cipher.
     */
    fun getSessionCipher(bondId: String): SessionCipher {
        return SessionCipher(
            sessionStore,
            preKeyStore,
            signedPreKeyStore,
            identityKeyStore,
            SignalProtocolAddress(bondId, DEVICE_ID)
        )
    }

    /**
     * Returns true at once when prefs say keys exist. Otherwise it generates and publishes a full
     * key set and returns whether publishing succeeded.
     */
    suspend fun initKeysIfNeeded(): Boolean {
        return mutex.withLock {
            if (bondAppPrefs.e2e.keyGenerationNeeded.not()) {
                return true
            }

            // Cancels any earlier initialization before a new one starts.
            resetInitKeys()
            val job = externalScope.async {
                val generatedKeys = generateAndStoreKeys()

                val keysStored = sendSignalInfo(generatedKeys)
                // The flag is cleared only on success, so after a failure the next call generates
                // everything again, including a new identity key pair.
                if (keysStored) {
                    bondAppPrefs.e2e.keyGenerationNeeded = false
                    Timber.d("Generate keys success")
                }
                keysStored
            }
            initKeysJob = job
            // Awaiting under the lock makes a queued caller see the updated flag once this run
            // ends.
            job.await()
        }
    }

    fun resetInitKeys() {
        // A coroutine awaiting the cancelled job gets a CancellationException from await.
        initKeysJob?.cancel()
        initKeysJob = null
    }

    companion object {
        /**
         * Used both for this device's uploads and as the device part of every partner address.
         */
        const val DEVICE_ID = 1
        /**
         * The SECRET_NAME_* values are prefixes that get "_<id>" appended to form storage object
         * names.
         */
        const val SECRET_NAME_IDENTITY = "identity"
        const val SECRET_NAME_PREKEY = "preKey"
        const val SECRET_NAME_SIGNED_PREKEY = "signedPreKey"
        const val SECRET_NAME_SIGNATURE = "signature"
        /**
         * PRE_KEY_COUNT is the batch size for each prekey generation, and MIN_PRE_KEYS_LEFT is the
         * margin checkPreKeys compares against.
         */
        const val PRE_KEY_COUNT = 50
        const val MIN_PRE_KEYS_LEFT = 2
    }
}
