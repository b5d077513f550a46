/*
 * Packs several roles into one class, chosen by constructor and the kind tag: kind 2 decodes
 * saved-state values through a map of argument types, kind 3 acts as a string pair for equals,
 * hashCode and toString, and then continues an RPC task using a client and request bundle. Each
 * method casts first and second to the types its own role expects, so calling it on an instance
 * built for another role throws ClassCastException.
 */
package app.delegates

import messaging.InlineExecutor
import messaging.ResultMapper
import messaging.RpcClient

import android.os.Bundle

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.lifecycle.V_2

import bundles.BundleFactory

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import java.util.LinkedHashMap

import navigation.ArgumentType

import pairs.ValuePair

import quirks.DeviceQuirkRegistry

class BundleCodec: Continuation<Any?, Any?> {

    /**
     * Only the value 3 changes equals, hashCode and toString; any other value falls back to
     * identity behavior, and decodeValue and then ignore it.
     */
    var kind: Int

    var first: Any? = null
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(value: String?) {
        kind = 0
        first = DeviceQuirkRegistry.current.get(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
        second = ServiceCallbackAdapter(value)
    }

    constructor(savedStateHandle: V_2, types: LinkedHashMap<*, *>) : this(2) {
        this.first = savedStateHandle
        this.second = types
    }

    /**
     * Puts the one saved value for key into a one-entry bundle so the ArgumentType registered for
     * that key can read it in its own format; a key with no registered type makes checkNotNull
     * throw IllegalStateException.
     */
    fun decodeValue(key: String): Any? {
        val savedStateHandle = (first as V_2)
        val savedStateData = savedStateHandle.b(key)
        val bundleEntries = arrayOf(Pair(key, savedStateData))
        val bundle = BundleFactory.create(*bundleEntries)
        val type = (second as LinkedHashMap<*,*>).get(key)
        checkNotNull(type) {
            "Failed to find type for $key when decoding $savedStateHandle"
        }
        return (type as ArgumentType).read(key, bundle)
    }

    /**
     * For a kind 3 pair the hash is the XOR of both string hashes, with null counting as 0; for
     * example first "a" (hash 97) and second null give 97.
     */
    override fun hashCode(): Int {
        return when (kind) {
            3 -> {
                val ownFirst = first as String?
                val firstHash = ownFirst?.hashCode() ?: 0
                val ownSecond = second as String?
                firstHash xor (ownSecond?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    /**
     * A kind 3 instance equals only a ValuePair whose two components match its own strings, null
     * matching null, so another BundleCodec never compares equal here.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            3 -> {
                var result = false
                if (other is ValuePair) {
                    val otherFirst = other.first
                    val ownFirst = first as String?
                    if (otherFirst === ownFirst || otherFirst == ownFirst) {
                        val otherSecond = other.second
                        val ownSecond = second as String?
                        if (otherSecond === ownSecond || otherSecond == ownSecond) {
                            result = true
                        }
                    }
                }
                return result
            }
            else -> return super.equals(other)
        }
    }

    override fun toString(): String {
        return when (kind) {
            3 -> "Pair{" + (first as String?) + " " + (second as String?) + "}"
            else -> super.toString()
        }
    }

    /**
     * A failed task passes through untouched; a successful one whose result Bundle holds
     * "google.messenger" sends the stored request again and maps that reply with ResultMapper on
     * the inline executor, and any other result is returned as it is.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = first as RpcClient
        val request = second as Bundle?
        if (!task.isSuccessful) {
            return task
        }
        val result = task.result as Bundle?
        return if (result != null && result.containsKey("google.messenger")) {
            client.send(request).onSuccessTask(InlineExecutor.instance, ResultMapper.shared)
        } else {
            task
        }
    }

}
