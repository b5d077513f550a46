package com.quabenor.solvera.viewmodels

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import app.di.RetrofitModule
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.solvera.models.User
import com.quabenor.solvera.models.UserProfile
import com.quabenor.solvera.network.ConnectivityLiveData
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.stubs.auth.EmailLinkOutbox
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The first route KickoffActivity takes at start, as its view model decides it from the sign-in,
 * the stored user and the paired device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KickoffViewModelTest {

    private lateinit var app: Application
    private lateinit var db: AppDatabase
    private lateinit var bleBondPrefs: BleBondPrefs

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        bleBondPrefs = BleBondPrefs(app)
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        db.close()
    }

    /** Signs in by email link and keeps the user with a finished profile, as after a past start. */
    private fun signedInWithProfile() {
        val email = "ann@example.com"
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        runBlocking {
            db.userDao().insert(
                User(phoneNumber = "", email = email, photoUriToUpload = Uri.EMPTY, userProfile = UserProfile("Ann", 7, true, 2), firebaseId = auth.currentUser!!.uid)
            )
        }
    }

    private fun routeAtStart(): SetupStep? {
        val module = RetrofitModule()
        val viewModel = KickoffViewModel(
            app,
            UserRepository(app, db.userDao(), bleBondPrefs, module.provideApiService(module.provideRetrofit()), module.provideApiServiceHeart(module.provideRetrofitHeart())),
            ConnectivityLiveData(app),
            ParentalConsentPreferencesRepository(app),
            bleBondPrefs,
        )
        val deadline = System.currentTimeMillis() + 15_000
        while (viewModel.uiState.value.navigate == SetupStep.ValidatingProfile && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.uiState.value.navigate
    }

    @Test
    fun noSignedInUserGoesToTheWelcomeScreen() {
        assertEquals(SetupStep.WelcomeScreen, routeAtStart())
    }

    @Test
    fun aSignedInUserWithAPairedBraceletGoesToTheBondDashboard() {
        signedInWithProfile()
        bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BT4)
        assertEquals(SetupStep.Dashboard(ConnectionMode.BOND), routeAtStart())
    }

    @Test
    fun aSignedInUserWithAPairedHeartDeviceGoesToTheHeartDashboard() {
        signedInWithProfile()
        BleHeartPrefs(app).pairedDeviceAddress = "66:77:88:99:AA:BB"
        assertEquals(SetupStep.Dashboard(ConnectionMode.HEART), routeAtStart())
    }

    @Test
    fun aSignedInUserWithNothingPairedGoesToDevicePairing() {
        signedInWithProfile()
        assertEquals(SetupStep.Connect, routeAtStart())
    }
}
