/*
 * Holds the profile fields that are mirrored to Klaviyo and persisted as JSON; devices is a
 * persistent list, so it uses the custom serializer.
 */
package com.quabenor.solvera.integrations.klaviyo

import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.Serializable

@Serializable
internal data class KlaviyoProfileData(
    val externalId: String,
    val email: String?,
    val phoneNumber: String?,

    val platform: String,
    val appVersionCode: Int,
    val heartFwVersion: String,
    @Serializable(with = PersistentListSerializer::class)
    val devices: PersistentList<String>,
)
