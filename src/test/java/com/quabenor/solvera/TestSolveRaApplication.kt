package com.quabenor.solvera

import com.google.firebase.FirebaseApp
import com.quabenor.stubs.keystore.AndroidKeyStoreStandIn

/**
 * SolveRaApplication as Robolectric creates it for every test (robolectric.properties). On a device
 * the process installs the manifest's content providers before the application's onCreate, and
 * Firebase's FirebaseInitProvider makes the default FirebaseApp there; Robolectric installs none,
 * so this does the same first. The Android Keystore, which Robolectric lacks, gets its stand-in.
 */
class TestSolveRaApplication : SolveRaApplication() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
