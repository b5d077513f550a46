/*
 * Adapts KlaviyoProfileData to DataStore by storing it as UTF-8 JSON. A read that fails to decode
 * becomes a CorruptionException, so DataStore's corruption handling applies.
 */
package com.quabenor.solvera.integrations.klaviyo

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.collections.immutable.persistentListOf
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

internal object KlaviyoProfileDataStoreSerializer : Serializer<KlaviyoProfileData> {
    /**
     * Used by DataStore when nothing has been stored yet: empty strings, null contacts, version
     * code 0 and no devices.
     */
    override val defaultValue: KlaviyoProfileData = KlaviyoProfileData(
        externalId = "",
        email = null,
        phoneNumber = null,
        platform = "",
        appVersionCode = 0,
        heartFwVersion = "",
        devices = persistentListOf()
    )

    override suspend fun readFrom(input: InputStream): KlaviyoProfileData =
        try {
            val string = input.readBytes().toString(Charsets.UTF_8)

            Json.decodeFromString(KlaviyoProfileData.serializer(), string)
        } catch (e: SerializationException) {
            // Only SerializationException is mapped here, and stream IOExceptions propagate
            // unchanged.
            throw CorruptionException("Unable to read UserPrefs", e)
        }

    override suspend fun writeTo(t: KlaviyoProfileData, output: OutputStream) {
        val string = Json.encodeToString(KlaviyoProfileData.serializer(), t)

        // Writes the UTF-8 bytes that readFrom expects.
        output.write(string.toByteArray(Charsets.UTF_8))
    }
}
