/*
 * Drives HeartbeatItemRepository, built as the app builds it, over one in-memory Room database per
 * user, against the rule's server. Saving a heartbeat enqueues unique upload work. setUp installs
 * a WorkManager instance on a single-thread executor, and runQueuedUpload finds that enqueued work
 * and calls the sync worker's doWork itself. Repository jobs run on a shared IO scope under one
 * SupervisorJob. awaitScope joins that scope after sign-ins, after uploads and at teardown, so
 * writes and network calls settle before anything is checked.
 */
package com.quabenor.heart.repository

import analytics.AnalyticsDevicesInfo
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.DefaultWorkerFactory
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.schedulers
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.analytics.DareHeartbeatAnalytics
import app.di.RetrofitModule
import com.quabenor.heart.ui.heartbeat.viewmodels.EditNameViewModel
import com.quabenor.heart.utils.HeartStateManager
import com.quabenor.heart.worker.HeartbeatNetworkSyncWorker
import com.quabenor.solvera.OwnServer
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.database.AppDatabase
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.signUp
import com.quabenor.solvera.waitUntil
import heartbeat.items.RequestStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Heartbeats through HeartbeatItemRepository as HeartAppProviderModule builds it, against the replacement
 * server; each user has their own phone (database). WorkManager keeps the queued upload work and
 * runs none of it, so the test starts the worker as the app's worker factory builds it.
 */
@RunWith(RobolectricTestRunner::class)
class HeartbeatItemRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.IO)
    /**
     * Runs each task on the calling thread, so a task handed to it finishes before the handing-off
     * call returns.
     */
    private val executor = Executor { it.run() }
    @get:Rule
    val own = OwnServer()
    private val bondApi get() = own.bondApi
    private val heartApi get() = own.heartApi
    /**
     * Every database phone() builds; tearDown closes them only after the scope's jobs are joined,
     * so no job writes to a closed database.
     */
    private val databases = mutableListOf<AppDatabase>()

    @Before
    fun setUp() {
        // One thread serves as both WorkManager's executor and its task executor, so its internal
        // tasks run in submission order.
        val workExecutor = Executors.newSingleThreadExecutor()
        val configuration = Configuration.Builder().setExecutor(workExecutor).setTaskExecutor(workExecutor).build()
        // Installs the instance the app reaches through WorkManager.getInstance. The repository's
        // enqueue and the lookup in runQueuedUpload therefore share one work store.
        WorkManagerImpl.setDelegate(
            androidx.work.impl.WorkManagerImpl(
                context = app,
                configuration = configuration,
                workTaskExecutor = WorkManagerTaskExecutor(workExecutor),
                schedulersCreator = schedulers()
            )
        )
    }

    @After
    fun tearDown() {
        // Outstanding repository jobs are joined first, then the databases they write to are
        // closed.
        awaitScope()
        databases.forEach { it.close() }
    }

    /**
     * Joins the scope's child jobs present at the call.
     */
    private fun awaitScope() = runBlocking { job.children.forEach { it.join() } }

    private suspend fun signIn(email: String) {
        // Joining after sign-up lets jobs a previous phone left on the scope finish before the new
        // user acts.
        bondApi.signUp(email)
        awaitScope()
    }

    /** A phone with the heartbeat repository the app provides. */
    private fun phone(): HeartbeatItemRepository {
        // A fresh in-memory database per phone, so two users in one test keep separate heartbeats
        // and requests.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        databases += db
        val userRepository = UserRepository(app, db.userDao(), BleBondPrefs(app), bondApi, heartApi)
        val devices = object : AnalyticsDevicesInfo {
            override fun getDevices(): List<String> = listOf("heart")
        }
        // Analytics sends also launch on the shared scope, so awaitScope waits for them too.
        val analytics = DareHeartbeatAnalytics(DareDataSendHelper(RetrofitModule().provideDareDataApiService(), scope), devices)
        return HeartbeatItemRepository(
            app, db.heartbeatDao(), heartApi, RequestRepository(db.requestDao(), heartApi, scope, userRepository),
            scope, analytics, HeartStateManager(app)
        )
    }

    /** The queued upload work, started as HeartbeatNetworkSyncWorker_AssistedFactory builds it. */
    private suspend fun runQueuedUpload(repository: HeartbeatItemRepository): Result {
        // Exactly one ENQUEUED entry is expected under this unique name; single() throws on none
        // or several.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("HEART_BEAT_UPLOAD_WORK").get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        // Only the work's id and tags come from the queue. Input data is empty, attempt count and
        // generation are 0, and the progress and foreground updaters return futures that are never
        // completed.
        val parameters = WorkerParameters(
            work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Unconfined,
            WorkManagerTaskExecutor(executor), DefaultWorkerFactory,
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        // The worker gets this phone's repository directly, as the dependency the app's worker
        // factory supplies.
        return HeartbeatNetworkSyncWorker(app, parameters, repository).doWork()
    }

    @Test
    fun aRecordedHeartbeatIsSavedAndUploadedByTheSyncWork() = runBlocking {
        signIn("ann@example.com")
        val phone = phone()

        // The save gives a local id at once; the server id stays null until the upload assigns it.
        val saved = phone.saveHeartbeat(listOf(800, 810, 790), "Calm", 5, isPendingRequest = false)!!
        assertNull(phone.getByLocalId(saved.localId)!!.id)

        // The scope is joined after the worker, so jobs it started finish before the server and
        // database are checked.
        assertEquals(Result.success(), runQueuedUpload(phone))
        awaitScope()
        val uploaded = heartApi.heartbeats().heartbeats.single()
        assertEquals("Calm", uploaded.name)
        assertEquals(listOf(800, 810, 790), uploaded.pattern)
        val local = phone.getByLocalId(saved.localId)!!
        assertEquals(uploaded.id, local.id)
        // After upload, the local row holds the server's id and is no longer dirty.
        assertFalse(local.isDirty)
    }

    @Test
    fun aHeartbeatSavedWithoutAPhotoHasNoMemory() = runBlocking {
        signIn("ann@example.com")
        val phone = phone()

        val saved = phone.saveHeartbeat(listOf(800, 810, 790), "Calm", 5, isPendingRequest = false)!!

        // With no photo passed, the saved item has hasImage false.
        assertFalse(phone.getByLocalId(saved.localId)!!.hasImage)
    }

    @Test
    fun aSharedHeartbeatReachesThePartnerAsPending() = runBlocking {
        // Ben signs up first so the server knows his address when Ann shares; Ann's sign-in then
        // makes her the current user.
        signIn("ben@example.com")
        signIn("ann@example.com")
        val annPhone = phone()
        val saved = annPhone.saveHeartbeat(listOf(700, 720), "For Ben", 3, isPendingRequest = false)!!

        // The address is given in mixed case, yet the share still reaches Ben, as his sync below
        // shows.
        assertTrue(annPhone.share("Thinking of you", "Ben@Example.com", saved.localId, true))

        signIn("ben@example.com")
        val benPhone = phone()
        // Ben's new phone starts empty; the sync pulls Ann's share into it as a pending item.
        benPhone.syncHeartbeats()
        val pending = benPhone.getAll().single()
        assertEquals(RequestStatus.Pending, pending.pendingStatus)
        assertEquals(listOf(700, 720), pending.pattern)
        assertEquals("Thinking of you", pending.message)
        assertEquals("ann@example.com", pending.createBy)
    }

    @Test
    fun aNameEditedOnTheEditScreenIsSavedAndSentToTheServer() = runBlocking {
        signIn("ann@example.com")
        val phone = phone()
        val saved = phone.saveHeartbeat(listOf(800, 810, 790), "Calm", 5, isPendingRequest = false)!!
        // The first upload gives the heartbeat its server id, so the rename below applies to an
        // uploaded heartbeat.
        runQueuedUpload(phone)
        awaitScope()

        val viewModel = EditNameViewModel(phone)
        // The rename completes asynchronously; waitUntil polls the view model's state until it
        // reads NameEdited.
        viewModel.updateHeartbeatName(saved.localId, "Calmer")
        waitUntil("the name edited") { viewModel.editNameState.value == EditNameViewModel.EditNameState.NameEdited }
        assertEquals(EditNameViewModel.EditNameState.NameEdited, viewModel.editNameState.value)
        assertEquals("Calmer", phone.getByLocalId(saved.localId)!!.name)

        // The local name changes first; the next run of the queued upload sends it to the server
        // and clears isDirty.
        assertEquals(Result.success(), runQueuedUpload(phone))
        assertEquals("Calmer", heartApi.heartbeats().heartbeats.single().name)
        assertFalse(phone.getByLocalId(saved.localId)!!.isDirty)
    }

    @Test
    fun anAcceptedHeartbeatJoinsTheLibraryAtTheServerThroughTheSyncWork() = runBlocking {
        signIn("ben@example.com")
        signIn("ann@example.com")
        val annPhone = phone()
        val saved = annPhone.saveHeartbeat(listOf(700, 720), "For Ben", 3, isPendingRequest = false)!!
        annPhone.share("Thinking of you", "ben@example.com", saved.localId, true)
        signIn("ben@example.com")
        val benPhone = phone()
        benPhone.syncHeartbeats()
        val pending = benPhone.getAll().single()

        // Accepting on Ben's phone queues upload work, which the next line runs.
        benPhone.accept(pending.id!!)

        assertEquals(Result.success(), runQueuedUpload(benPhone))
        awaitScope()
        val library = heartApi.heartbeats()
        assertEquals(listOf(700, 720), library.heartbeats.single().pattern)
        assertTrue(library.pendingHeartbeats.isEmpty())
        // Locally the same row, found by its local id, goes from Pending to None.
        assertEquals(RequestStatus.None, benPhone.getByLocalId(pending.localId)!!.pendingStatus)
    }
}
