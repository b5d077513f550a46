/*
 * Checks the private-space passcode end to end for a user who is bonded and has a paired bracelet,
 * both set up before each test. Screens are driven only by waiting for views to be shown and
 * enabled, clicking them, and typing into the pin view with the main looper moved past its hand-on
 * delay. After each flow, the stored passcode is read back from app.privateSpaceHelper. The reset
 * path reads the token from the test server. It checks that the manifest resolves the link to
 * DashboardActivity, then opens the dashboard with it.
 */
package com.quabenor.solvera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The private space as the user locks it from the dashboard's chat button (set-up, passcode twice)
 * and opens it again on the unlock screen the chat starts; its passcode as the user changes it in the
 * settings and resets it by the mailed link.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceLockTest {

    private lateinit var app: SolveRaApplication

    @Before
    fun signInBondedWithAPairedBracelet() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        // The PartnerPhone is used only to create the bond and is not kept.
        PartnerPhone("ben@example.com", "ben").bondWith(app, "ann@example.com", "Ann")
        app.bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BT4)
    }

    @get:Rule
    val signsOut = SignOutAfter()

    /**
     * A view counts as found only when it is both shown and enabled; a view that exists but is
     * hidden or disabled keeps the wait going.
     */
    private fun <T : View> Activity.waitFor(id: Int): T = waitForFound("view ${resources.getResourceEntryName(id)}", clockStepMs = 0) {
        findViewById<T>(id)?.takeIf { it.isShown && it.isEnabled }
    }

    /** Types [code]; the pin view hands a full passcode on 200 ms later. */
    private fun EditText.type(code: String) {
        setText(code)
        // 250 ms is past the 200 ms delay, so each call hands on exactly one entry. setText
        // replaces the text rather than adding to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    @Test
    fun aPasscodeSetOnTheChatButtonLocksThePrivateSpaceAndOnlyItOpensIt() {
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { dashboard ->
            dashboard.get().waitFor<View>(R.id.button_chat).performClick()
            dashboard.get().waitFor<View>(R.id.button_setup).performClick()
            val pin = dashboard.get().waitFor<EditText>(R.id.pin_edit_text)
            // The same code twice: the first entry sets the passcode, the second confirms it.
            pin.type("1234")
            pin.type("1234")
        }
        assertTrue(app.privateSpaceHelper.hasPasscode())

        val intent = Intent(app, PrivateSpaceUnlockActivity::class.java)
        Robolectric.buildActivity(PrivateSpaceUnlockActivity::class.java, intent).setup().use { unlock ->
            val pin = unlock.get().waitFor<EditText>(R.id.pin_edit_text)
            // No error shows before any entry. A wrong code shows the wrong-passcode text and
            // keeps the screen open; only the set code finishes it with RESULT_OK.
            assertFalse(unlock.get().findViewById<View>(R.id.error_text).isShown)
            pin.type("4321")
            assertFalse(unlock.get().isFinishing)
            assertEquals(app.getString(R.string.private_space_wrong_passcode), unlock.get().findViewById<TextView>(R.id.error_text).text.toString())
            pin.type("1234")
            assertTrue(unlock.get().isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(unlock.get()).resultCode)
        }
    }

    @Test
    fun thePasscodeIsChangedInSettingsAndResetByTheMailedLink() {
        app.privateSpaceHelper.setPasscode("1234")
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { dashboard ->
            dashboard.get().waitFor<View>(R.id.button_discover).performClick()
            dashboard.get().waitFor<View>(R.id.settings_private_space_item).performClick()
            dashboard.get().waitFor<View>(R.id.text_passcode).performClick()
            val pin = dashboard.get().waitFor<EditText>(R.id.pin_edit_text)
            // The current passcode comes first, before the new one is asked for.
            pin.type("1234")
            // A typo on the fourth digit, deleted at once, before the pin view hands it on.
            pin.setText("5679")
            // 567 has only three digits, so nothing is handed on and the screen still asks for the
            // new passcode, as the next assert checks.
            pin.type("567")
            assertEquals(app.getString(R.string.enter_new_passcode), dashboard.get().findViewById<TextView>(R.id.pin_title_text).text.toString())
            pin.type("5678")
            pin.type("5678")
            dashboard.get().waitFor<View>(R.id.finish_button).performClick()
            // The new passcode, entered twice, replaces 1234 in privateSpaceHelper.
            assertEquals("5678", app.privateSpaceHelper.getPasscode())

            // Forgotten: the change screen's reset mails a link.
            dashboard.get().waitFor<View>(R.id.text_passcode).performClick()
            dashboard.get().waitFor<View>(R.id.reset_passcode_button).performClick()
            dashboard.get().waitFor<View>(R.id.buttonAction).performClick()
        }
        // The reset token is stored under the signed-in account's uid, read here from
        // FirebaseAuth.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The reset mail is requested after the click, so the token is polled until the server
        // holds one.
        val token = waitFor({ TestSolveRaApplication.server!!.pinResetToken(uid) }) { it != null }
        // The token is the last path segment. The BROWSABLE category makes the intent match a
        // browser-openable link filter in the manifest.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app://touchapp.example/resetpasscode/$token")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Tapping the link opens the activity the manifest names for it, on the new passcode step.
        assertEquals(DashboardActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        Robolectric.buildActivity(DashboardActivity::class.java, link).setup().use { dashboard ->
            val pin = dashboard.get().waitFor<EditText>(R.id.pin_edit_text)
            assertEquals(app.getString(R.string.enter_new_passcode), dashboard.get().findViewById<TextView>(R.id.pin_title_text).text.toString())
            pin.type("2468")
            pin.type("2468")
            // Waiting for the finish button, without clicking it, marks that the second entry was
            // accepted before the passcode is checked.
            dashboard.get().waitFor<View>(R.id.finish_button)
        }
        assertEquals("2468", app.privateSpaceHelper.getPasscode())
    }
}
