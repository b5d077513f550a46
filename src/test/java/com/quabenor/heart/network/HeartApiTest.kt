/*
 * Follows one heartbeat through the heart service. Ben asks Ann for one, Ann uploads a heartbeat
 * and shares it to him, and Ben accepts it from his pending list into his library. Here signIn
 * signs the user up through the bond API, which also makes them the caller of the heart calls that
 * follow. Calling it again for the same address switches back to that user.
 */
package com.quabenor.heart.network

import api.SendRequestBody
import com.quabenor.solvera.OwnServer
import com.quabenor.solvera.signUp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.ShareRequest
import requests.UploadHeartbeatRequest

/**
 * The heart service calls the app makes, through the app's own client against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner::class)
class HeartApiTest {

    @get:Rule
    val own = OwnServer()
    private val bondApi get() = own.bondApi
    private val heartApi get() = own.heartApi

    private suspend fun signIn(email: String) {
        bondApi.signUp(email)
    }

    @Test
    fun heartbeatIsUploadedAndSharedByRequest() = runBlocking {
        signIn("ann@example.com")
        signIn("ben@example.com")
        // The body carries the sender's display name and the recipient's email. Ben is the current
        // user, so the server records him as fromUser.
        heartApi.sendRequest(SendRequestBody("Ben", "ann@example.com"))

        signIn("ann@example.com")
        val request = heartApi.requests().single()
        assertEquals("ben@example.com", request.fromUser)
        val heartbeat = heartApi.upload(UploadHeartbeatRequest("Calm", listOf(800, 810, 790), 5))
        // Sharing to the requester's address answers the request, so Ann's request list is empty
        // afterwards.
        heartApi.shareHeartbeatById(heartbeat.id, ShareRequest(request.fromUser, "For you", true))
        assertTrue(heartApi.requests().isEmpty())

        signIn("ben@example.com")
        // The share waits in Ben's pending list, with Ann as creator and her pattern and message.
        val pending = heartApi.heartbeats().pendingHeartbeats.single()
        assertEquals(listOf(800, 810, 790), pending.pattern)
        assertEquals("For you", pending.message)
        assertEquals("ann@example.com", pending.createdBy)
        // Accepting moves it into the library under the id the accept returns, and the pending
        // list empties.
        val accepted = heartApi.accept(pending.id)
        val library = heartApi.heartbeats()
        assertEquals(listOf(accepted.id), library.heartbeats.map { it.id })
        assertTrue(library.pendingHeartbeats.isEmpty())
    }
}
