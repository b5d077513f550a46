package com.quabenor.heart.network

import api.SendRequestBody
import app.di.RetrofitModule
import app.user.UpdateUserRequest
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.bondnetwork.BondApi
import com.quabenor.stubs.auth.EmailLinkOutbox
import com.quabenor.stubs.server.SolveraServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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

    private lateinit var server: SolveraServer
    private lateinit var bondApi: BondApi
    private lateinit var heartApi: HeartApi

    @Before
    fun setUp() {
        server = SolveraServer.startForApp()
        val module = RetrofitModule()
        bondApi = module.provideApiService(module.provideRetrofit())
        heartApi = module.provideApiServiceHeart(module.provideRetrofitHeart())
    }

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        server.stop()
    }

    private suspend fun signIn(email: String) {
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, ActionCodeSettings.newBuilder().setHandleCodeInApp(true).build())
        auth.signInWithEmailLink(email, EmailLinkOutbox.lastLinkFor(email)!!)
        bondApi.updateUser(UpdateUserRequest(appVersion = "317", email = email))
    }

    @Test
    fun heartbeatIsUploadedAndSharedByRequest() = runBlocking {
        signIn("ann@example.com")
        signIn("ben@example.com")
        heartApi.sendRequest(SendRequestBody("Ben", "ann@example.com"))

        signIn("ann@example.com")
        val request = heartApi.requests().single()
        assertEquals("ben@example.com", request.fromUser)
        val heartbeat = heartApi.upload(UploadHeartbeatRequest("Calm", listOf(800, 810, 790), 5))
        heartApi.shareHeartbeatById(heartbeat.id, ShareRequest(request.fromUser, "For you", true))
        assertTrue(heartApi.requests().isEmpty())

        signIn("ben@example.com")
        val pending = heartApi.heartbeats().pendingHeartbeats.single()
        assertEquals(listOf(800, 810, 790), pending.pattern)
        assertEquals("For you", pending.message)
        assertEquals("ann@example.com", pending.createdBy)
        val accepted = heartApi.accept(pending.id)
        val library = heartApi.heartbeats()
        assertEquals(listOf(accepted.id), library.heartbeats.map { it.id })
        assertTrue(library.pendingHeartbeats.isEmpty())
    }
}
