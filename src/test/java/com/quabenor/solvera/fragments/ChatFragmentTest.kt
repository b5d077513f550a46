package com.quabenor.solvera.fragments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.quabenor.solvera.database.ShadowSupportOpenHelperFactory
import com.quabenor.solvera.ANN
import com.quabenor.solvera.DashboardActivity
import com.quabenor.solvera.PartnerPhone
import com.quabenor.solvera.PrivateSpaceUnlockActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.shown
import com.quabenor.solvera.waitForFound
import com.quabenor.solvera.waitUntil
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.services.MessagingService
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import kotlinx.coroutines.runBlocking

/**
 * The chat as the user opens it from a chat notification's dashboard intent, behind the private
 * space's passcode, with the partner on another phone ([PartnerPhone]) through the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportOpenHelperFactory::class])
class ChatFragmentTest {

    @get:Rule
    val signsOut = SignOutAfter()

    private lateinit var app: SolveRaApplication
    private lateinit var ben: PartnerPhone
    private lateinit var bondId: String

    @Before
    fun bondedWithAPasscode() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        ben = PartnerPhone("ben@example.com", "ben")
        bondId = ben.bondWith(app, ANN, "Ann")
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BT4)
        app.privateSpaceHelper.setPasscode("1234")
    }

    /** The chat row whose text starts with [text], as the list shows it. */
    private fun Activity.row(text: String): View? {
        val list = shown(this, R.id.chatMessagesRecyclerView) as? RecyclerView ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            row.texts().any { it.startsWith(text) }
        }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Opens the chat for the bond from a chat notification's dashboard intent and unlocks it. */
    private fun openChat(): ActivityController<DashboardActivity> {
        val intent = Intent(app, DashboardActivity::class.java).putExtra("bondId", bondId)
        return Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().also(::unlock)
    }

    /** Answers the unlock screen the chat starts: with the passcode, or, with [leave], leaves it. */
    private fun unlock(dashboard: ActivityController<DashboardActivity>, leave: Boolean = false) {
        // The dashboard may ask to turn Bluetooth on first; the chat asks for the passcode.
        val unlockRequest = waitForFound("unlock screen") {
            shadowOf(dashboard.get()).nextStartedActivityForResult
                ?.takeIf { it.intent.component?.className == PrivateSpaceUnlockActivity::class.java.name }
        }
        // The unlock screen covers the dashboard, which comes back with its result.
        dashboard.pause().stop()
        Robolectric.buildActivity(PrivateSpaceUnlockActivity::class.java, unlockRequest.intent).setup().use { unlock ->
            if (leave) {
                unlock.get().onBackPressedDispatcher.onBackPressed()
            } else {
                unlock.get().findViewById<EditText>(R.id.pin_edit_text).setText("1234")
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            }
            dashboard.restart()
            shadowOf(dashboard.get()).receiveResult(unlockRequest.intent, shadowOf(unlock.get()).resultCode, null)
            dashboard.resume()
        }
    }

    /** Taps the chat button at Home once it is enabled. */
    private fun Activity.chatFromHome() =
        waitForFound("chat button at Home") { shown(this, R.id.button_chat)?.takeIf { it.isEnabled } }.performClick()

    @Test
    fun aTextSentToThePartnerShowsAsSentAndTheReplyShows() {
        // The private space's introduction is seen, as its last video stores it.
        app.bondAppPrefs.get().privateSpace.oobeComplete = true
        openChat().use { dashboard ->
            val screen = dashboard.get()
            // The input is enabled once the partner's chat session is ready; send taps only then.
            waitForFound("chat input") { (shown(screen, R.id.chatMessageInput) as? EditText)?.takeIf { it.isEnabled } }.setText("See you at eight")
            waitForFound("send button") { shown(screen, R.id.sendChatMessageButton) }.performClick()

            waitForFound("sent text") {
                screen.row("See you at eight")?.findViewById<ImageView>(R.id.imageLastSentStatus)
                    ?.takeIf { it.drawable != null && shadowOf(it.drawable).createdFromResId == R.drawable.ic_sent }
            }

            ben.asPartner(ANN) {
                chat.syncChat()
                chat.sendChatMessage(1, bondId, "Yes, at eight")
            }
            Robolectric.buildService(MessagingService::class.java).create().get()
                .onMessageReceived(RemoteMessage.Builder("app").addData("type", "CHAT_MESSAGE").build())

            waitForFound("partner's reply") { screen.row("Yes, at eight") }
            // The partner's session is ready: the toolbar offers the chat's gallery.
            waitForFound("gallery button") { shown(screen, R.id.chat_gallery_button) }

            // Leaving the unlock screen leaves the chat for Home; unlocked again, the chat shows its messages.
            repeat(5) {
                screen.onBackPressedDispatcher.onBackPressed()
                screen.chatFromHome()
                unlock(dashboard, leave = true)
                screen.chatFromHome()
                unlock(dashboard)
                waitForFound<View>("the chat's messages again") { screen.row("Yes, at eight") }
                assertNull(shown(screen, R.id.chatTooltipView))
            }
        }
    }

    @Test
    fun theInputIsEnabledAgainOnceThePartnersSessionIsBack() {
        app.bondAppPrefs.get().privateSpace.oobeComplete = true
        openChat().use { dashboard ->
            val input = waitForFound("chat input") { shown(dashboard.get(), R.id.chatMessageInput) as? EditText }
            waitForFound("gallery button") { shown(dashboard.get(), R.id.chat_gallery_button) }
            // Without a session the chat waits for the partner with the input off; it is on again once one is set up.
            runBlocking { app.cryptoStoreRepository.get().deleteSession(1, bondId) }
            waitUntil("input off") { !input.isEnabled }
            val partner = runBlocking { app.database.partnerDao().findPartnerByBondId(bondId)!! }
            runBlocking { app.e2eCipher.get().createSession(bondId, partner.firebaseId!!, partner.phoneNumber) }
            waitUntil("input on") { input.isEnabled }
        }
    }
}
