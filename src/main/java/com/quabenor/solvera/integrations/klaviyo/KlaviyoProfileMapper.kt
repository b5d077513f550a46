/*
 * Declares the DataStore for the stored profile, backed by a JSON file, and converts the stored
 * data into a Klaviyo Profile. The id, email and phone map to the Profile's own fields. Platform,
 * app version code, firmware version and devices go into custom attributes.
 */
package com.quabenor.solvera.integrations.klaviyo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.klaviyo.analytics.model.Profile
import com.klaviyo.analytics.model.ProfileKey
import java.io.Serializable

/**
 * Keeps track of the Klaviyo profile in our own store, serialized as JSON.
 */
internal val Context.klaviyoDataStore: DataStore<KlaviyoProfileData> by dataStore(
    "klaviyo_datastore.json",
    serializer = KlaviyoProfileDataStoreSerializer,
)

internal fun KlaviyoProfileData.toProfile(): Profile {
    // devices is copied into an array so the value fits the Serializable map type; for example, a
    // list of two ids is sent as a two-element array.
    val customAttrs = mapOf<ProfileKey, Serializable>(
        ProfileKey.CUSTOM("platform") to platform,
        ProfileKey.CUSTOM("app_version_code") to appVersionCode,
        ProfileKey.CUSTOM("heart_fw_version") to heartFwVersion,
        ProfileKey.CUSTOM("devices") to devices.toTypedArray()
    )

    return Profile(
        externalId = externalId,
        email = email,
        phoneNumber = phoneNumber,
        customAttrs
    )
}
