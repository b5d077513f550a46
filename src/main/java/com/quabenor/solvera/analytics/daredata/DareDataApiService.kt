/*
 * Declares three Retrofit POST calls, each sending its request object as the body to a path
 * relative to the base URL; as suspend functions returning Unit, they throw on a failed response.
 */
package com.quabenor.solvera.analytics.daredata

import retrofit2.http.Body
import retrofit2.http.POST

interface DareDataApiService {
    @POST(ALIAS_ENDPOINT)
    suspend fun alias(@Body request: AliasRequest)

    @POST(PROFILE_ENDPOINT)
    suspend fun profile(@Body request: ProfileUpdateRequest)

    @POST(TRACK_ENDPOINT)
    suspend fun track(@Body request: EventTrackRequest)

    companion object {
        const val ALIAS_ENDPOINT = "alias"
        const val PROFILE_ENDPOINT = "profile"
        const val TRACK_ENDPOINT = "track"
    }
}
