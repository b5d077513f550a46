/*
 * Runs text chat end to end between two Device objects that share one server API and one IO scope.
 * Each Device prefixes its shared-preferences names with its own name, so the two phones keep
 * separate prefs inside one Robolectric application, and it builds its own in-memory databases,
 * crypto store, E2E cipher, local cipher, analytics and ChatMessageRepository. bondedPair signs
 * both users up, creates their keys, bonds them and writes each partner row directly. The tests
 * then switch the global sign-in to whichever user acts next and read results through the app's
 * real list adapter. LocalKeyDerivation is registered once, so the local cipher's key derivation
 * resolves.
 */
package com.quabenor.solvera.repository

import analytics.AnalyticsDevicesInfo
import analytics.DareDataAnalytics
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.paging.map
import androidx.room.Room
import app.di.RetrofitModule
import app.profile.UserProfile as ServerProfile
import bond.BondStatus
import com.quabenor.solvera.OwnServer
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.ChatMessageListAdapter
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
import com.quabenor.solvera.models.ChatAndTouchMessage
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.models.ChatListItem
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.signIn
import com.quabenor.solvera.signUp
import com.quabenor.solvera.waitUntil
import com.quabenor.stubs.keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import requests.CreateBondRequest
import java.security.Provider
import java.security.Security
import java.security.spec.KeySpec
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.SecretKeyFactorySpi

/**
 * Text chat between two phones: each has its own app database, Signal key stores and local cipher,
 * built as AppModule builds them (Room in memory, as SQLCipher's native library can't load under
 * Robolectric), and both talk to the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageRepositoryTest {

    @get:Rule
    val own = OwnServer()
    private val api get() = own.bondApi
    /**
     * One supervisor scope serves every device's background work, so a single failing job does not
     * cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val databases = mutableListOf<androidx.room.RoomDatabase>()

    private inner class Device(name: String) {
        // A prefs file named p becomes "ann-p" or "ben-p", which keeps each device's settings and
        // keys apart even though both wrap the same application.
        val context: Context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getSharedPreferences(prefs: String?, mode: Int): SharedPreferences =
                super.getSharedPreferences("$name-$prefs", mode)
        }
        val prefs = BondAppPrefs(context)
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build().also { databases += it }
        val cryptoStore = CryptoStoreRepository(
            Room.inMemoryDatabaseBuilder(context, CryptoDatabase::class.java).build().also { databases += it }.cryptoStoreDao(),
            scope
        )
        val cipher = E2ECipher(
            api, db.partnerDao(), prefs, PrivateSpaceSessionStore(cryptoStore), PrivateSpacePreKeyStore(cryptoStore),
            PrivateSpaceSignedPreKeyStore(cryptoStore), PrivateSpaceIdentityKeyStore(cryptoStore, prefs), scope
        )
        // Ciphers chat rows stored on the device; its key derivation depends on the provider that
        // setUp registers.
        val localCipher = AesGcmCipher(EncryptedPrefsCipher(context, KeyStoreCipher(context)))
        val analytics = DareDataAnalytics(
            DareDataSendHelper(RetrofitModule().provideDareDataApiService(), scope),
            object : AnalyticsDevicesInfo { override fun getDevices(): List<String> = listOf("bond") },
            prefs,
            context
        )
        // The repository gets the real application as its context but the device context for
        // BleBondPrefs, so only prefs read through the device context are kept apart per phone.
        val chat = ChatMessageRepository(
            RuntimeEnvironment.getApplication(), db.chatMessageDao(), db.partnerDao(), api, prefs, BleBondPrefs(context),
            analytics, localCipher, cipher, NotificationHelper(RuntimeEnvironment.getApplication(), analytics),
            cryptoStore, NotificationBus(), scope
        )
    }

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // Security providers are process-wide, so the provider is added only when an earlier test
        // has not already added it.
        if (Security.getProvider(LocalKeyDerivation.NAME) == null) Security.addProvider(LocalKeyDerivation())
    }

    @After
    fun tearDown() {
        databases.forEach { it.close() }
    }

    /** Ann and Ben, signed up with keys uploaded and bonded; each phone knows the other as partner. */
    private suspend fun bondedPair(ann: Device, ben: Device): String {
        // signUp leaves the new user signed in, so each initKeysIfNeeded runs as that user, and
        // Ben, signed up last, sends the first bond request.
        val annUid = api.signUp("ann@example.com", ServerProfile("Ann", 3, 1, false))
        ann.cipher.initKeysIfNeeded()
        val benUid = api.signUp("ben@example.com", ServerProfile("Ben", 4, 1, false))
        ben.cipher.initKeysIfNeeded()
        api.createBond(CreateBondRequest("ann@example.com"))
        signIn("ann@example.com")
        // Ann's request back to Ben completes the bond, and the single bond in the response
        // supplies its id.
        val bondId = api.createBond(CreateBondRequest("ben@example.com")).bonds.single().bondId
        // Partner rows are written directly rather than synced, each holding the bond id and the
        // other user's uid and email.
        ann.db.partnerDao().insertUser(Partner(phoneNumber = "+200", userProfile = UserProfile("Ben", 4), invitationStatus = BondStatus.BONDED, bondId = bondId, firebaseId = benUid, email = "ben@example.com"))
        ben.db.partnerDao().insertUser(Partner(phoneNumber = "+100", userProfile = UserProfile("Ann", 3), invitationStatus = BondStatus.BONDED, bondId = bondId, firebaseId = annUid, email = "ann@example.com"))
        return bondId
    }

    /** The text rows the chat screen's list shows for the bond, through the app's list adapter. */
    private fun shownTexts(device: Device, bondId: String): List<String> {
        // The theme is set before setup creates the activity, so the adapter inflates its rows
        // with the app's theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_Bond) }.setup().get()
        val adapter = ChatMessageListAdapter(activity, object : ChatMessageListAdapter.ChatListener {
            override fun onTouchSelectedListener(message: ChatAndTouchMessage) {}
            override fun onAddTouchMeaning(touchMessageServerId: String, touchPattern: List<Long>, isMessageFromPartner: Boolean) {}
            override fun onSharedImageClick(messageId: Long) {}
            override fun onSecretImageClick(messageId: Long, isSentMessage: Boolean) {}
            override fun onScrollToPosition(position: Int) {}
        }, device.localCipher)
        // An owner held at RESUMED lets submitData deliver the page without a real screen.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        // Takes only the first PagingData emitted, which is a snapshot of the chat at this moment.
        val page = runBlocking { device.chat.loadChatMessages(bondId).first() }
        adapter.submitData(owner.lifecycle, page.map { ChatListItem.ChatAndTouch(it) as ChatListItem })
        // submitData applies the page asynchronously, so the item count is polled before any row
        // is bound.
        waitUntil("the chat's rows") { adapter.itemCount > 0 }
        val parent = FrameLayout(activity)
        // Each position is bound to a fresh holder of its view type; only text holders yield a
        // string, so other row kinds are skipped.
        return (0 until adapter.itemCount).mapNotNull { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            (holder as? ChatMessageListAdapter.TextViewHolder)?.messageText?.text?.toString()
        }
    }

    @Test
    fun sentTextGoesToTheServerSealedAndShowsInTheChat() = runBlocking {
        val ann = Device("ann")
        val ben = Device("ben")
        val bondId = bondedPair(ann, ben)

        signIn("ann@example.com")
        ann.chat.sendChatMessage(1, bondId, "See you at eight")

        val shown = shownTexts(ann, bondId)
        assertEquals(1, shown.size)
        // The shown text doubles as the failure message, and startsWith allows the bound row to
        // carry more after the message.
        assertTrue(shown.single(), shown.single().startsWith("See you at eight"))
        val stored = ann.db.chatMessageDao().getChatMessageById(1)!!
        assertFalse(stored.serverId.isNullOrEmpty())
        // What the server holds for Ben is the Signal-sealed text, never the text itself.
        signIn("ben@example.com")
        val atServer = api.syncChat().chats.single().chatMessages.single { it.id == stored.serverId }
        // The content is Base64 of the sealed payload, and decoding it must not reveal the plain
        // text.
        assertFalse(String(android.util.Base64.decode(atServer.content, android.util.Base64.DEFAULT)).contains("See you at eight"))
    }

    @Test
    fun partnersTextIsSyncedDecipheredAndAcknowledged() = runBlocking {
        val ann = Device("ann")
        val ben = Device("ben")
        val bondId = bondedPair(ann, ben)
        signIn("ann@example.com")
        ann.chat.sendChatMessage(1, bondId, "See you at eight")

        signIn("ben@example.com")
        // This sync must fetch, decipher and store Ann's text on Ben's phone and acknowledge
        // delivery to the server.
        ben.chat.syncChat()

        val shown = shownTexts(ben, bondId)
        assertEquals(1, shown.size)
        assertTrue(shown.single(), shown.single().startsWith("See you at eight"))
        signIn("ann@example.com")
        val info = api.syncChat().chats.single().info
        // Ann's view of the chat info names her message's server id as the last delivered one,
        // which the server can only learn from Ben's acknowledgement.
        assertEquals(ann.db.chatMessageDao().getChatMessageById(1)!!.serverId, info.lastDeliveredId)
    }

    @Test
    fun partnersTextThatCouldNotBeSavedYetIsSyncedLater() = runBlocking {
        val ann = Device("ann")
        val ben = Device("ben")
        val bondId = bondedPair(ann, ben)
        signIn("ann@example.com")
        ann.chat.sendChatMessage(1, bondId, "See you at eight")
        // Ben's phone has not seen the bond accepted yet, so it can't decipher the text.
        val annOnBensPhone = ben.db.partnerDao().findPartnerByBondId(bondId)!!
        ben.db.partnerDao().insertUser(annOnBensPhone.copy(invitationStatus = BondStatus.REQUESTED))

        signIn("ben@example.com")
        ben.chat.syncChat()
        // Restoring the BONDED row and syncing again must pick up the text that the first sync
        // could not save.
        ben.db.partnerDao().insertUser(annOnBensPhone)
        ben.chat.syncChat()

        assertTrue(shownTexts(ben, bondId).single().startsWith("See you at eight"))
    }

    @Test
    fun bookmarkedMessageIsKeptAtTheServerAndStaysBookmarkedAfterSync() = runBlocking {
        val ann = Device("ann")
        val ben = Device("ben")
        val bondId = bondedPair(ann, ben)
        signIn("ann@example.com")
        ann.chat.sendChatMessage(1, bondId, "See you at eight")
        signIn("ben@example.com")
        ben.chat.syncChat()
        val serverId = ann.db.chatMessageDao().getChatMessageById(1)!!.serverId!!

        // bookmarkPhoto is applied here to a text message, and the second sync must not clear the
        // flag.
        ben.chat.bookmarkPhoto(bondId, ben.db.chatMessageDao().getChatMessageByServerId(serverId)!!)
        ben.chat.syncChat()

        // Ben is still signed in, so this is his view of the bond's bookmarks.
        assertEquals(listOf(serverId), api.syncChat().chats.single().info.bookmarked)
        assertEquals(ChatMessage.BOOKMARKED, ben.db.chatMessageDao().getChatMessageByServerId(serverId)!!.bookmarkStatus)
    }
}

/**
 * The local cipher derives its key with a key-factory algorithm whose name the code keeps hidden,
 * which no provider here knows. This gives that name a PBKDF2 derivation (not necessarily the
 * app's), so locally ciphered chat rows can be written and read back in these tests.
 */
class LocalKeyDerivation : Provider(NAME, "1.0", "test key derivation for the local cipher") {
    /**
     * Maps the local cipher's key-factory name to the Pbkdf2 class below, so
     * SecretKeyFactory.getInstance with that name resolves to it.
     */
    init {
        put("SecretKeyFactory.PBTER8zhwkHfeaZCL6Puy3VSS", Pbkdf2::class.java.name)
    }

    /**
     * Passes every call on to a platform PBKDF2WithHmacSHA256 factory created once per instance.
     */
    class Pbkdf2 : SecretKeyFactorySpi() {
        private val kdf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        override fun engineGenerateSecret(keySpec: KeySpec): SecretKey = kdf.generateSecret(keySpec)
        override fun engineGetKeySpec(key: SecretKey, keySpec: Class<*>): KeySpec = kdf.getKeySpec(key, keySpec)
        override fun engineTranslateKey(key: SecretKey): SecretKey = kdf.translateKey(key)
    }

    companion object {
        /**
         * setUp checks for a provider with this name so that it is never registered twice.
         */
        const val NAME = "ChatTestKeyDerivation"
    }
}
