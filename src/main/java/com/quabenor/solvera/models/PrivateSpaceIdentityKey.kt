/*
 * Stores an identity key recorded for a bond and recipient, with its verification state.
 */
package com.quabenor.solvera.models

data class PrivateSpaceIdentityKey (
    val id: Int = 0,
    val recipientPhoneNumber: String = "",
    val bondId: String,
    val identityKey: String,
    val firstUse: Boolean,
    val timestamp: Long,
    val nonBlockingApproval: Boolean,
    val verified: Int,
    ) {
    /**
     * Allowed values of verified.
     */
    companion object {
        const val DEFAULT: Int = 0
        const val VERIFIED: Int = 1
        const val UNVERIFIED: Int = 2
    }
}
