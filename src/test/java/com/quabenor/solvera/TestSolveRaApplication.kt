package com.quabenor.solvera

import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.stubs.keystore.AndroidKeyStoreStandIn
import com.quabenor.stubs.server.SolveraServer
import timber.log.Timber
import java.util.logging.Logger

/**
 * SolveRaApplication as Robolectric creates it for every test (robolectric.properties). On a device
 * the process installs the manifest's content providers before the application's onCreate, and
 * Firebase's FirebaseInitProvider makes the default FirebaseApp there; Robolectric installs none,
 * so this does the same first. The Android Keystore, which Robolectric lacks, gets its stand-in.
 * The component builds its REST clients in onCreate, so each test's server replacement starts here
 * first (the previous test's one stops) and the clients point at it; tests reach it as [server].
 * The Firebase Auth stand-in, one for the JVM, forgets the previous apps' auth-state listeners, and
 * the previous apps' log trees (and the log files' handlers on the JVM's one logger) go, so this
 * app's FileLogTree writes its own files. WorkManager, set up by the app's configuration (its
 * HiltWorkerFactory), runs the work the app schedules as the test drives it (TestDriver).
 */
class TestSolveRaApplication : SolveRaApplication() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        server?.stop()
        server = SolveraServer.startForApp()
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        FirebaseAuth.getInstance().clearListenersForTest()
        Timber.uprootAll()
        appLog = Logger.getLogger(packageName).apply {
            handlers.forEach { it.close(); removeHandler(it) }
            useParentHandlers = false
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(this, workManagerConfiguration)
        super.onCreate()
    }

    companion object {
        var server: SolveraServer? = null
            private set

        /** FileLogTree's logger, held so that it keeps its lines out of the test's console. */
        private var appLog: Logger? = null
    }
}
