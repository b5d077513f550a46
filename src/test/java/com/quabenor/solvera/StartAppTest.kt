/*
 * Starts the launcher activity in a fresh app with no signed-in user. It checks that the
 * onboarding fragment is visible with its start button, and renders the decor view into a PNG. The
 * server replacement is started before each test and stopped after it.
 */
package com.quabenor.solvera

import android.graphics.Bitmap
import android.graphics.Canvas
import com.quabenor.solvera.fragments.OnboardingFragment
import com.quabenor.stubs.server.SolveraServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start: the manifest's SolveRaApplication, then the launcher KickoffActivity, with the
 * server replacement behind the base URLs. Saves the first screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    private lateinit var server: SolveraServer

    @Before
    fun setUp() {
        // Started per test and stopped in tearDown, so no server outlives its test.
        server = SolveraServer.startForApp()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun startsOnTheOnboardingScreenWithNoSignedInUser() {
        // Fails if Robolectric builds a class other than the manifest's application.
        assertTrue(RuntimeEnvironment.getApplication() is SolveRaApplication)

        Robolectric.buildActivity(KickoffActivity::class.java).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val activity = controller.get()
            val onboarding = activity.supportFragmentManager.findFragmentByTag(OnboardingFragment.TAG)
            assertNotNull(onboarding)
            // The fragment exists and is visible only after the looper has run KickoffActivity's
            // posted work.
            assertTrue(onboarding!!.isVisible)
            assertNotNull(activity.findViewById(R.id.button_start_setup))

            val root = activity.window.decorView.rootView
            // The bitmap takes the laid-out decor view's size; the path is relative to the test's
            // working directory.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }
}
