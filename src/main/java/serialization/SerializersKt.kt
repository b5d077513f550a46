/*
 * Factory functions that build list serializers and nullable wrappers around an element
 * serializer.
 */
package serialization

import app.dispatch.KSerializer
import serialimpl.ListSerializer
import serialimpl.NullableSerializer

/**
 * Each call creates a new ListSerializer around elementSerializer.
 */
public fun <T : Object> createListSerializer(elementSerializer: KSerializer<T>): ListSerializer<T> =
    ListSerializer(elementSerializer)

// Serializers whose descriptor is already nullable are returned unchanged.
@Suppress("UNCHECKED_CAST")
public fun <T : Any> makeNullable(serializer: KSerializer<T>): KSerializer<T?> =
    if (serializer.descriptor.isNullable) serializer as KSerializer<T?> else NullableSerializer(serializer)
