/*
 * Serializes a PersistentList by delegating to the standard list serializer for the element type.
 * Decoding builds an ordinary list and converts it, and encoding copies the list out first. The
 * encoded form is therefore a plain array of the elements.
 */
package com.quabenor.solvera.integrations.klaviyo

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class PersistentListSerializer<T> (private val dataSerializer: KSerializer<T>): KSerializer<PersistentList<T>> {
    /**
     * Built once per serializer instance, with structure taken from the String list descriptor for
     * any T.
     */
    override val descriptor: SerialDescriptor = PersistentListDescriptor()

    override fun deserialize(decoder: Decoder): PersistentList<T> {
        // A fresh ListSerializer is built on each call, and its result is copied into a persistent
        // list.
        return ListSerializer(dataSerializer).deserialize(decoder).toPersistentList()
    }

    override fun serialize(encoder: Encoder, value: PersistentList<T>) {
        return ListSerializer(dataSerializer).serialize(encoder, value.toList())
    }

    // Describes the list as a list of strings under its own serial name
    @OptIn(SealedSerializationApi::class)
    private class PersistentListDescriptor :
        SerialDescriptor by listSerialDescriptor<String>() {
        /**
         * serialName is the only member overridden, and everything else comes from the delegated
         * descriptor.
         */
        @ExperimentalSerializationApi
        override val serialName: String = PERSISTENT_LIST_DESCRIPTOR
    }
}

/**
 * Gives the descriptor a name distinct from that of the plain list descriptor.
 */
private const val PERSISTENT_LIST_DESCRIPTOR = "kotlinx.serialization.immutable.PersistentList"
