/*
 * Drives ProfileSetupActivity's three steps (name, photo, overview) for a user who is signed up
 * with an empty profile, then checks where the result lands. The main test checks the server's
 * user record, the photo in storage and the local database row. The other two tests check that the
 * Next button follows the name's content, and that Back still works after Explore is tapped with
 * no profile held. Each step change goes through a click followed by idling the main looper, so
 * later lookups see the new step's views.
 */
package com.quabenor.solvera

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.viewmodels.ProfileSetupViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * ProfileSetupActivity as KickoffActivity opens it for a signed-in user with no profile yet: name,
 * photo (from the camera), overview; the profile lands on the server, in storage and in the
 * database, and the device choice comes next.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupActivityTest {

    private lateinit var app: SolveRaApplication
    /**
     * Id returned by onThePhone; the main test uses it to read back the server profile and the
     * stored photo.
     */
    private lateinit var uid: String

    @Before
    fun signInWithoutAProfile() {
        app = RuntimeEnvironment.getApplication() as SolveRaApplication
        // What KickoffActivity's sync leaves: the user on the server and in the database, no profile.
        uid = onThePhone(signUp(ANN), profile = UserProfile(), photo = null)
    }

    @get:Rule
    val signsOut = SignOutAfter()

    /** The name step: "Ann" typed, then on to the photo step. */
    private fun nameAnnAndGoOn(activity: ProfileSetupActivity) {
        // Typing goes through the TextInputLayout's inner EditText, so the screen's text watcher
        // decides whether Next is enabled.
        activity.findViewById<TextInputLayout>(R.id.edit_text_user_profile_name).editText!!.setText("Ann")
        activity.findViewById<View>(R.id.button_profile_setup_next).performClick()
        // Runs the work the click posted, so the photo step's views exist before the caller looks
        // them up.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aProfileWithNameAndPhotoReachesServerStorageAndDatabase() {
        // Granted up front so the camera is offered without a permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(ProfileSetupActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            ShadowLooper.idleMainLooper()
            nameAnnAndGoOn(activity)

            // The photo step: the picker offers the camera, which writes its picture to the file given.
            activity.findViewById<View>(R.id.button_upload_profile_photo).performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            // The picker has already made the file the camera is to fill; single() fails the test
            // if the tmp folder holds none or more than one.
            val cameraFile = File(app.filesDir, "tmp").listFiles()!!.single()
            // A 64×64 red JPEG at quality 90 stands in for the shot, so the upload has a non-empty
            // body (checked later as totalByteCount > 0).
            cameraFile.outputStream().use {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // The result carries no data: the screen must read the picture from the file it handed
            // out, not from the returned intent.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null)
            // Clears the picker launch so that nextStartedActivity after Explore cannot return it
            // instead of the next screen.
            shadowOf(activity).clearNextStartedActivities()
            val upload = activity.findViewById<TextView>(R.id.button_upload_profile_photo)
            // The button's text changes only once the picked photo has been handled; waiting on it
            // keeps the Next click from racing the upload.
            waitUntil { upload.text == activity.getString(R.string.profile_photo_update) }
            assertEquals(activity.getString(R.string.profile_photo_update), upload.text)
            activity.findViewById<View>(R.id.button_profile_setup_next).performClick()
            ShadowLooper.idleMainLooper()

            assertEquals("Ann", activity.findViewById<TextView>(R.id.text_profile_setup_confirmation_name).text.toString())
            activity.findViewById<View>(R.id.button_profile_setup_explore).performClick()
            var next = shadowOf(activity).nextStartedActivity
            // The launch may be posted later, so each poll keeps the first non-null intent it has
            // seen.
            waitUntil { next = next ?: shadowOf(activity).nextStartedActivity; next != null }
            assertEquals(SelectBondDeviceActivity::class.java.name, next?.component?.className)
        }

        val profile = call(uid, "GET", "bond/api/v3/user").asJsonObject.getAsJsonObject("profile")
        assertEquals("Ann", profile.get("name").asString)
        // No colour is picked on any step, so 0 is expected both at the server and in the database
        // row.
        assertEquals(0, profile.get("color").asInt)
        assertTrue(profile.get("hasImage").asBoolean)
        val stored = runBlocking { FirebaseStorageHelper.imgStorageRefFromFirebaseId(uid).stream.await() }
        assertTrue(stored.totalByteCount > 0)
        val saved = runBlocking { app.database.userDao().get() }
        // version = 1 expects exactly one saved revision of the profile that started out empty.
        assertEquals(UserProfile(name = "Ann", color = 0, hasImage = true, version = 1), saved.userProfile)
    }

    @Test
    fun anEmptyNameIsRefused() {
        Robolectric.buildActivity(ProfileSetupActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            ShadowLooper.idleMainLooper()
            val name = activity.findViewById<TextInputLayout>(R.id.edit_text_user_profile_name).editText!!
            val next = activity.findViewById<View>(R.id.button_profile_setup_next)
            // Next starts disabled with an empty field; "   " keeps it disabled, so blank text
            // counts as empty, and "Ann" enables it.
            assertFalse(next.isEnabled)
            name.setText("   ")
            assertFalse(next.isEnabled)
            name.setText("Ann")
            assertTrue(next.isEnabled)
        }
    }

    @Test
    fun exploreWithNoProfileHeldLeavesBackWorking() {
        Robolectric.buildActivity(ProfileSetupActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            ShadowLooper.idleMainLooper()
            nameAnnAndGoOn(activity)
            // Moves from the photo step to the overview without choosing a photo.
            activity.findViewById<View>(R.id.button_profile_setup_next).performClick()
            ShadowLooper.idleMainLooper()

            // Signed out on the overview: the profile the screen holds turns to null.
            val viewModel = ViewModelProvider(activity)[ProfileSetupViewModel::class.java]
            FirebaseAuth.getInstance().signOut()
            viewModel.updateName("Anna")
            // With no signed-in user, updating the name leaves the view model's profile null,
            // which is the state Explore has to cope with.
            waitUntil { viewModel.oobeUserLiveData.value == null }
            activity.findViewById<View>(R.id.button_profile_setup_explore).performClick()
            ShadowLooper.idleMainLooper()

            // Going back from the overview should land on the photo step, which the upload
            // button's presence confirms.
            activity.onBackPressed()
            ShadowLooper.idleMainLooper()
            assertNotNull(activity.findViewById<View>(R.id.button_upload_profile_photo))
        }
    }
}
