/*
 * Stores an OobeUser in DataStore as UTF-8 JSON text. readFrom decodes the whole stream. It turns
 * a SerializationException into a CorruptionException so DataStore treats the data as corrupt.
 * writeTo writes the encoded bytes, and defaultValue supplies the user when no data exists.
 */
package com.quabenor.solvera.models

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * DataStore serializer for [OobeUser], stored as JSON.
 */
object OobeUserStoreSerializer: Serializer<OobeUser>{

    /**
     * Unknown keys are skipped, so JSON with extra fields still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun readFrom(input: InputStream): OobeUser {
        try {
            val jsonString = input.readBytes().decodeToString()
            return json.decodeFromString(
                deserializer = OobeUser.serializer(),
                string = jsonString)
        } catch (serialization: SerializationException) {
            throw CorruptionException("Unable to read OobeUser", serialization)
        }
    }

    override suspend fun writeTo(t: OobeUser, output: OutputStream) {
        output.write(json.encodeToString(
            serializer = OobeUser.serializer(),
            value = t
        ).encodeToByteArray())
    }

    /**
     * The getter builds a new default user on each access.
     */
    override val defaultValue: OobeUser
        get() = OobeUser(firebaseId = "")
}
