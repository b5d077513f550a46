/*
 * Drives the location receiver directly with a fused-provider intent, then reads the user's
 * details from the test server to see whether the fix was uploaded. Setup signs a user up and
 * syncs them into the app, and SignOutAfter signs them out after each test. The sharing flag in
 * the app's prefs decides the outcome. With sharing on, the exact latitude and longitude must
 * arrive. With sharing off, the location must stay absent for half a second after the application
 * scope's jobs have finished.
 */
package com.quabenor.solvera.services

import android.content.Intent
import android.location.Location
import com.google.android.gms.location.LocationResult
import com.google.gson.JsonObject
import com.quabenor.solvera.SignOutAfter
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.call
import com.quabenor.solvera.signUp
import com.quabenor.solvera.waitFor
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A location fix as the fused location provider delivers it to the app's receiver, with the
 * started application's component behind it and the test's server replacement as the backend.
 */
@RunWith(RobolectricTestRunner::class)
class LocationUpdatesBroadcastReceiverTest {

    private val app = RuntimeEnvironment.getApplication() as SolveRaApplication
    private lateinit var uid: String

    @Before
    fun signInWithAUserOnTheServer() {
        val email = "lea@example.com"
        // The sign-up body carries the profile fields. syncUser then brings that user into the
        // app, so the receiver has a signed-in user to upload for.
        uid = signUp(email, """{"appVersion":"317","email":"$email","profile":{"name":"Lea","color":1,"version":1,"hasImage":false}}""")
        runBlocking { app.userRepository.syncUser() }
    }

    @get:Rule
    val signsOut = SignOutAfter()

    /**
     * Treats both a missing "location" member and a JSON null as no location, so callers only need
     * to compare with null.
     */
    private fun locationAtServer(): JsonObject? =
        call(uid, "GET", "bond/api/v3/user/details").asJsonObject.get("location")
            ?.takeUnless { it.isJsonNull }?.asJsonObject

    /** Delivers a fix as the fused location provider's broadcast for a forced update. */
    private fun receiveFix(lat: Double, lng: Double) {
        val location = Location("fused").apply { latitude = lat; longitude = lng }
        val intent = Intent(app, LocationUpdatesBroadcastReceiver::class.java)
            .setAction(LocationUpdatesBroadcastReceiver.ACTION_LOCATION_UPDATE)
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(location)))
        LocationUpdatesBroadcastReceiver().onReceive(app, intent)
    }

    @Test
    fun withSharingOnTheFixReachesTheServer() {
        app.bondAppPrefs.get().location.sharingEnabled = true

        receiveFix(48.2, 16.37)

        // The upload does not finish before onReceive returns, so the test polls until the server
        // has a location. A delta of 0.0 demands the exact doubles back.
        val location = waitFor({ locationAtServer() }) { it != null }!!
        assertEquals(48.2, location.get("lat").asDouble, 0.0)
        assertEquals(16.37, location.get("lng").asDouble, 0.0)
    }

    @Test
    fun withSharingOffTheFixStaysOnThePhone() {
        app.bondAppPrefs.get().location.sharingEnabled = false

        receiveFix(48.2, 16.37)

        // The update runs on the application's scope; once it is through, nothing may arrive.
        runBlocking { app.applicationScope.coroutineContext[Job]!!.children.forEach { it.join() } }
        // After the scope's child jobs have joined, polls every 50 ms for 500 ms. That is about
        // ten reads, and each must find no location.
        val deadline = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < deadline) {
            assertNull(locationAtServer())
            Thread.sleep(50)
        }
    }
}
