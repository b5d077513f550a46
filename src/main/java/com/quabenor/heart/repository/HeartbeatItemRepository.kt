/*
 * Keeps heartbeat records in a local DAO that the app reads from, and reconciles them with the
 * HeartApi server in both directions. Public mutators run inside externalScope and are joined.
 * Each one rewrites a row with flags such as isDirty, deleted, pendingStatus or imageUriToUpload,
 * then enqueues a unique WorkManager job. syncLocalHeartbeats turns those flags into server calls
 * in a fixed order, on a dispatcher that runs one task at a time. syncHeartbeats pulls the server
 * list each time the process comes to the foreground and inserts or drops local rows to match it.
 * Image memories go through FirebaseStorageHelper, with DELETE_URI marking a pending removal.
 */
package com.quabenor.heart.repository

import app.analytics.HeartAnalytics
import android.app.Application
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import com.quabenor.solvera.helpers.FirebaseStorageHelper
import com.quabenor.heart.entities.DeviceRecordDao
import com.quabenor.heart.entities.HeartbeatItem
import com.quabenor.heart.network.HeartApi
import com.quabenor.heart.utils.HeartStateManager
import com.quabenor.heart.worker.HeartbeatNetworkSyncWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import requests.ShareCountRequest
import requests.ShareRequest
import requests.ShareTotalCountRequest
import requests.UpdateHeartbeatRequest
import requests.UploadHeartbeatRequest
import retrofit2.HttpException
import heartbeat.items.RequestStatus
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Repository over DeviceRecordDao and HeartApi; it is also a process lifecycle observer, so
 * constructing it registers listeners at once.
 */
class HeartbeatItemRepository(
    private val application: Application,
    private val heartbeatItemDao: DeviceRecordDao,
    private val heartApiService: HeartApi,
    private val requestRepository: RequestRepository,
    private val externalScope: CoroutineScope,
    private val heartAnalytics: HeartAnalytics,
    private val heartAppPrefs: HeartStateManager
) : DefaultLifecycleObserver {

    /**
     * IO limited to one thread, so the network methods that switch to it never run at the same
     * time. withContext on this same dispatcher from inside syncLocalHeartbeats stays on it
     * without waiting for a second slot.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val singleThreadDispatcher = Dispatchers.IO.limitedParallelism(1)

    init {
        // Registration makes onStart run syncHeartbeats every time the app process comes to the
        // foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // The listener fires on every auth state change, including sign-out; it acts only when a
        // user is present.
        val firebaseAuthStateListener = FirebaseAuth.AuthStateListener { auth ->
            if (auth.currentUser != null) {
                Timber.d("User logged in!")

                externalScope.launch {
                    // Only rows that have an image, are not deleted and have a server id are
                    // checked. An id already recorded in the memory history by updateNetwork is
                    // skipped, so each heartbeat is sent to updateHeartMemoryOnFirebase at most
                    // until its id enters that history.
                    heartbeatItemDao.getAll().forEach {
                        if (it.hasImage && !it.deleted && it.id != null) {
                            if (!heartAppPrefs.hasHeartbeatMemoryUriInHistory(it.id!!)) {
                                Timber.d("retrieveMemory for heartbeat with id: ${it.id}")
                                updateHeartMemoryOnFirebase(Uri.EMPTY, it.id!!)
                            }
                        }
                    }
                }
            }
        }
        FirebaseAuth.getInstance().addAuthStateListener(firebaseAuthStateListener)
    }

    /**
     * Exposed straight from the DAO with no mapping, so collectors see whatever the DAO emits.
     */
    val getAllFlow: Flow<List<HeartbeatItem>> = heartbeatItemDao.getAllFlow()

    fun getByLocalIdFlow(id: Int) =
        heartbeatItemDao.getByLocalIdFlow(id)

    fun getByServerIdFlow(id: String) =
        heartbeatItemDao.getByServerIdFlow(id)

    fun getSelectedFlow() =
        heartbeatItemDao.getSelectedFlow()

    suspend fun getSelected() =
        heartbeatItemDao.getInUse()

    /**
     * Launching in externalScope and joining means the write finishes even if the caller is
     * cancelled: join throws in the caller, but the launched job keeps running. The counts are
     * written without setting isDirty.
     */
    suspend fun updateHeartbeatCount(
        localId: Int,
        totalPlayedCount: Int,
        latestPlayedCount: Int,
        latestPlayedCountSince: Long? = null
    ) {
        externalScope.launch {
            val selfHeartbeat =
                getByLocalId(localId) ?: return@launch

            // Rows never uploaded, with no server id, are left unchanged.
            if (selfHeartbeat.id == null) {
                return@launch
            }
            // A null latestPlayedCountSince keeps the stored value; only the two counts are
            // replaced.
            val updatedHeartbeat =
                if (latestPlayedCountSince != null) {
                    selfHeartbeat.copy(
                        totalPlayedCount = totalPlayedCount,
                        latestPlayedCount = latestPlayedCount,
                        latestPlayedCountSince = latestPlayedCountSince
                    )
                } else {
                    selfHeartbeat
                        .copy(
                            totalPlayedCount = totalPlayedCount,
                            latestPlayedCount = latestPlayedCount,
                        )
                }
            heartbeatItemDao.update(updatedHeartbeat)

            triggerSyncJob()
        }.join()
    }

    /**
     * Setting isDirty queues the row for updateNetwork during the next sync; that request carries
     * only name and color.
     */
    suspend fun updateHeartbeatName(id: Int, name: String) {
        externalScope.launch {
            val heartbeat =
                getByLocalId(id) ?: return@launch

            val renamedHeartbeat =
                heartbeat.copy(name = name, isDirty = true)

            heartbeatItemDao.update(renamedHeartbeat)

            triggerSyncJob()
        }.join()
    }

    /**
     * Sets isDirty like the other edits. Analytics record an empty list as a removal and anything
     * else as an addition, together with its size. For example, two emails are tracked as add with
     * 2.
     */
    suspend fun updateHeartbeatEmails(id: Int, emails: List<String>) {
        externalScope.launch {
            val heartbeat =
                getByLocalId(id) ?: return@launch

            val changedHeartbeat =
                heartbeat.copy(emails = emails, isDirty = true)

            heartbeatItemDao.update(changedHeartbeat)

            if (emails.isEmpty()) {
                heartAnalytics.trackShareHeartbeatRemovedEmails()
            } else {
                heartAnalytics.trackShareHeartbeatAddEmail(emails.size)
            }
            triggerSyncJob()
        }.join()
    }

    /**
     * Same flow as a rename: the row is marked dirty, and updateNetwork later sends the new color.
     */
    suspend fun updateHeartbeatColor(id: Int, color: Int) {
        externalScope.launch {
            val heartbeat =
                getByLocalId(id) ?: return@launch

            val recoloredHeartbeat =
                heartbeat.copy(color = color, isDirty = true)

            heartbeatItemDao.update(recoloredHeartbeat)

            triggerSyncJob()
        }.join()
    }

    /**
     * The DAO returns a Long row id, which becomes localId on the returned copy. Any failure of
     * the insert, or of enqueuing the sync job, yields null; in the second case the row is already
     * stored.
     */
    private suspend fun save(data: HeartbeatItem): HeartbeatItem? {
        val localId = try {
            heartbeatItemDao.save(data)
        } catch (e: Exception) {
            Timber.e(e, "Failed saving heartbeat")
            return null
        }
        return try {
            triggerSyncJob()
            data.copy(localId = localId.toInt())
        } catch (e: Exception) {
            Timber.e(e, "Failed saving heartbeat")
            null
        }
    }

    /**
     * Sends name and color, then clears isDirty and the pending image URI in one row write. A
     * non-numeric server memoryTimestamp stores an empty imageTimestamp; for example "123" stays
     * "123" and "x" becomes "". A pending URI other than DELETE_URI is then uploaded in the
     * background from the copy that still holds it. With DELETE_URI, only the row is written.
     */
    private suspend fun updateNetwork(localHeartbeat: HeartbeatItem) {
        withContext(singleThreadDispatcher) {
            try {
                val updateHeartbeatRequest =
                    UpdateHeartbeatRequest(name = localHeartbeat.name, color = localHeartbeat.color)

                val result =
                    heartApiService.update(localHeartbeat.id!!, updateHeartbeatRequest)

                val imageUriToUpload = localHeartbeat.imageUriToUpload

                val updatedHeartbeat = localHeartbeat.copy(
                    isDirty = false,
                    imageUriToUpload = Uri.EMPTY,
                    imageTimestamp = result.memoryTimestamp.toLongOrNull()?.toString()
                        ?: ""
                )

                when {
                    imageUriToUpload != Uri.EMPTY -> {
                        if (imageUriToUpload == FirebaseStorageHelper.DELETE_URI) {

                            heartbeatItemDao.update(updatedHeartbeat)
                        } else {
                            heartbeatItemDao.update(updatedHeartbeat)
                            uploadPendingHeartbeatMemory(updatedHeartbeat.copy(imageUriToUpload = imageUriToUpload))
                        }
                    }

                    else -> {
                        heartbeatItemDao.update(updatedHeartbeat)
                    }
                }

                // History holds the server id with a numeric timestamp, or the current epoch
                // second when the server value is not numeric. The auth listener reads this
                // history.
                val comparableHeartbeat =
                    result.memoryTimestamp.toLongOrNull()?.toString()
                        ?: Instant.now().epochSecond.toString()

                heartAppPrefs.addHeartbeatMemoryToHistory(
                    result.id,
                    comparableHeartbeat
                )
            } catch (e: Throwable) {
                // A 409 or 404 clears isDirty so the row is not retried. Other HTTP errors are
                // swallowed and leave isDirty set for the next sync. Non-HTTP errors propagate and
                // abort the rest of syncLocalHeartbeats.
                if (e is HttpException) {
                    // Give up if heartbeat was already uploaded or not found in server
                    if (e.code() == 409 || e.code() == 404) {
                        Timber.w("Heartbeat with id: ${localHeartbeat.id} not uploaded. Giving up.")

                        heartbeatItemDao.update(localHeartbeat.copy(isDirty = false))
                    }
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Calls the server accept and resets pendingStatus to None, so the Accepted filter in
     * syncLocalHeartbeats no longer matches the row. Returns the written copy. Any HTTP error
     * returns null; a 409 or 404 also clears isDirty, and other codes leave the row Accepted so
     * the next sync retries it.
     */
    private suspend fun acceptNetwork(localHeartbeat: HeartbeatItem): HeartbeatItem? =
        withContext(singleThreadDispatcher) {
            try {
                val result =
                    heartApiService.accept(localHeartbeat.id!!)

                val imageUriToUpload = localHeartbeat.imageUriToUpload

                val updatedHeartbeat = localHeartbeat.copy(
                    isDirty = false,
                    pendingStatus = RequestStatus.None,
                    imageUriToUpload = Uri.EMPTY,
                    imageTimestamp = result.memoryTimestamp.toLongOrNull()?.toString()
                        ?: ""
                )

                when {
                    imageUriToUpload != Uri.EMPTY -> {
                        if (imageUriToUpload == FirebaseStorageHelper.DELETE_URI) {

                            heartbeatItemDao.update(updatedHeartbeat)
                        } else {
                            heartbeatItemDao.update(updatedHeartbeat)
                            uploadPendingHeartbeatMemory(updatedHeartbeat.copy(imageUriToUpload = imageUriToUpload))
                        }
                    }

                    else -> {
                        heartbeatItemDao.update(updatedHeartbeat)
                    }
                }

                updatedHeartbeat
            } catch (e: Throwable) {
                if (e is HttpException) {
                    // Give up if heartbeat was already uploaded or not found in server
                    if (e.code() == 409 || e.code() == 404) {
                        Timber.w("Heartbeat with id: ${localHeartbeat.id} not uploaded. Giving up.")

                        heartbeatItemDao.update(localHeartbeat.copy(isDirty = false))
                    }
                    null
                } else {
                    throw e
                }
            }
        }

    /**
     * Uploads a row that has no server id and merges the response into it, which is where the id
     * comes from. The merged imageTimestamp becomes null when it is not numeric. Every failure
     * propagates. A 409 first clears isDirty and is rethrown as UploadLimitException, but the id
     * stays blank, so a later sync tries the upload again.
     */
    private suspend fun saveNetwork(localHeartbeat: HeartbeatItem): HeartbeatItem =
        withContext(singleThreadDispatcher) {
            try {
                val uploadHeartbeatRequest =
                    UploadHeartbeatRequest(
                        name = localHeartbeat.name,
                        pattern = localHeartbeat.pattern,
                        color = localHeartbeat.color
                    )

                val result =
                    heartApiService.upload(uploadHeartbeatRequest)

                val resultHeartbeat = localHeartbeat.merge(result, true)

                val imageUriToUpload = resultHeartbeat.imageUriToUpload

                val updatedHeartbeat = resultHeartbeat.copy(
                    isDirty = false,
                    pendingStatus = RequestStatus.None,
                    imageUriToUpload = Uri.EMPTY,
                    imageTimestamp = resultHeartbeat.imageTimestamp?.toLongOrNull()?.toString()
                )

                when {
                    imageUriToUpload != Uri.EMPTY -> {
                        if (imageUriToUpload == FirebaseStorageHelper.DELETE_URI) {

                            heartbeatItemDao.update(updatedHeartbeat)
                        } else {
                            heartbeatItemDao.update(updatedHeartbeat)
                            uploadPendingHeartbeatMemory(updatedHeartbeat.copy(imageUriToUpload = imageUriToUpload))
                        }
                    }

                    else -> {
                        heartbeatItemDao.update(updatedHeartbeat)
                    }
                }

                updatedHeartbeat
            } catch (e: Throwable) {
                if (e is HttpException) {
                    if (e.code() == 409) {
                        Timber.w("Heartbeat with id: ${localHeartbeat.id} already uploaded. Giving up.")

                        heartbeatItemDao.update(localHeartbeat.copy(isDirty = false))
                        throw UploadLimitException("Heartbeat limit reached", e)
                    }
                }
                throw e
            }
        }

    /**
     * A row with no server id, or a blank one, never reached the server and is removed locally
     * without a request.
     */
    private suspend fun deleteNetwork(localHeartbeat: HeartbeatItem) {
        val serverId = localHeartbeat.id

        if (serverId.isNullOrBlank()) {
            // Remove from database
            heartbeatItemDao.delete(localHeartbeat)

            return
        }

        withContext(singleThreadDispatcher) {
            try {
                heartApiService.delete(serverId)
                // Remove from database
                heartbeatItemDao.delete(localHeartbeat)
            } catch (e: Throwable) {
                // A 404 means the server no longer has it, so the local row goes too. Other HTTP
                // errors keep the row flagged deleted for the next sync.
                if (e is HttpException) {
                    // Give up if heartbeat was not found in server
                    if (e.code() == 404) {
                        Timber.w("Heartbeat with id: ${localHeartbeat.id} not found in server!")

                        // Remove from database
                        heartbeatItemDao.delete(localHeartbeat)
                    }
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Builds a dirty row with no server id, so the next sync uploads it through saveNetwork. A
     * null imageUri gives hasImage false and an empty pending URI. Runs in externalScope's
     * context. UploadLimitException is passed on; any other exception is logged and turned into
     * null.
     */
    suspend fun saveHeartbeat(
        pattern: List<Int>,
        name: String,
        color: Int,
        imageUri: Uri? = null,
        isPendingRequest: Boolean,
        emails: List<String> = emptyList(),
    ): HeartbeatItem? =
        withContext(externalScope.coroutineContext) {
            try {
                val heartbeatItem = HeartbeatItem(
                    name = name,
                    pattern = pattern,
                    color = color,
                    selected = false,
                    isDirty = true,
                    pendingStatus = if (isPendingRequest) RequestStatus.Pending else RequestStatus.None,
                    hasImage = imageUri != null,
                    imageTimestamp = Instant.now().epochSecond.toString(),
                    createDate = Instant.now(),
                    createBy = Firebase.auth.currentUser?.email ?: "",
                    emails = emails,
                    imageUriToUpload = imageUri ?: Uri.EMPTY
                )

                save(heartbeatItem)
            } catch (e: Exception) {
                when (e) {
                    is UploadLimitException -> throw e
                    else -> {
                        Timber.e(e, "Save heartbeat localHeartbeat failed $e")
                        null
                    }
                }
            }
        }

    /**
     * Only clears the selected flag; counts and sync state are untouched, and no sync job is
     * queued.
     */
    suspend fun clearHeartbeatInUse() {
        externalScope.launch {
            val heartbeatInUse = heartbeatItemDao.getInUse() ?: return@launch

            heartbeatItemDao.update(heartbeatInUse.copy(selected = false))
        }.join()
    }

    /**
     * Resolves the server id to a local row first. Wear analytics are recorded only when that row
     * exists.
     */
    suspend fun replaceHeartbeatInUse(
        serverId: String,
        newCount: Int?
    ) {
        externalScope.launch {
            val heartbeat = heartbeatItemDao.getByServerId(serverId) ?: return@launch

            replaceHeartbeatInUse(heartbeat.localId, newCount)

            heartAnalytics.trackWearHeartbeat(serverId)
        }.join()
    }

    /**
     * Moves the selection in a single DAO update: the old row is unselected and credited with the
     * count difference, and the new row is selected.
     */
    suspend fun replaceHeartbeatInUse(
        localId: Int,
        newCount: Int?
    ) {
        externalScope.launch {
            val modifiedItems = mutableListOf<HeartbeatItem>()
            val heartbeatInUse = heartbeatItemDao.getInUse()
            heartbeatInUse?.let {

                var difference = 0
                Timber.d("replace heartbeat, New count=[$newCount]")
                // The stored previous count is swapped for newCount. For example, a stored 10 and
                // a newCount of 12 give a difference of 2, added to both counts of the old row. A
                // null newCount gives 0 and leaves the stored count alone, as does having no row
                // in use.
                newCount?.let {
                    val previousCount = heartAppPrefs.heartbeatCount.getAndSetPreviousCount(newCount)
                    Timber.d("replace heartbeat, Previous count=[$previousCount]")

                    difference = newCount - previousCount

                }
                Timber.d("replace heartbeat, Diff=[$difference]")

                modifiedItems.add(
                    it.copy(
                        selected = false,
                        totalPlayedCount = it.totalPlayedCount + difference,
                        latestPlayedCount = it.latestPlayedCount + difference
                    )
                )
            }

            val heartbeat = heartbeatItemDao.getByLocalId(localId)
            heartbeat?.let { modifiedItems.add(it.copy(selected = true)) }

            heartbeatItemDao.update(modifiedItems)
        }.join()
    }

    /**
     * Requires a server id and a non-empty URI; otherwise nothing is written, including the
     * hasImage change. The URI is stored as pending, and the dirty flag lets updateNetwork start
     * the upload once the server update succeeds.
     */
    suspend fun saveMemory(localId: Int, memoryUri: Uri) {
        externalScope.launch {
            val serverHeartbeat = getByLocalId(localId) ?: return@launch

            val updatedHeartbeat =
                serverHeartbeat.copy(
                    hasImage = true,
                    imageTimestamp = Instant.now().epochSecond.toString()
                )

            if ((updatedHeartbeat.id == null) || memoryUri == Uri.EMPTY) {
                return@launch
            }

            val newUpdatedHeartbeat =
                updatedHeartbeat.copy(isDirty = true)

            val finalUpdatedHeartbeat =
                newUpdatedHeartbeat.copy(imageUriToUpload = memoryUri)

            heartbeatItemDao.update(finalUpdatedHeartbeat)

            triggerSyncJob()
        }.join()
    }

    /**
     * Stores DELETE_URI as the pending image so the sync methods see a removal rather than an
     * upload. Rows with no server id are left unchanged.
     */
    suspend fun deleteMemory(localId: Int) {
        externalScope.launch {
            val serverHeartbeat = getByLocalId(localId) ?: return@launch

            val updatedHeartbeat =
                serverHeartbeat.copy(hasImage = false)

            if ((updatedHeartbeat.id == null)) {
                return@launch
            }

            val newUpdatedHeartbeat =
                updatedHeartbeat.copy(isDirty = true)

            val finalUpdatedHeartbeat =
                newUpdatedHeartbeat.copy(
                    imageTimestamp = Instant.now().epochSecond.toString(),
                    imageUriToUpload = FirebaseStorageHelper.DELETE_URI
                )

            heartbeatItemDao.update(finalUpdatedHeartbeat)

            triggerSyncJob()
        }.join()
    }

    /**
     * Fire and forget: the launch is not joined, so the network method that calls this returns
     * before the upload ends. On success the pending URI is cleared. On failure the item is
     * written back with the URI still set, so the last pass of syncLocalHeartbeats retries it.
     */
    private fun uploadPendingHeartbeatMemory(heartbeatItem: HeartbeatItem) {
        externalScope.launch {
            try {
                updateHeartMemoryOnFirebase(heartbeatItem.imageUriToUpload ?: return@launch, heartbeatItem.id!!)

                heartbeatItemDao.update(heartbeatItem.copy(imageUriToUpload = Uri.EMPTY))
            } catch (e: Exception) {
                Timber.e(e, "Upload heartbeat memory failed $e")

                heartbeatItemDao.update(heartbeatItem)
            }
        }
    }

    /**
     * Does nothing without a signed-in user; the user's uid and the server heartbeat id select the
     * storage location.
     */
    private suspend fun updateHeartMemoryOnFirebase(imageUri: Uri, heartbeatId: String) {
        val firebaseAuth = Firebase.auth.currentUser ?: return
        val userId = firebaseAuth.uid ?: return

        if (imageUri == FirebaseStorageHelper.DELETE_URI) {
            FirebaseStorageHelper.deleteHeartMemory(
                userId,
                heartbeatId
            )
        } else {
            FirebaseStorageHelper.uploadHeartMemory(userId, heartbeatId, imageUri)
        }
    }

    /**
     * The order matters: accepts first, then uploads of new rows, server updates for dirty rows,
     * deletions and rejected pending rows. All five passes filter one snapshot read once, so a row
     * uploaded in the second pass still has a blank id in it and is kept out of the update pass.
     * Any propagated exception stops the remaining passes.
     */
    suspend fun syncLocalHeartbeats() {
        withContext(singleThreadDispatcher) {
            val localUnsyncedHeartbeats = getAll()

            localUnsyncedHeartbeats
                .filter {
                    it.pendingStatus == RequestStatus.Accepted
                            && !it.deleted
                }
                .forEach {
                    acceptNetwork(it)
                    Timber.d("Heartbeat with local id: ${it.localId} accepted!")
                }

            localUnsyncedHeartbeats
                .filter { it.id.isNullOrBlank() }
                .forEach {
                    saveNetwork(it)
                    Timber.d("Heartbeat with local id: ${it.localId} uploaded!")
                }

            localUnsyncedHeartbeats
                // The ones without a server id were just uploaded with their changes above.
                .filter { it.isDirty && !it.deleted && !it.id.isNullOrBlank() && it.pendingStatus != RequestStatus.Accepted }
                .forEach {
                    updateNetwork(it)
                    Timber.d("Heartbeat with local id: ${it.localId} updated!")
                }

            localUnsyncedHeartbeats
                .filter { it.deleted }
                .forEach {
                    deleteNetwork(it)
                    Timber.d("Heartbeat with local id: ${it.localId} deleted!")
                }

            // Check if any pending heartbeat was rejected
            localUnsyncedHeartbeats
                .filter { it.pendingStatus == RequestStatus.Pending }
                .filter { it.deleted }
                .forEach {
                    deleteNetwork(it)
                    Timber.d("Pending heartbeat with id: ${it.id} rejected!")
                }

            // Read again because the earlier passes rewrote imageUriToUpload; the snapshot would
            // show stale values.
            val localUploadedHeartbeats: List<HeartbeatItem> = getAll()

            localUploadedHeartbeats
                .filter { it.imageUriToUpload != null && it.imageUriToUpload != Uri.EMPTY }
                .forEach {
                    uploadPendingHeartbeatMemory(it)
                    Timber.d("Upload image for heartbeat with id: ${it.id} and localId: ${it.localId}!")
                }
        }
    }

    suspend fun getAll(): List<HeartbeatItem> =
        heartbeatItemDao.getAll()

    suspend fun getByLocalId(id: Int): HeartbeatItem? =
        heartbeatItemDao.getByLocalId(id)

    suspend fun getByServerId(id: String): HeartbeatItem? =
        heartbeatItemDao.getByServerId(id)

    /**
     * A row never uploaded is removed at once. A synced row is only flagged deleted, and
     * deleteNetwork removes it during sync. The analytics count is read after the flag is written,
     * so it still includes the flagged row.
     */
    suspend fun delete(localId: Int) {
        externalScope.launch {
            val localHeartbeat =
                getByLocalId(localId) ?: return@launch

            if (localHeartbeat.id.isNullOrBlank()) {
                // Remove locally
                heartbeatItemDao.delete(localHeartbeat)

                return@launch
            }

            // Mark deleted locally
            val updatedHeartbeat =
                localHeartbeat.copy(deleted = true)

            heartbeatItemDao.update(updatedHeartbeat)

            triggerSyncJob()

            updatedHeartbeat.id?.let {
                val heartbeatCountSize = heartbeatItemDao.getAll().size

                heartAnalytics.trackDeleteHeartbeat(it, heartbeatCountSize)
            }
        }.join()
    }

    suspend fun delete(heartbeatItem: HeartbeatItem) {
        externalScope.launch {
            val localHeartbeat =
                heartbeatItemDao.getByLocalId(heartbeatItem.localId) ?: return@launch

            // The choice between removing and flagging uses the id on the caller's item, not the
            // id of the row just read back.
            if (heartbeatItem.id.isNullOrBlank()) {
                // Remove locally
                heartbeatItemDao.delete(localHeartbeat)
            } else {
                // Mark deleted locally
                val updatedHeartbeat =
                    localHeartbeat.copy(deleted = true)

                heartbeatItemDao.update(updatedHeartbeat)

                triggerSyncJob()

                heartbeatItem.id?.let {
                    val heartbeatCountSize = heartbeatItemDao.getAll().size

                    heartAnalytics.trackDeleteHeartbeat(it, heartbeatCountSize)
                }
            }

        }.join()
    }

    /**
     * A rejection is stored as a deletion, so the sync removes the row through deleteNetwork, both
     * in the general delete pass and in the pending-rejected pass.
     */
    suspend fun reject(serverId: String) {
        externalScope.launch {
            val localHeartbeat =
                getByServerId(serverId) ?: return@launch

            val updatedHeartbeat = localHeartbeat.copy(deleted = true)

            heartbeatItemDao.update(updatedHeartbeat)

            triggerSyncJob()
        }.join()
    }

    /**
     * Setting Accepted lets the first pass of syncLocalHeartbeats send acceptNetwork for the row.
     */
    suspend fun accept(serverId: String) {
        externalScope.launch {
            val localHeartbeat =
                getByServerId(serverId) ?: return@launch

            val updatedHeartbeat = localHeartbeat.copy(pendingStatus = RequestStatus.Accepted)

            heartbeatItemDao.update(updatedHeartbeat)

            triggerSyncJob()
        }.join()
    }

    /**
     * Runs in the caller's context and queues no sync job; the seen flag is changed only locally.
     */
    suspend fun markPendingHeartbeatsAsSeen() {
        val updatedHeartbeats = heartbeatItemDao
            .getByPendingStatus(RequestStatus.Pending)
            .map { it.copy(seen = true) }

        heartbeatItemDao.update(updatedHeartbeats)
    }

    /**
     * Pull step. For example, local ids [a, b] and server ids [b, c] give a to clear and c to
     * insert. Local rows without a server id are never in either set and stay untouched. Rows
     * present on both sides are not refreshed. Failures are logged, not thrown.
     */
    suspend fun syncHeartbeats(){
        val firebaseUser = Firebase.auth.currentUser ?: return

        externalScope.launch(singleThreadDispatcher) {
            try {
                val serverHeartbeatsResult = heartApiService.heartbeats()
                val serverHeartbeats = serverHeartbeatsResult.heartbeats
                val serverPendingHeartbeats = serverHeartbeatsResult.pendingHeartbeats

                val serverHbIds = serverHeartbeats.map { it.id }
                val serverPendingHbIds = serverPendingHeartbeats.map { it.id }
                val serverAllIds = serverPendingHbIds.plus(serverHbIds)

                val localHeartbeats = heartbeatItemDao.getAll()
                val localHeartbeatIds = localHeartbeats.mapNotNull { it.id }

                // Pending and regular server ids are combined, so a local row matching either list
                // is kept.
                val localHbIdsToClear: Set<String?> = localHeartbeatIds
                    .subtract(serverAllIds.toSet())

                val serverIdsToInsert: Set<String?> = serverAllIds
                    .subtract(localHeartbeatIds.toSet())

                val serverHbToAdd = serverHeartbeats
                    .filter { serverIdsToInsert.contains(it.id) }

                val pendingServerHbToAdd = serverPendingHeartbeats
                    .filter { serverIdsToInsert.contains(it.id) }

                Timber.d("localHbIdsToClear: $localHbIdsToClear")
                Timber.d("serverHbToAdd: $serverHbToAdd")
                Timber.d("pendingServerHbToAdd: $pendingServerHbToAdd")

                heartbeatItemDao.saveAll(serverHbToAdd.map { HeartbeatItem.from(it) })
                heartbeatItemDao.saveAll(pendingServerHbToAdd.map { HeartbeatItem.from(it) })

                val localHbToDelete = localHeartbeats
                    .filter { localHbIdsToClear.contains(it.id) }

                heartbeatItemDao.deleteNotSynced(localHbToDelete)
            } catch (e: Exception) {
                Timber.e(e, "Failed to sync heartbeats")
            }
        }.join()
    }

    /**
     * Makes sure the heartbeat exists on the server before sharing: it uploads the row if it has
     * no id and pushes pending edits if it is dirty. Any exception, including
     * UploadLimitException, returns false. The request uses the lowercased email, while
     * deleteFromUser gets the email as typed.
     */
    suspend fun share(
        message: String,
        shareToUserEmail: String,
        localId: Int,
        notify: Boolean
    ): Boolean = withContext(singleThreadDispatcher) {
        val heartbeatToShare = heartbeatItemDao.getByLocalId(localId)

        if (heartbeatToShare == null) {
            Timber.e("Share failed: Self heartbeat not found!")

            return@withContext false
        }

        return@withContext try {
            val syncedHeartbeatToShare =
                if (heartbeatToShare.id == null) saveNetwork(heartbeatToShare) else heartbeatToShare

            // updateNetwork swallows most HTTP errors, so the share can go ahead while the row is
            // still dirty.
            if (syncedHeartbeatToShare.isDirty) {
                updateNetwork(syncedHeartbeatToShare)
            }

            heartApiService.shareHeartbeatById(
                syncedHeartbeatToShare.id!!,
                ShareRequest(shareToUserEmail.lowercase(), message, notify)
            )

            requestRepository.deleteFromUser(shareToUserEmail)

            heartAnalytics.trackSendHeartbeat(syncedHeartbeatToShare.id!!, shareToUserEmail, message)

            true
        } catch (e: Exception) {
            Timber.e(e, "Failed to share heartbeat with: $shareToUserEmail")

            false
        }
    }

    /**
     * Runs on plain Dispatchers.IO, outside the single-thread dispatcher. It needs both a server
     * id and a user name. The stored control timestamp is sent with the request and replaced by
     * the one in the response, so each call carries the value from the previous call. The date is
     * latestPlayedCountSince formatted as year-month-day in the device locale.
     */
    suspend fun shareHeartbeatCount(
        userName: String?,
        localId: Int
    ): Boolean =
        withContext(Dispatchers.IO) {
            val heartbeatToShare = heartbeatItemDao.getByLocalId(localId)?.takeIf { it.id != null }

            if (heartbeatToShare == null || userName == null) {
                Timber.e("Failed to share heartbeat counts")

                return@withContext false
            }

            return@withContext try {
                val prevTimestamp = heartAppPrefs.heartbeatCount.controlTimestamp
                val date =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                        heartbeatToShare.latestPlayedCountSince
                    )
                val heartbeatCount = heartbeatToShare.latestPlayedCount

                val response = heartApiService.shareHeartbeatCount(
                    heartbeatToShare.id!!,
                    ShareCountRequest(heartbeatCount, userName, date, prevTimestamp)
                )
                heartAppPrefs.heartbeatCount.controlTimestamp = response.controlTimestamp
                heartAnalytics.trackShareHeartbeatSince()

                true
            } catch (e: Exception) {
                Timber.d("Error sharing heartbeat count: ${e.message}")

                false
            }
        }

    /**
     * Unlike share, this never uploads the row; a heartbeat with no server id returns false at
     * once. Any API failure is logged and returns false.
     */
    suspend fun shareHeartbeatTotalCount(userName: String, localId: Int): Boolean {
        return withContext(singleThreadDispatcher) {
            return@withContext try {
                val heartbeatToShare = heartbeatItemDao.getByLocalId(localId)?.takeIf { it.id != null }

                if (heartbeatToShare == null) {
                    Timber.e("Failed to share heartbeat total count")

                    return@withContext false
                }

                val heartbeatCount = heartbeatToShare.totalPlayedCount

                heartApiService.shareHeartbeatTotalCount(
                    heartbeatToShare.id!!,
                    ShareTotalCountRequest(heartbeatCount, userName)
                )

                heartAnalytics.trackShareHeartbeatTotal()

                true
            } catch (e: Exception) {
                Timber.d("Error sharing total heartbeat count: ${e.message}")

                false
            }
        }
    }

    /**
     * Needs a connected network and runs expedited when quota allows, falling back to normal work
     * otherwise. The fixed unique name with REPLACE cancels any queued or running job of that
     * name, so a burst of edits leaves a single job pending.
     */
    private fun triggerSyncJob() {
        Timber.d("triggerSyncJob!")

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val heartbeatRequest =
            OneTimeWorkRequestBuilder<HeartbeatNetworkSyncWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(constraints)
                .build()

        WorkManager.getInstance(application.applicationContext)
            .beginUniqueWork("HEART_BEAT_UPLOAD_WORK", ExistingWorkPolicy.REPLACE, listOf(heartbeatRequest))
            .enqueue()
    }

    /**
     * Launched without join, so lifecycle callbacks are not blocked; syncHeartbeats itself returns
     * when no user is signed in.
     */
    override fun onStart(owner: LifecycleOwner) {
        externalScope.launch {
            syncHeartbeats()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
