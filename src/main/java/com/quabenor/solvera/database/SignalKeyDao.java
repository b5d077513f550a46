/*
 * Declares suspending storage operations for sessions, identity keys, signed pre-keys and
 * pre-keys, plus two Flow queries over sessions. Each suspending method takes a Continuation and
 * returns Object, the shape Kotlin suspend functions have when called from Java. The result may
 * therefore arrive through the continuation rather than as the return value. Sessions are
 * addressed by a device id together with a bond id, identity keys by bond id, and pre-keys by an
 * int id.
 */
package com.quabenor.solvera.database;

import com.quabenor.solvera.models.KeyPair;
import com.quabenor.solvera.models.PrivateSpaceIdentityKey;
import com.quabenor.solvera.models.PrivateSpaceSession;
import com.quabenor.solvera.models.SignedKeyRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SignalKeyDao {

    /**
     * The save methods report a Long, and the delete and migrate methods report Unit, through the
     * continuation.
     */
    public abstract Object saveSession(final PrivateSpaceSession session, final Continuation<? super Long> continuation);

    /**
     * A single session is looked up by both device id and bond id.
     */
    public abstract Object getSession(final int deviceId, final String bondId, final Continuation<? super PrivateSpaceSession> continuation);

    public abstract Object getSubDeviceIds(final String bondId, final Continuation<? super List<Integer>> continuation);

    /**
     * Returns a stream instead of suspending, covering one device id across all the given bond
     * ids.
     */
    public abstract Flow<List<com.quabenor.solvera.models.PrivateSpaceSession>> getSessionsFlow(final int deviceId, final List<String> bondIds);

    public abstract Flow<PrivateSpaceSession> getSessionFlow(final int deviceId, final String bondId);

    public abstract Object deleteSession(final int deviceId, final String bondId, final Continuation<? super Unit> continuation);

    /**
     * Takes only a bond id, unlike deleteSession, which also needs the device id.
     */
    public abstract Object deletePartnerSessions(final String bondId, final Continuation<? super Unit> continuation);

    /**
     * Takes no key, unlike the two session deletes above.
     */
    public abstract Object deleteSessions(final Continuation<? super Unit> continuation);

    /**
     * The old bond id comes before the new one, in this method and in migrateIdentityKeyToBondId
     * alike.
     */
    public abstract Object migrateSessionToBondId(final String oldBondId, final String newBondId, final Continuation<? super Unit> continuation);

    public abstract Object saveIdentityKey(final PrivateSpaceIdentityKey privateSpaceIdentityKey, final Continuation<? super Long> continuation);

    public abstract Object loadIdentityKey(final String bondId, final Continuation<? super PrivateSpaceIdentityKey> continuation);

    public abstract Object deleteIdentityKey(final String bondId, final Continuation<? super Unit> continuation);

    public abstract Object migrateIdentityKeyToBondId(final String oldBondId, final String newBondId, final Continuation<? super Unit> continuation);

    public abstract Object deleteIdentityKeys(final Continuation<? super Unit> continuation);

    public abstract Object deleteSignedPreKey(final int preKeyId, final Continuation<? super Unit> continuation);

    public abstract Object deleteSignedPreKeys(final Continuation<? super Unit> continuation);

    public abstract Object saveSignedPreKey(final SignedKeyRecord signedKeyRecord, final Continuation<? super Long> continuation);

    public abstract Object loadSignedPreKey(final int preKeyId, final Continuation<? super SignedKeyRecord> continuation);

    public abstract Object loadAllSignedPreKey(final Continuation<? super List<SignedKeyRecord>> continuation);

    public abstract Object savePreKey(final KeyPair id, final Continuation<? super Long> continuation);

    public abstract Object deletePreKey(final int preKeyId, final Continuation<? super Unit> continuation);

    public abstract Object deletePreKeys(final Continuation<? super Unit> continuation);

    /**
     * Pre-keys and signed pre-keys are both loaded and deleted by an int pre-key id.
     */
    public abstract Object loadPreKey(final int preKeyId, final Continuation<? super KeyPair> continuation);
}
