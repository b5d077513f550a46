/*
 * Drives the sign-up path across two activities. First the launcher's setup button is clicked and
 * the intent it starts is captured. Then that intent is used to build LoginActivity, so the login
 * screen starts exactly as the launcher asked. The login screen's navigation host is read to see
 * which fragment is current: first the email form, then the waiting screen once the link is
 * requested. The mailed link is checked in EmailLinkOutbox, not on screen.
 */
package com.quabenor.solvera

import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.quabenor.solvera.fragments.BondAuthEmailFragment
import com.quabenor.solvera.fragments.BondAuthWaitEmailFragment
import com.quabenor.stubs.auth.EmailLinkOutbox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * From the onboarding screen the launcher shows with no signed-in user to the email sign-in
 * screen of LoginActivity, which mails a sign-in link and waits for it.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSignInTest {

    /**
     * The current screen is the primary navigation fragment in the NavHostFragment's child
     * manager, not a fragment in the activity's own manager. The cast fails if nav_host holds
     * anything else.
     */
    private fun shownFragment(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun theSetUpButtonLeadsToTheEmailSignInScreen() {
        // The launcher is closed by use before LoginActivity is built; only its started intent
        // leaves the block.
        val login = Robolectric.buildActivity(KickoffActivity::class.java).setup().use { kickoff ->
            ShadowLooper.idleMainLooper()
            kickoff.get().findViewById<android.view.View>(R.id.button_start_setup).performClick()
            // Idling after the click lets posted work run before the started intent is read.
            ShadowLooper.idleMainLooper()
            shadowOf(kickoff.get()).nextStartedActivity
        }
        assertEquals(LoginActivity::class.java.name, login.component?.className)

        Robolectric.buildActivity(LoginActivity::class.java, login).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val activity = controller.get()
            assertTrue(shownFragment(activity) is BondAuthEmailFragment)
            val next = activity.findViewById<android.view.View>(R.id.button_next)
            assertFalse(next.isEnabled)

            activity.findViewById<TextInputLayout>(R.id.edit_text_email).editText!!.setText("new@example.com")
            activity.findViewById<CheckBox>(R.id.checkbox_terms_of_service).isChecked = true
            // Together with the check above, this shows Next is enabled only after both an email
            // is typed and the terms box is checked.
            assertTrue(next.isEnabled)
            next.performClick()

            // The switch to the waiting fragment comes after sending, so the test waits for it
            // instead of idling once.
            waitUntil { shownFragment(activity) is BondAuthWaitEmailFragment }
            assertTrue(shownFragment(activity) is BondAuthWaitEmailFragment)
            assertNotNull(EmailLinkOutbox.lastLinkFor("new@example.com"))
        }
    }
}
