package com.quabenor.solvera.analytics.daredata

/**
 * Suspending calls; DareDataSendHelper catches and logs anything they throw.
 */
interface DareDataApiService {
    @sa.o_2(ALIAS_ENDPOINT)
    suspend fun alias(@sa.a_2 request: AliasRequest)

    @sa.o_2(PROFILE_ENDPOINT)
    suspend fun profile(@sa.a_2 request: ProfileUpdateRequest)

    @sa.o_2(TRACK_ENDPOINT)
    suspend fun track(@sa.a_2 request: EventTrackRequest)

    /**
     * Compile-time constants so they can be used as annotation arguments above.
     */
    companion object {
        const val ALIAS_ENDPOINT = "alias"
        const val PROFILE_ENDPOINT = "profile"
        const val TRACK_ENDPOINT = "track"
    }
}
