/*
 * Builds KickoffViewModel by hand on a plain Application, with an in-memory database and the
 * Retrofit module's clients, then reads the first navigation step it settles on. The four cases
 * vary sign-in and pairing. No signed-in user leads to the welcome screen, a paired bracelet to
 * the bond dashboard, a paired heart device to the heart dashboard, and nothing paired to the
 * connect step. Signing out of Firebase and closing the database in tearDown keep the cases apart.
 */
package com.quabenor.solvera.viewmodels

import android.app.Application
import androidx.room.Room
import app.di.RetrofitModule
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.ANN
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.bondtouchble.bluetooth.SolveRaGeneration
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.heartble.bluetooth.utils.BleHeartPrefs
import com.quabenor.solvera.network.ConnectivityLiveData
import com.quabenor.solvera.onThePhone
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.signIn
import com.quabenor.solvera.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        // One prefs instance is shared by the repository, the view model and the tests, so a
        // device paired here is what the view model reads.
        bleBondPrefs = BleBondPrefs(app)
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        db.close()
    }

    /** Signs in by email link and keeps the user with a finished profile, as after a past start. */
    private fun signedInWithProfile() {
        // onThePhone stores the signed-in user in this test's database, the one the UserRepository
        // below reads.
        onThePhone(signIn(ANN), db = db)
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
        // The view model starts at ValidatingProfile. waitFor polls uiState until navigate holds
        // anything else and returns that step, null included.
        return waitFor({ viewModel.uiState.value.navigate }) { it != SetupStep.ValidatingProfile }
    }

    @Test
    fun noSignedInUserGoesToTheWelcomeScreen() {
        assertEquals(SetupStep.WelcomeScreen, routeAtStart())
    }

    @Test
    fun aSignedInUserWithAPairedBraceletGoesToTheBondDashboard() {
        signedInWithProfile()
        // A bracelet address with generation BT4 in the bond prefs is expected to lead to the BOND
        // dashboard.
        bleBondPrefs.setPairedDevice("00:11:22:33:44:55", SolveRaGeneration.BT4)
        assertEquals(SetupStep.Dashboard(ConnectionMode.BOND), routeAtStart())
    }

    @Test
    fun aSignedInUserWithAPairedHeartDeviceGoesToTheHeartDashboard() {
        signedInWithProfile()
        // Here only the heart prefs carry an address, and the expected mode is HEART.
        BleHeartPrefs(app).pairedDeviceAddress = "66:77:88:99:AA:BB"
        assertEquals(SetupStep.Dashboard(ConnectionMode.HEART), routeAtStart())
    }

    @Test
    fun aSignedInUserWithNothingPairedGoesToDevicePairing() {
        signedInWithProfile()
        assertEquals(SetupStep.Connect, routeAtStart())
    }
}
