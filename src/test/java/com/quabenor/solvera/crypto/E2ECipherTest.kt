/*
 * Builds two independent Device objects. Each gets its own prefixed SharedPreferences and its own
 * in-memory Room databases, while all share one OwnServer bond API and one IO scope. The first
 * test signs both users up, creates their keys, makes the bond, and then enciphers and deciphers
 * in both directions. Before each side acts, signIn switches the signed-in user. The second test
 * checks the identity store's trust rule when a partner's identity key changes. tearDown closes
 * every Room database recorded in databases.
 */
package com.quabenor.solvera.crypto

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.room.Room
import app.profile.UserProfile
import com.quabenor.solvera.OwnServer
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.database.CryptoDatabase
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.repository.CryptoStoreRepository
import com.quabenor.solvera.signIn
import com.quabenor.solvera.signUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.whispersystems.libsignal.util.KeyHelper
import org.whispersystems.libsignal.SignalProtocolAddress
import org.whispersystems.libsignal.state.IdentityKeyStore
import requests.CreateBondRequest

/**
 * The end-to-end chat cipher: each user's keys are generated, uploaded (storage and the bond
 * server), and a text one partner encrypts for the bond is decrypted with the other's key stores.
 * The crypto database is opened through Room's plain in-memory builder (SQLCipher's native library
 * can't load under Robolectric); the schema is the same.
 */
@RunWith(RobolectricTestRunner::class)
class E2ECipherTest {

    @get:Rule
    val own = OwnServer()
    /**
     * A getter, so bondApi is read from the rule on each use rather than once at construction.
     */
    private val api get() = own.bondApi
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Every Room database a Device builds is added here, so tearDown can close them all.
     */
    private val databases = mutableListOf<androidx.room.RoomDatabase>()

    /** One phone's keys: its own preferences and crypto database. */
    private inner class Device(name: String) {
        // Each preferences file name gets the device name as a prefix, so two devices in one
        // application never share a preferences file.
        val context: Context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getSharedPreferences(prefs: String?, mode: Int): SharedPreferences =
                super.getSharedPreferences("$name-$prefs", mode)
        }
        val prefs = BondAppPrefs(context)
        // One repository backs the session, pre-key, signed pre-key and identity stores below.
        val repository = CryptoStoreRepository(
            Room.inMemoryDatabaseBuilder(context, CryptoDatabase::class.java).build().also { databases += it }.cryptoStoreDao(),
            scope
        )
        val identityKeyStore = PrivateSpaceIdentityKeyStore(repository, prefs)
        // The partner DAO comes from a second in-memory database, separate from the crypto one.
        val cipher = E2ECipher(
            api,
            Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build().also { databases += it }.partnerDao(),
            prefs,
            PrivateSpaceSessionStore(repository),
            PrivateSpacePreKeyStore(repository),
            PrivateSpaceSignedPreKeyStore(repository),
            identityKeyStore,
            scope
        )
    }

    @After
    fun tearDown() {
        databases.forEach { it.close() }
    }

    @Test
    fun chatTextEncryptedForPartnerIsDecryptedWithThePartnersKeys() = runBlocking {
        val ann = Device("ann")
        val ben = Device("ben")
        api.signUp("ann@example.com", UserProfile("Ann", 3, 1, false))
        // Each user's keys are created right after that user's sign-up, before the next user signs
        // up.
        assertTrue(ann.cipher.initKeysIfNeeded())
        val benUid = api.signUp("ben@example.com", UserProfile("Ben", 4, 1, false))
        assertTrue(ben.cipher.initKeysIfNeeded())
        api.createBond(CreateBondRequest("ann@example.com"))
        signIn("ann@example.com")
        // single() requires that exactly one bond comes back, and its id names the session used by
        // both sides.
        val bondId = api.createBond(CreateBondRequest("ben@example.com")).bonds.single().bondId

        ann.cipher.createSession(bondId, benUid, benUid)
        val sealed = ann.cipher.getSessionCipher(bondId).cipherBytes("See you at eight".toByteArray())

        signIn("ben@example.com")
        // The second device has made no session of its own, so it deciphers using only its own key
        // stores.
        val opened = ben.cipher.getSessionCipher(bondId).decipherBytes(sealed)
        assertEquals("See you at eight", String(opened))
        // Ben's answer goes back on the session his first message opened.
        val reply = ben.cipher.getSessionCipher(bondId).cipherBytes("Yes".toByteArray())
        signIn("ann@example.com")
        assertEquals("Yes", String(ann.cipher.getSessionCipher(bondId).decipherBytes(reply)))
    }

    @Test
    fun aPartnersChangedIdentityIsNotTrustedForSending() = runBlocking {
        signIn("ann@example.com")
        val ann = Device("ann")
        // An address built from a bond id and the cipher's fixed DEVICE_ID.
        val address = SignalProtocolAddress("bond-1", E2ECipher.DEVICE_ID)
        val first = KeyHelper.generateIdentityKeyPair().publicKey
        val second = KeyHelper.generateIdentityKeyPair().publicKey

        // An identity never seen before is trusted for sending.
        assertTrue(ann.identityKeyStore.isTrustedIdentity(address, first, IdentityKeyStore.Direction.SENDING))
        // Saving a first identity replaces nothing, so saveIdentity returns false.
        assertFalse(ann.identityKeyStore.saveIdentity(address, first))

        assertTrue(ann.identityKeyStore.isTrustedIdentity(address, first, IdentityKeyStore.Direction.SENDING))
        // Once a first key is saved, a different key for the same address is refused for sending
        // but still accepted for receiving.
        assertFalse(ann.identityKeyStore.isTrustedIdentity(address, second, IdentityKeyStore.Direction.SENDING))
        assertTrue(ann.identityKeyStore.isTrustedIdentity(address, second, IdentityKeyStore.Direction.RECEIVING))
    }
}
