/*
 * Exercises the bond service calls through the app's own client against the server held by the
 * OwnServer rule. It covers creating and reading users, bonding, touches, meanings, chat messages
 * and a call with no signed-in user. Calls act as whoever signUp or signIn last signed in, so each
 * test switches users to see both sides of an exchange. The tests wrap their bodies in runBlocking
 * because the API methods suspend.
 */
package com.quabenor.bondnetwork

import api.response.ChatMessageType
import app.di.RetrofitModule
import app.profile.UserProfile
import app.touch.SendTouchMessageRequest
import app.pattern.ColoredPattern
import app.pattern.ColoredPatternDraft
import app.user.TextChatMessageRequest
import bond.BondStatus
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.OwnServer
import com.quabenor.solvera.models.MessageGeneration
import com.quabenor.solvera.signIn
import com.quabenor.solvera.signUp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import requests.CreateBondRequest
import retrofit2.HttpException

/**
 * The bond service calls the app makes, through the app's own client (RetrofitModule's Retrofit,
 * ID token interceptor and converters) against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class BondApiTest {

    /**
     * The rule owns the server; api is read through a getter, so each use takes the rule's current
     * client.
     */
    @get:Rule
    val own = OwnServer()
    private val api get() = own.bondApi

    /**
     * Every user gets the same profile values (3, 1, false), which userIsCreatedAndReadBack
     * expects back unchanged.
     */
    private suspend fun createUser(email: String, name: String) {
        api.signUp(email, UserProfile(name, 3, 1, false))
    }

    /** Both users invite each other; returns the bond id. */
    private suspend fun bond(a: String, b: String): String {
        createUser(a, "Ann")
        createUser(b, "Ben")
        // Ann's invite alone leaves the bond requested, and Ben's invite back completes it. Ben is
        // still the signed-in user when this returns.
        signIn(a)
        api.createBond(CreateBondRequest(b))
        signIn(b)
        // Each user here has exactly one bond, so single() returns it.
        return api.createBond(CreateBondRequest(a)).bonds.single().bondId
    }

    @Test
    fun userIsCreatedAndReadBack() = runBlocking {
        createUser("ann@example.com", "Ann")

        val user = api.getUser()

        assertEquals("ann@example.com", user.email)
        assertEquals(UserProfile("Ann", 3, 1, false), user.profile)
    }

    @Test
    fun userTheServerDoesNotKnowReadsAsNotFound() = runBlocking {
        // Signed in but never signed up, so the server holds no user record for this address.
        signIn("new@example.com")
        try {
            api.getUser()
            fail("expected 404")
        } catch (e: HttpException) {
            // syncUser creates the user on the server on exactly this code.
            assertEquals(404, e.code())
        }
    }

    @Test
    fun bondIsMadeAndTouchIsSentAndAcknowledged() = runBlocking {
        createUser("ann@example.com", "Ann")
        createUser("ben@example.com", "Ben")
        signIn("ann@example.com")
        val invitation = api.createBond(CreateBondRequest("ben@example.com")).bonds.single()
        // One side's invitation alone leaves the bond REQUESTED.
        assertEquals(BondStatus.REQUESTED, invitation.status)
        signIn("ben@example.com")
        val bond = api.createBond(CreateBondRequest("ann@example.com")).bonds.single()
        // The invitation back from the other side makes it BONDED, and Ben's view carries Ann's
        // profile.
        assertEquals(BondStatus.BONDED, bond.status)
        assertEquals("Ann", bond.profile?.name)

        signIn("ann@example.com")
        // Ann sends a timestamp, a three-duration pattern and a message generation; the server
        // answers with the touch id.
        val sent = api.sendTouch(bond.bondId, SendTouchMessageRequest(1_700_000_000, listOf(200L, 100L, 200L), MessageGeneration.THIRD))

        signIn("ben@example.com")
        val received = api.getBonds().bonds.single().touches.single()
        assertEquals(sent.id, received.id)
        assertEquals(listOf(200L, 100L, 200L), received.message.pattern)
        assertEquals(MessageGeneration.THIRD, received.message.generation)
        // Ben's acknowledgement empties his touch list, and Ann then sees that id as
        // lastSeenTouchId.
        api.ackTouchMessages(bond.bondId, listOf(received.id))
        assertTrue(api.getBonds().bonds.single().touches.isEmpty())

        signIn("ann@example.com")
        assertEquals(sent.id, api.getBonds().bonds.single().lastSeenTouchId)
    }

    @Test
    fun meaningIsCreatedUpdatedAndDeleted() = runBlocking {
        val bondId = bond("ann@example.com", "ben@example.com")
        val pattern = listOf(300L, 300L)

        // Meanings are listed inside the bond; the new one is found by the id the server returned.
        val id = api.createMeaning(bondId, ColoredPattern(pattern, "Hug", 1, 2, MessageGeneration.SECOND, false)).id
        assertEquals("Hug", api.getBonds().bonds.single().meanings.single { it.id == id }.name)

        // A draft sent to the same id changes the name and sets favourite.
        api.updateMeaning(bondId, id, ColoredPatternDraft(pattern, "Big hug", 1, 2, MessageGeneration.SECOND, true))
        // single() also shows the update replaced the meaning rather than adding a second one.
        val updated = api.getBonds().bonds.single().meanings.single()
        assertEquals("Big hug", updated.name)
        assertTrue(updated.favourite)

        api.deleteMeaning(bondId, id)
        assertTrue(api.getBonds().bonds.single().meanings.isEmpty())
    }

    @Test
    fun chatMessageIsSentAndAcknowledged() = runBlocking {
        val bondId = bond("ann@example.com", "ben@example.com")
        signIn("ann@example.com")
        // The content is a base64 string that the server stores and returns unchanged.
        val sent = api.sendChatMessage(bondId, TextChatMessageRequest(ChatMessageType.Text.value, "aGVsbG8="))

        signIn("ben@example.com")
        val message = api.syncChat().chats.single().chatMessages.single()
        assertEquals(sent.id, message.id)
        assertEquals(ChatMessageType.Text, message.type)
        assertEquals("aGVsbG8=", message.content)
        // After Ben's ack his chat shows no messages. Ann then sees lastDeliveredId set to the
        // message id while lastSeenId stays null.
        api.ackChatMessage(bondId, message.id)
        assertTrue(api.syncChat().chats.single().chatMessages.isEmpty())

        signIn("ann@example.com")
        val info = api.syncChat().chats.single().info
        assertEquals(sent.id, info.lastDeliveredId)
        assertNull(info.lastSeenId)
    }

    @Test
    fun callWithoutValidTokenIsRefused() = runBlocking {
        createUser("ann@example.com", "Ann")
        // With no user signed in, the request carries no valid ID token, and the server answers
        // 401.
        FirebaseAuth.getInstance().signOut()
        try {
            api.getUser()
            fail("expected 401")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
    }
}
