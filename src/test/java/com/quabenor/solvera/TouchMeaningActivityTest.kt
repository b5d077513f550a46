/*
 * Drives the touch-meaning screens under Robolectric as a bonded, signed-in user and checks each
 * outcome in the server's bond JSON, read through call() as that user. The first test has the
 * partner post a touch and waits until app.syncBond() has stored it locally. It then creates a
 * meaning for that touch, renames it past a duplicate-name error and a recreation, and deletes it
 * from the library's row menu. Each step is polled with waitUntil, because views and server writes
 * arrive asynchronously. The second test opens the same library and compares its view model's two
 * colours with the user and partner rows in the local database.
 */
package com.quabenor.solvera

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.quabenor.solvera.fragments.TouchMeaningLibraryFragment
import com.quabenor.solvera.viewmodels.TouchMeaningLibraryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Touch meanings as a signed-in user with a bonded partner gives them: created for a received
 * touch (TouchMeaningActivity), then renamed (TouchMeaningEditActivity) and deleted from the touch
 * library's row menu, through the manifest's application, its component and the test's server
 * replacement.
 */
@RunWith(RobolectricTestRunner::class)
class TouchMeaningActivityTest {

    /**
     * The cast fails with ClassCastException unless the test runs with the app's own application
     * class, which the tests need for syncBond() and database.
     */
    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication

    @get:Rule
    val signsOut = SignOutAfter()

    /**
     * Takes the first bond in the response without checking the count, so a user with no bonds
     * throws IndexOutOfBoundsException. Each call is a fresh GET, which lets waitUntil poll it.
     */
    private fun bondOf(uid: String) = call(uid, "GET", "bond/api/v3/bonds").asJsonObject.getAsJsonArray("bonds")[0].asJsonObject

    private fun meaningsOf(uid: String) = bondOf(uid).getAsJsonArray("meanings").map { it.asJsonObject }

    @Test
    fun aMeaningIsCreatedForAReceivedTouchThenRenamedAndDeleted() {
        val (annUid, bondId) = signInBondedWithBen()
        // The timestamp is in whole seconds: 1,700,000,123,456 ms becomes 1,700,000,123. The
        // touch's server id is the key for both the local table and the activity's extra.
        val touchId = call(BEN_UID, "POST", "bond/api/v3/bonds/$bondId/touches",
            """{"timestamp":${System.currentTimeMillis() / 1000},"pattern":[400,200,400],"generation":"SECOND"}""").asJsonObject["id"].asString
        app.syncBond()
        // Polls the received-message table until the synced touch is there, so the activity opened
        // below finds the message its extra names.
        waitUntil { runBlocking { app.database.receivedMessageDao().getByMessageId(touchId) } != null }

        // Created: a meaning of one's own, then its colours saved.
        val create = Intent(app, TouchMeaningActivity::class.java)
            .putExtra(BondConstants.EXTRA_TOUCH_MESSAGE_ID, touchId)
            .putExtra(BondConstants.EXTRA_TOUCH_MESSAGE_IS_RECEIVED, true)
        Robolectric.buildActivity(TouchMeaningActivity::class.java, create).setup().use { controller ->
            val activity = controller.get()
            // The custom-meaning entry comes first, whether the recommendations have loaded or not.
            waitUntil { ((shown(activity, R.id.recyclerViewRecommendations) as RecyclerView?)?.childCount ?: 0) > 0 }
            shown(activity, R.id.button_custom_meaning)!!.performClick()
            waitUntil { shown(activity, R.id.edit_touch_meaning) != null }
            (shown(activity, R.id.edit_touch_meaning) as TextInputLayout).editText!!.setText("Miss you")
            shown(activity, R.id.button_continue)!!.performClick()
            waitUntil { shown(activity, R.id.save_button) != null }
            shown(activity, R.id.save_button)!!.performClick()
            // Saving finishes the activity. The server is read only after that, since the
            // assertion below checks the server's list, not the screen.
            waitUntil { activity.isFinishing }
        }
        // A one-element list shows both that the meaning reached the server and that the bond has
        // no other meaning.
        assertEquals(listOf("Miss you"), meaningsOf(annUid).map { it["name"].asString })

        // Renamed and deleted from the touch library, through each row's options menu.
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            waitUntil { activity.findViewById<View>(R.id.button_touch_library)?.isEnabled == true }
            activity.findViewById<View>(R.id.button_touch_library).performClick()
            // Opens the options menu of the library's only row and fires the chosen item. It waits
            // for exactly one row, so it assumes the bond has one meaning. It calls the popup's
            // click listener directly instead of tapping a shown menu, and idling the main looper
            // then runs what the listener posted.
            fun pick(action: Int) {
                waitUntil { (shown(activity, R.id.touch_meanings) as RecyclerView?)?.childCount == 1 }
                shown((shown(activity, R.id.touch_meanings) as RecyclerView).getChildAt(0), R.id.meaning_options)!!.performClick()
                val menu = ShadowPopupMenu.getLatestPopupMenu()
                shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(action))
                ShadowLooper.idleMainLooper()
            }

            pick(R.id.action_touch_meaning_edit)
            // The edit screen is started for a result, so its intent comes from the shadow's
            // started-for-result record and is handed to a separately built activity.
            val edit = shadowOf(activity).nextStartedActivityForResult
            assertEquals(TouchMeaningEditActivity::class.java.name, edit.intent.component?.className)
            Robolectric.buildActivity(TouchMeaningEditActivity::class.java, edit.intent).setup().use { editor ->
                val editing = editor.get()
                waitUntil { (shown(editing, R.id.edit_touch_meaning) as TextInputLayout?)?.editText?.text?.isNotEmpty() == true }
                // The keyboard's Done checks the name: unchanged, it is one the bond already has.
                val field = shown(editing, R.id.edit_touch_meaning) as TextInputLayout
                field.editText!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
                // Success means the field shows the duplicate-name error, compared by its text;
                // the wait is capped at 5 seconds.
                waitUntil("the name's error", timeoutMs = 5_000) { field.error == editing.getString(R.string.touch_meaning_name_already_exists) }
                // The new name is typed before recreate(), so the save below relies on the field's
                // text surviving the recreation.
                field.editText!!.setText("Hug")
                // The screen is recreated, as a rotation does, before the name is saved.
                val saving = editor.recreate().get()
                shown(saving, R.id.button_save_meaning)!!.performClick()
                waitUntil { saving.isFinishing }
            }
            assertEquals(listOf("Hug"), meaningsOf(annUid).map { it["name"].asString })

            pick(R.id.action_touch_meaning_delete)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitUntil { meaningsOf(annUid).isEmpty() }
            // The bar tells of the deletion, with neither an action nor a spinner.
            val message = waitForFound("deleted bar") {
                (shown(activity, R.id.message) as TextView?)?.takeIf { it.text.toString() == activity.getString(R.string.message_meaning_delete_complete) }
            }
            // Both lookups search only the view that holds the message, so they check that bar and
            // not the whole screen.
            assertNull(shown(message.parent as View, R.id.action))
            assertNull(shown(message.parent as View, R.id.progress))
        }
    }

    @Test
    fun theLibraryKeepsOnesOwnColourApartFromThePartners() {
        signInBondedWithBen()
        app.syncBond()
        Robolectric.buildActivity(DashboardActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            waitUntil { activity.findViewById<View>(R.id.button_touch_library)?.isEnabled == true }
            activity.findViewById<View>(R.id.button_touch_library).performClick()
            // Searches depth first: each fragment is checked, then its own child fragments. It
            // returns the first library fragment found, or null.
            fun libraryIn(fm: FragmentManager): TouchMeaningLibraryFragment? =
                fm.fragments.firstNotNullOfOrNull { it as? TouchMeaningLibraryFragment ?: libraryIn(it.childFragmentManager) }
            val library = waitForFound("touch library") { libraryIn(activity.supportFragmentManager) }
            // With the fragment as owner, ViewModelProvider returns the instance already kept in
            // that fragment's store for this class, or creates one if there is none.
            val state = ViewModelProvider(library)[TouchMeaningLibraryViewModel::class.java].uiState
            // Zero is taken as a colour not loaded yet, so both colours must be set before the
            // comparison.
            waitUntil { state.value.userColor != 0 && state.value.partnerColor != 0 }

            val own = runBlocking { app.database.userDao().get() }.userProfile.color
            val partners = runBlocking { app.database.partnerDao().findAll() }.single().color
            // Comparing pairs reports both colours in one failure, and it also fails if the user
            // and partner colours are swapped.
            assertEquals(own to partners, state.value.userColor to state.value.partnerColor)
        }
    }
}
