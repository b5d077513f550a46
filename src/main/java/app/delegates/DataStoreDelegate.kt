/*
 * Wraps one delegate object, whose type depends on the constructor, behind several interfaces:
 * serializer calls forward to a ValueSerializer through stream views, the device-ready callback
 * resumes a PendingContinuation, and the state methods read and update a MutableState holding a
 * StoreState. Each method casts the delegate, so only the methods matching the constructed role
 * can be used.
 */
package app.delegates

import store.FailedState
import store.FinalState
import store.StoreState
import store.UnreadState
import store.ValueSerializer
import store.VersionedState

import buffers.BufferedInput
import buffers.BufferedOutput
import buffers.OutputView

import android.bluetooth.BluetoothDevice

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk

import ble.DeviceReadyCallback

import coroutines.PendingContinuation

import java.util.concurrent.atomic.AtomicReference

import kotlin.NoWhenBranchMatchedException

import flow.MutableState
import flow.StateFactory

import quirks.DeviceQuirkRegistry

import storage.StreamSerializer

class DataStoreDelegate: StreamSerializer, DeviceReadyCallback {

    val delegate: Any?

    constructor(kind: Int){
        // Kind 2 starts a state holder at UnreadState, which updateState replaces with whatever
        // state arrives first; kind 5 holds an empty atomic reference; any other kind looks up a
        // quirk, which may be null.
        this.delegate = when(kind){
            2 -> StateFactory.create(UnreadState.instance)
            5 -> AtomicReference<Any?>(null)
            else -> DeviceQuirkRegistry.current.get(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
        }
    }

    constructor(value: Any?) {
        this.delegate = value
    }

    override suspend fun readData(source: BufferedInput): Any?{
        return (this.delegate as ValueSerializer).readFrom(BufferedInput.InputView(source))
    }

    override suspend fun writeData(obj: Any?, sink: BufferedOutput){
        (this.delegate as ValueSerializer).writeTo(obj, OutputView(sink))
    }

    constructor(delegate: ValueSerializer) {
        this.delegate = delegate
    }

    fun getCurrentState(): StoreState{
        return (this.delegate as MutableState).getValue() as StoreState
    }

    override fun onDeviceReady(it: BluetoothDevice){
        (this.delegate as PendingContinuation).resumeWith(Result.success(Unit))
    }

    fun updateState(newState: StoreState){
        val stateFlow = (this.delegate as MutableState)
        var current: Any?
        var updated: StoreState
        // The loop re-reads and retries until compareAndSet succeeds, so a concurrent update
        // between read and write is re-evaluated instead of lost. Failed and unread states are
        // replaced by any new state; with a versioned current state at version 3, a new version 5
        // is stored, while a new version 2 or 3 leaves version 3 in place.
        do {
            current = stateFlow.getValue()
            val currentState = current as StoreState
            // Only move to a newer version; a final state is kept as it is
            updated = if (currentState is FailedState || currentState == UnreadState.instance) {
                newState
            } else if (currentState is VersionedState) {
                if (newState.version > currentState.version) newState else currentState
            } else if (currentState is FinalState) {
                currentState
            } else {
                throw NoWhenBranchMatchedException()
            }
        } while (!stateFlow.compareAndSet(current, updated))
    }

    override val defaultValue: Any?
        get() = (this.delegate as ValueSerializer).defaultValue

}
