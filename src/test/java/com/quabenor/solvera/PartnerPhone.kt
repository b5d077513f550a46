/*
 * Builds a second, self-contained client for the partner. It has in-memory Room databases, a
 * crypto store, an E2ECipher, analytics and a ChatMessageRepository, all on a context wrapper that
 * prefixes preference file names with the partner's name. Its api comes from RetrofitModule, just
 * as the app's does. bondWith must run first: it signs both users up, creates the bond from both
 * sides, and seeds each database with the other person. asPartner then switches the signed-in
 * account around a block and switches back.
 */
package com.quabenor.solvera

import analytics.AnalyticsDevicesInfo
import analytics.DareDataAnalytics
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.room.Room
import app.di.RetrofitModule
import app.profile.UserProfile as ServerProfile
import bond.BondStatus
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.crypto.AesGcmCipher
import com.quabenor.solvera.crypto.E2ECipher
import com.quabenor.solvera.crypto.EncryptedPrefsCipher
import com.quabenor.solvera.crypto.KeyStoreCipher
import com.quabenor.solvera.crypto.PrivateSpaceIdentityKeyStore
import com.quabenor.solvera.crypto.PrivateSpacePreKeyStore
import com.quabenor.solvera.crypto.PrivateSpaceSessionStore
import com.quabenor.solvera.crypto.PrivateSpaceSignedPreKeyStore
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.database.CryptoDatabase
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.NotificationBus
import com.quabenor.solvera.helpers.NotificationHelper
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.repository.ChatMessageRepository
import com.quabenor.solvera.repository.CryptoStoreRepository
import com.quabenor.solvera.repository.LocalKeyDerivation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import requests.CreateBondRequest
import java.security.Security

/**
 * The partner's phone beside the started app: its own database, Signal stores and local cipher, built
 * as ChatMessageRepositoryTest builds them, talking to the same server replacement
 * (TestSolveRaApplication.server). [bondWith] signs both up and bonds them; the app's user is then
 * the signed-in one, with the partner in the app's database.
 */
class PartnerPhone(private val email: String, name: String) {
    /**
     * SupervisorJob stops one failed child from cancelling the rest. This scope is shared by every
     * component below and is never cancelled here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val api: BondApi = RetrofitModule().let { it.provideApiService(it.provideRetrofit()) }
    /**
     * Every preference file opened through this context is named "name-prefs". For example, file x
     * for partner ben becomes ben-x, so the partner's keys and settings stay in files apart from
     * the app's.
     */
    private val context: Context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
        override fun getSharedPreferences(prefs: String?, mode: Int): SharedPreferences =
            super.getSharedPreferences("$name-$prefs", mode)
    }
    private val prefs = BondAppPrefs(context)
    /**
     * In-memory, so the partner's messages and partner rows live only as long as this object's
     * database.
     */
    val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val cryptoStore = CryptoStoreRepository(
        Room.inMemoryDatabaseBuilder(context, CryptoDatabase::class.java).build().cryptoStoreDao(), scope
    )
    /**
     * Reads partners from db and keys from the crypto store. Those keys are created by
     * initKeysIfNeeded in bondWith.
     */
    val cipher = E2ECipher(
        api, db.partnerDao(), prefs, PrivateSpaceSessionStore(cryptoStore), PrivateSpacePreKeyStore(cryptoStore),
        PrivateSpaceSignedPreKeyStore(cryptoStore), PrivateSpaceIdentityKeyStore(cryptoStore, prefs), scope
    )
    private val analytics = DareDataAnalytics(
        DareDataSendHelper(RetrofitModule().provideDareDataApiService(), scope),
        object : AnalyticsDevicesInfo { override fun getDevices(): List<String> = listOf("bond") },
        prefs,
        context
    )
    val chat = ChatMessageRepository(
        RuntimeEnvironment.getApplication(), db.chatMessageDao(), db.partnerDao(), api, prefs, BleBondPrefs(context),
        analytics, AesGcmCipher(EncryptedPrefsCipher(context, KeyStoreCipher(context))), cipher,
        NotificationHelper(RuntimeEnvironment.getApplication(), analytics), cryptoStore, NotificationBus(), scope
    )

    /** Runs [block] signed in as this partner, then signs the app's user ([userEmail]) in again. */
    fun <T> asPartner(userEmail: String, block: suspend PartnerPhone.() -> T): T = runBlocking {
        // The signed-in account is switched for the whole process. The finally signs the app's
        // user back in even if block throws.
        signIn(email)
        try { block() } finally { signIn(userEmail) }
    }

    /** Signs both up (the partner with keys), bonds them and puts each in the other's database; returns the bond id. */
    fun bondWith(app: SolveRaApplication, userEmail: String, userName: String): String = runBlocking {
        // Adds the LocalKeyDerivation provider only when no provider is registered under its NAME,
        // so a second PartnerPhone does not add it again.
        if (Security.getProvider(LocalKeyDerivation.NAME) == null) Security.addProvider(LocalKeyDerivation())
        // The order is: the partner signs up, creates keys and invites the user's email. Then the
        // user signs up and invites back. The bond id is taken from that second call.
        val partnerUid = api.signUp(email, ServerProfile("Ben", 4, 1, false))
        cipher.initKeysIfNeeded()
        api.createBond(CreateBondRequest(userEmail))
        val userUid = api.signUp(userEmail, ServerProfile(userName, 3, 1, false))
        // single() throws unless exactly one bond comes back.
        val bondId = api.createBond(CreateBondRequest(email)).bonds.single().bondId
        // Sets up the user's profile in the app's database, not in this phone's db.
        onThePhone(userUid, userEmail, UserProfile(userName, 7, true, 2), db = app.database)
        // The partner rows mirror each other. The app's database gets the partner, marked active;
        // the partner's db gets the user. Both rows carry the same bondId and the other side's
        // uid.
        app.database.partnerDao().insertUser(Partner(phoneNumber = "+200", userProfile = UserProfile("Ben", 4), invitationStatus = BondStatus.BONDED, bondId = bondId, firebaseId = partnerUid, email = email, isActive = true))
        db.partnerDao().insertUser(Partner(phoneNumber = "+100", userProfile = UserProfile(userName, 3), invitationStatus = BondStatus.BONDED, bondId = bondId, firebaseId = userUid, email = userEmail))
        bondId
    }
}
