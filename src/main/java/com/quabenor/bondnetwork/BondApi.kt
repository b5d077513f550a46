/*
 * Declares the Retrofit service for the bond backend, where each suspend method is one HTTP call.
 * The verb comes from the method's annotation and the relative path from a companion constant, and
 * @Path arguments are substituted into the path by their annotation name. Retrofit builds the
 * implementation against BASE_URL. Methods with no declared result discard the response body and
 * throw on a non-2xx status, while the two bookmark calls return Response<Unit> so callers can
 * check the status themselves. ackTouchMessages is the only method with a body, and it is built on
 * ackLastTouchMessage.
 */
package com.quabenor.bondnetwork

import api.response.ChatMessageResponse
import api.response.CreateMeaningResponse
import api.response.GetChatsResponse
import api.response.ParentalConsentStatusResponse
import api.response.SentMessageResponse
import api.response.SignalInfoResponse
import api.response.TouchMeaningRecommendations
import api.response.UserResponse
import api.response.UsersInfoResponse
import app.partner.details.PartnerDetailsResponse
import app.partner.details.UserDetailsResponse
import app.pattern.ColoredPattern
import app.pattern.ColoredPatternDraft
import app.touch.SendTouchMessageRequest
import app.user.PreKeysInfoRequest
import app.user.SignalInfoRequest
import app.user.TextChatMessageRequest
import app.user.UpdateUserRequest
import app.user.UserInfoRequest
import bond.BondsResponse
import request.RestoreMessagesRequest
import requests.BatteryRequest
import requests.ChatInfoRequest
import requests.CreateBondRequest
import requests.EncounterDateRequest
import requests.LocationRequest
import requests.ParentalConsentRequest
import requests.PartnerMessageUpdate
import requests.PartnerSettingsUpdate
import requests.SharingRequest
import requests.UpdateTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BondApi {

    @PUT(USER_ENDPOINT)
    suspend fun updateUser(@Body request: UpdateUserRequest)

    @GET(USER_ENDPOINT)
    suspend fun getUser(): UserResponse

    @DELETE(USER_ENDPOINT)
    suspend fun deleteUser()

    @POST(RESET_PINCODE_ENDPOINT)
    suspend fun resetPassCode()

    /**
     * The token travels as a query parameter, so a token "abc" gives the path
     * VALIDATE_PINCODE_ENDPOINT followed by ?token=abc, with no request body.
     */
    @POST(VALIDATE_PINCODE_ENDPOINT)
    suspend fun validatePassCode(@Query("token") token: String)

    @PUT(USER_DEVICE_TOKEN_ENDPOINT)
    suspend fun updateToken(@Body token: UpdateTokenRequest)

    @GET(PARENTAL_CONSENT_ENDPOINT)
    suspend fun getParentalConsentStatus(): ParentalConsentStatusResponse

    @PUT(PARENTAL_CONSENT_ENDPOINT)
    suspend fun updateParentalConsent(@Body request: ParentalConsentRequest)

    /**
     * Posts to the bond collection itself and answers with the same BondsResponse type that
     * getBonds returns.
     */
    @POST("$BONDS_ENDPOINT")
    suspend fun createBond(@Body createBondRequest: CreateBondRequest): BondsResponse

    @GET(BONDS_ENDPOINT)
    suspend fun getBonds(): BondsResponse

    @DELETE("$BONDS_ENDPOINT/{id}")
    suspend fun cancelBond(@Path("id") bondId: String)


    @PUT("$BONDS_ENDPOINT/{id}/encounter")
    suspend fun updatePartnerEncounterDate(@Path("id") bondId: String, @Body request: EncounterDateRequest)

    @PUT("$BONDS_ENDPOINT/{id}/message")
    suspend fun updatePartnerMessage(@Path("id") bondId: String, @Body request: PartnerMessageUpdate)

    @PUT("$BONDS_ENDPOINT/{id}/settings")
    suspend fun updatePartnerSettings(@Path("id") bondId: String, @Body request: PartnerSettingsUpdate)

    @PUT(USER_DETAILS_CHAT_INFO_ENDPOINT)
    suspend fun updateUserDetailsChatInfo(@Body request: ChatInfoRequest)

    @GET(USER_DETAILS_ENDPOINT)
    suspend fun getUserDetails(): UserDetailsResponse

    @GET(BONDS_DETAILS_ENDPOINT)
    suspend fun getPartnersDetails(): List<PartnerDetailsResponse>

    @DELETE(USER_DETAILS_ENDPOINT)
    suspend fun deleteUsersDetails()

    @PUT(USER_DETAILS_LOCATION_ENDPOINT)
    suspend fun updateUserDetailsLocation(@Body request: LocationRequest)

    @PUT(USER_DETAILS_BATTERY_ENDPOINT)
    suspend fun updateUserDetailsBattery(@Body request: BatteryRequest)

    @PUT(USER_DETAILS_SHARING_ENDPOINT)
    suspend fun updateUserDetailsSharing(@Body request: SharingRequest)

    @POST("$SEND_TOUCH_ENDPOINT")
    suspend fun sendTouch(@Path("bondId") bondId: String, @Body request: SendTouchMessageRequest): SentMessageResponse

    /**
     * Acknowledges one touch by its id within the bond; ackTouchMessages sends at most one of
     * these per list.
     */
    @PUT(ACK_TOUCH_ENDPOINT)
    suspend fun ackLastTouchMessage(@Path("bondId") bondId: String, @Path("id") id: String)

    @PUT("$CONNECTED_STATUS_ENDPOINT")
    suspend fun updateUserInfo(@Body request: UserInfoRequest): UsersInfoResponse

    /**
     * CHAT_ENDPOINT has no bond placeholder, so one call fetches the chats of every bond.
     */
    @GET("$CHAT_ENDPOINT")
    suspend fun syncChat(): GetChatsResponse

    /**
     * PUT uploads restore messages for a bond, and deleteRestore sends DELETE to the same path
     * string to remove them.
     */
    @PUT("$CHAT_SEND_RESTORE_ENDPOINT")
    suspend fun sendRestoreMessages(@Path("bondId") bondId: String, @Body request: RestoreMessagesRequest)

    @DELETE("$CHAT_DELETE_RESTORE_ENDPOINT")
    suspend fun deleteRestore(@Path("bondId") bondId: String)

    @POST("$CHAT_NEEDS_RESTORE_ENDPOINT")
    suspend fun sendNeedsRestore(@Path("bondId") bondId: String)

    /**
     * The parameter is named id but fills {bondId}, because Retrofit matches on the annotation
     * name.
     */
    @POST("$CHAT_MESSAGE_ENDPOINT")
    suspend fun sendChatMessage(@Path("bondId") id: String, @Body request: TextChatMessageRequest): ChatMessageResponse

    @PUT("$CHAT_ACK_ENDPOINT")
    suspend fun ackChatMessage(@Path("bondId") bondId: String, @Path("messageId") messageId: String)

    /**
     * Creating a meaning takes a full ColoredPattern, whereas updateMeaning below sends a
     * ColoredPatternDraft to the meaning's own path.
     */
    @POST(MEANINGS_ENDPOINT)
    suspend fun createMeaning(@Path("bondId") bondId: String, @Body request: ColoredPattern): CreateMeaningResponse

    @GET(TOUCH_MEANING_RECOMMENDATIONS_ENDPOINT)
    suspend fun getMeaningRecommendations(): TouchMeaningRecommendations

    @PUT(MEANING_ENDPOINT)
    suspend fun updateMeaning(@Path("bondId") bondId: String, @Path("meaningId") meaningId: String, @Body meaningRequest: ColoredPatternDraft): CreateMeaningResponse

    @DELETE(MEANING_ENDPOINT)
    suspend fun deleteMeaning(@Path("bondId") bondId: String, @Path("meaningId") id: String)

    /**
     * PATCH and PUT share this path: PATCH sends only pre-key information and returns the
     * resulting SignalInfoResponse, while PUT sends a whole SignalInfoRequest and returns nothing.
     */
    @PATCH(SIGNAL_INFO_SELF_ENDPOINT)
    suspend fun updatePreKeysInfo(@Path("deviceId") deviceId: Int, @Body request: PreKeysInfoRequest): SignalInfoResponse

    @PUT(SIGNAL_INFO_SELF_ENDPOINT)
    suspend fun updateSignalInfo(@Path("deviceId") deviceId: Int, @Body request: SignalInfoRequest)

    /**
     * deviceId is an Int that Retrofit turns into text, so device 3 gives bond/api/v3/signal/3.
     */
    @GET(SIGNAL_INFO_SELF_ENDPOINT)
    suspend fun getSelfSignalInfo(@Path("deviceId") deviceId: Int): SignalInfoResponse

    /**
     * Signal information of the other side is looked up per bond and per device, not by a user id.
     */
    @GET(SIGNAL_INFO_OTHER_ENDPOINT)
    suspend fun getOtherSignalInfo(@Path("bondId") bondId: String, @Path("deviceId") deviceId: Int): SignalInfoResponse

    @PUT(CHAT_SEEN_ENDPOINT)
    suspend fun markChatMessageAsSeen(@Path("bondId") bondId: String, @Path("messageId") messageId: String)

    /**
     * The uuid is sent as a query parameter. Because the result is Response<Unit>, a non-2xx
     * status does not throw, and the caller must check isSuccessful.
     */
    @PUT(CHAT_BOOKMARK_ENDPOINT)
    suspend fun bookmarkChatMessage(@Path("bondId") id: String, @Path("messageId") messageId: String, @Query("uuid") uuid: String): Response<Unit>

    @DELETE(CHAT_BOOKMARK_ENDPOINT)
    suspend fun removeBookmarkChatMessage(@Path("bondId") id: String, @Path("messageId") messageId: String): Response<Unit>

    /**
     * Acknowledges received touches up to the last of ids (the server acknowledges every earlier
     * touch of the bond with it); no call for an empty list.
     */
    suspend fun ackTouchMessages(bondId: String, ids: List<String>) {
        // For ids ["t1", "t2", "t3"], only "t3" is sent, giving one PUT to
        // bonds/{bondId}/touches/t3/acknowledge; an empty list gives null, so nothing is sent.
        ids.lastOrNull()?.let { ackLastTouchMessage(bondId, it) }
    }

    /**
     * The endpoint values are const so that the HTTP annotations above, which need compile-time
     * constants, can use them.
     */
    companion object {
        /**
         * Read only by BASE_URL, and only when DEBUG is true and the system property is not set.
         */
        private const val DEBUG_SERVER_URL = "https://dev-api.service.example/"
        const val DEBUG = false
        // This is not const because an if expression is not a compile-time constant. The value
        // goes to the Retrofit builder rather than to annotations, and with DEBUG false it is the
        // production URL. Its trailing slash lets the endpoints below, which have no leading
        // slash, append to the base path.
        // The system property solvera.bondApiUrl, when set, points the app at another server (the
        // replacement server in stubs/ for tests and the start).
        val BASE_URL get() = System.getProperty("solvera.bondApiUrl") ?: if (DEBUG) DEBUG_SERVER_URL else "https://api.service.example/"
        /**
         * Root of the user paths. The device-token, consent and details endpoints are built from
         * it by string templates, so changing it moves all of them.
         */
        const val USER_ENDPOINT = "bond/api/v3/user"
        const val USER_DEVICE_TOKEN_ENDPOINT = "$USER_ENDPOINT/tokens/device"
        const val PARENTAL_CONSENT_ENDPOINT = "$USER_ENDPOINT/consent"
        const val RESET_PINCODE_ENDPOINT = "bond/api/v3/pincode/reset"
        const val VALIDATE_PINCODE_ENDPOINT = "bond/api/v3/pincode/validate"
        const val BONDS_ENDPOINT = "bond/api/v3/bonds"
        const val BONDS_DELETE_ENDPOINT = "$BONDS_ENDPOINT/{id}"
        const val BONDS_DETAILS_ENDPOINT = "$BONDS_ENDPOINT/details"
        const val BONDS_SETTINGS_ENDPOINT = "$BONDS_ENDPOINT/{id}/settings"
        const val BONDS_ENCOUNTER_ENDPOINT = "$BONDS_ENDPOINT/{id}/encounter"
        const val BONDS_MESSAGE_ENDPOINT = "$BONDS_ENDPOINT/{id}/message"
        /**
         * Expands to bond/api/v3/bonds/chat, a fixed segment under the bond collection rather than
         * one bond's path.
         */
        const val CHAT_ENDPOINT = "$BONDS_ENDPOINT/chat"
        /**
         * Has the same value as CHAT_SEND_RESTORE_ENDPOINT; only the HTTP verb on the method tells
         * delete and send apart.
         */
        const val CHAT_DELETE_RESTORE_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/chat/restore/messages"
        const val CHAT_SEND_RESTORE_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/chat/restore/messages"
        const val CHAT_NEEDS_RESTORE_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/chat/restore"
        const val CHAT_MESSAGE_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/chatmessages"
        const val CHAT_ACK_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/chatmessages/{messageId}/acknowledge"
        /**
         * Built from USER_ENDPOINT, and itself the base of the location, battery, sharing and
         * chat-info paths below.
         */
        const val USER_DETAILS_ENDPOINT = "$USER_ENDPOINT/details"
        const val CHAT_SEEN_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/chatmessages/{messageId}/seen"
        const val USER_DETAILS_LOCATION_ENDPOINT = "$USER_DETAILS_ENDPOINT/location"
        const val USER_DETAILS_BATTERY_ENDPOINT = "$USER_DETAILS_ENDPOINT/battery"
        const val USER_DETAILS_SHARING_ENDPOINT = "$USER_DETAILS_ENDPOINT/sharing"
        const val USER_DETAILS_CHAT_INFO_ENDPOINT = "$USER_DETAILS_ENDPOINT/chatinfo"
        const val SEND_TOUCH_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/touches"
        const val TOUCHES_ENDPOINT = "v3/touches"
        const val ACK_TOUCH_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/touches/{id}/acknowledge"
        const val USER_TOKENS_ENDPOINT = "bond/api/v3/users/tokens"
        const val CHAT_BOOKMARK_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/chatmessages/{messageId}/bookmark"
        const val MEANINGS_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/meanings"
        const val TOUCH_MEANING_RECOMMENDATIONS_ENDPOINT = "bond/api/v3/meanings/recommendations"
        const val MEANING_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/meanings/{meaningId}"
        /**
         * Unlike SIGNAL_INFO_OTHER_ENDPOINT, this path has no bond segment and identifies the
         * device only by its number.
         */
        const val SIGNAL_INFO_SELF_ENDPOINT = "bond/api/v3/signal/{deviceId}"
        const val SIGNAL_INFO_OTHER_ENDPOINT = "$BONDS_ENDPOINT/{bondId}/signal/{deviceId}"
        /**
         * Written out in full, yet it has the same value as "$USER_ENDPOINT/status", so it does
         * not follow changes to USER_ENDPOINT.
         */
        const val CONNECTED_STATUS_ENDPOINT = "bond/api/v3/user/status"
    }
}
