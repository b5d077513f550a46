/*
 * Keeps a local store of pairing requests in step with a remote API and exposes views of it.
 * Construction registers the repository with the process lifecycle and with Firebase auth, so a
 * sync starts on each process start and whenever the auth listener reports a signed-in user. A
 * sync removes stored rows whose server ids the API no longer returns and saves API requests not
 * yet stored. The received and sent views wrap the DAO's flow and keep only rows addressed to or
 * from the current user's email. Rejections delete the local row first and then notify the server
 * in the external scope.
 */
package com.quabenor.heart.repository

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import api.SendRequestBody
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.heart.entities.PairingRequestDao
import com.quabenor.heart.entities.Request
import com.quabenor.heart.network.HeartApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class RequestRepository(
    private val requestDao: PairingRequestDao,
    private val heartApiService: HeartApi,
    private val externalScope: CoroutineScope,
    private val userRepository: UserRepository
) : DefaultLifecycleObserver {

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        FirebaseAuth.getInstance().addAuthStateListener {
            onAuthStateChanged(it)
        }
    }

    /**
     * Unfiltered stream of every stored request, unlike the per-user views below.
     */
    val getAllFlow = requestDao.getAllFlow()

    suspend fun deleteFromUser(fromUser: String) {
        requestDao.deleteFromUser(fromUser)
    }

    fun getReceivedRequests(): Flow<List<Request>> {
        // The user and email are read once, when this is called; with no signed-in user or no
        // email the flow completes without emitting, and a later sign-in does not change a flow
        // already returned.
        val token = FirebaseAuth.getInstance().currentUser ?: return emptyFlow()
        val email = token.email ?: return emptyFlow()
        val sourceFlow: Flow<List<Request>> = requestDao.getAllFlow()
        return ReceivedRequestsFlow(sourceFlow, email)
    }

    fun getSentRequests(): Flow<List<Request>> {
        val token = FirebaseAuth.getInstance().currentUser ?: return emptyFlow()
        val email = token.email ?: return emptyFlow()
        val sourceFlow: Flow<List<Request>> = requestDao.getAllFlow()
        return SentRequestsFlow(sourceFlow, email)
    }

    fun getRequestFlow(id: String) = requestDao.getRequestFlow(id)
    suspend fun getRequest(id: String) = requestDao.getRequest(id)

    /**
     * Only local rows are changed: every stored request whose recipient equals the current email
     * is rewritten with seen set, in a single update call.
     */
    suspend fun markReceivedRequestsAsSeen() {
        val token = FirebaseAuth.getInstance().currentUser ?: return
        val email = token.email ?: return
        val allRequests = requestDao.getAll()
        val seenRequests = allRequests.filter { it.toUser == email }.map {
            it.copy(seen = true)
        }
        requestDao.update(seenRequests)
    }

    suspend fun sendRequest(toUserEmail: String): Boolean {
        return try {
            // A missing current user or profile name makes this return false without calling the
            // API.
            val currentUserName = userRepository.getCurrentUser()?.userProfile?.name ?: return false

            val response = heartApiService.sendRequest(
                SendRequestBody(
                    fromUserName = currentUserName,
                    toUserEmail = toUserEmail.lowercase()
                )
            )
            // The id check keeps a sync that already stored this request from causing a second
            // save of it.
            if (requestDao.getRequest(response.id) == null) {
                requestDao.save(Request.from(response))
            }
            true
        } catch (e: Exception) {
            Timber.e(e, "Failed to send request!")
            false
        }
    }

    suspend fun reject(id: String) {
        // The function returns once the coroutine is launched, so callers cannot await the
        // deletion or the server call; the local row is gone even when the API call fails, which
        // is only logged.
        externalScope.launch {
            requestDao.delete(id)
            try {
                heartApiService.rejectRequest(id)
            } catch (e: Exception) {
                Timber.e(e, "Failed to reject request!")
            }
        }
    }

    suspend fun getAll() = requestDao.getAll()

    override fun onStart(owner: LifecycleOwner) {
        // Runs a sync each time the process lifecycle reaches the started state.
        externalScope.launch {
            syncRequests()
        }
    }

    override fun onStop(owner: LifecycleOwner) {}

    private fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        if (firebaseAuth.currentUser != null) {
            Timber.d("User logged in!")
            externalScope.launch {
                syncRequests()
            }
        }
    }

    fun syncRequests() {
        // Checked before launching, so a signed-out call does nothing.
        if (Firebase.auth.currentUser == null) return
        externalScope.launch {
            try {
                val allRequests = requestDao.getAll()
                val apiRequests = heartApiService.requests()
                // mapNotNull drops rows without a server id, so such rows are never compared and
                // never deleted here.
                val localIds = allRequests.mapNotNull { it.id }
                val apiIds = apiRequests.map { it.id }
                // Local requests that the server no longer knows about
                val requestIds = localIds subtract apiIds.toSet()
                // Example: local ids a and b, API ids b and c; a is deleted, c is saved, and b
                // keeps its local copy even if the server's copy differs.
                val validRequests = apiRequests.filter { request ->
                    localIds.none { request.id == it }
                }
                // Any failure in the DAO or API calls stops the sync, and the exception is only
                // logged.
                requestDao.delete(allRequests.filter { requestIds.contains(it.id) })
                requestDao.save(validRequests.map { request ->
                    Request.from(request)
                })
            } catch (e: Exception) {
                Timber.e(e, "Failed to sync requests")
            }
        }
    }

    suspend fun getRequest(localId: Int) = requestDao.getRequest(localId)

    suspend fun reject(localId: Int) {
        externalScope.launch {
            // The row is read before it is deleted so its server id is still available; when the
            // row or its server id is missing, only the local delete happens.
            val request = requestDao.getRequest(localId)
            requestDao.delete(localId)
            val id = request?.id ?: return@launch
            try {
                heartApiService.rejectRequest(id)
            } catch (e: Exception) {
                Timber.e(e, "Failed to reject request!")
            }
        }
    }

    suspend fun sendAgain(localId: Int): Boolean {
        return try {
            val request = requestDao.getRequest(localId) ?: return false
            // The stored sender name and recipient are sent unchanged, and the response is not
            // saved.
            heartApiService.sendRequest(
                SendRequestBody(
                    fromUserName = request.fromUserName,
                    toUserEmail = request.toUser
                )
            )
            true
        } catch (e: Exception) {
            Timber.e(e, "Failed to re-send request!")
            false
        }
    }

    /**
     * Cold flow: each collect subscribes to the DAO flow afresh and passes on each list filtered
     * to rows whose recipient is the given email, so a list with no match arrives as an empty
     * list.
     */
    private class ReceivedRequestsFlow(
        private val upstream: Flow<List<Request>>,
        private val email: String
    ) : Flow<List<Request>> {

        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Request>>) {
            val next = ReceivedRequestsCollector(collector, email)
            upstream.collect(next)
        }

        private class ReceivedRequestsCollector(
            private val downstream: kotlinx.coroutines.flow.FlowCollector<List<Request>>,
            private val email: String
        ) : kotlinx.coroutines.flow.FlowCollector<List<Request>> {

            override suspend fun emit(value: List<Request>) {
                val filtered = value.filter { it.toUser == email }
                downstream.emit(filtered)
            }

        }
    }

    /**
     * Same wrapping as the received view, but it keeps rows whose sender is the given email.
     */
    private class SentRequestsFlow(
        private val upstream: Flow<List<Request>>,
        private val email: String
    ) : Flow<List<Request>> {

        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Request>>) {
            val next = SentRequestsCollector(collector, email)
            upstream.collect(next)
        }

        private class SentRequestsCollector(
            private val downstream: kotlinx.coroutines.flow.FlowCollector<List<Request>>,
            private val email: String
        ) : kotlinx.coroutines.flow.FlowCollector<List<Request>> {

            override suspend fun emit(value: List<Request>) {
                val filtered = value.filter { it.fromUser == email }
                downstream.emit(filtered)
            }

        }
    }
}
