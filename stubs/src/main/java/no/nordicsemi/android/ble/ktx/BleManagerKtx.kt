// Stand-in for Nordic's no.nordicsemi.android.ble:ble-ktx (not served): the few extension members
// the app calls, built on the served no.nordicsemi.android:ble 2.7.5 callbacks.
@file:JvmName("BleManagerKtx")

package no.nordicsemi.android.ble.ktx

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ReadRequest
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.ValueChangedCallback
import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.InvalidDataException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.ble.ktx.state.BondState
import no.nordicsemi.android.ble.ktx.state.ConnectionState
import no.nordicsemi.android.ble.observer.BondingObserver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Enqueues the request and suspends until it completes; a failure throws. */
suspend fun Request.suspend() = suspendCancellableCoroutine<Unit> { cont ->
    done { if (cont.isActive) cont.resume(Unit) }
        .fail { _, status -> if (cont.isActive) cont.resumeWithException(RequestFailedException(this, status)) }
        .invalid { if (cont.isActive) cont.resumeWithException(InvalidRequestException(this)) }
        .enqueue()
}

/** Reads into a new [T]; throws InvalidDataException when [T] finds the value invalid. */
suspend inline fun <reified T : ProfileReadResponse> ReadRequest.suspendForValidResponse(): T =
    suspendForValidResponse(T::class.java)

suspend fun <T : ProfileReadResponse> ReadRequest.suspendForValidResponse(type: Class<T>): T =
    suspendCancellableCoroutine { cont ->
        val response = type.getDeclaredConstructor().newInstance()
        with(response)
            .done {
                if (!cont.isActive) return@done
                if (response.isValid) cont.resume(response)
                else cont.resumeWithException(InvalidDataException(response))
            }
            .fail { _, status -> if (cont.isActive) cont.resumeWithException(RequestFailedException(this, status)) }
            .invalid { if (cont.isActive) cont.resumeWithException(InvalidRequestException(this)) }
            .enqueue()
    }

/** Every value the characteristic notifies, until the flow is cancelled. */
fun ValueChangedCallback.asFlow(): Flow<Data> = callbackFlow {
    with { _: BluetoothDevice, data: Data -> trySend(data) }
    awaitClose { with { _: BluetoothDevice, _: Data -> } }
}

/** Every notified value parsed into a new [T], keeping only the valid ones. */
inline fun <reified T : ProfileReadResponse> ValueChangedCallback.asValidResponseFlow(): Flow<T> =
    asValidResponseFlow(T::class.java)

fun <T : ProfileReadResponse> ValueChangedCallback.asValidResponseFlow(type: Class<T>): Flow<T> = callbackFlow {
    with { device: BluetoothDevice, data: Data ->
        val response = type.getDeclaredConstructor().newInstance()
        response.onDataReceived(device, data)
        if (response.isValid) trySend(response)
    }
    awaitClose { with { _: BluetoothDevice, _: Data -> } }
}

/** The bonding state, as the manager's bonding observer reports it. */
fun BleManager.bondingStateAsFlow(): Flow<BondState> = callbackFlow {
    setBondingObserver(object : BondingObserver {
        override fun onBondingRequired(device: BluetoothDevice) { trySend(BondState.BONDING) }
        override fun onBonded(device: BluetoothDevice) { trySend(BondState.BONDED) }
        override fun onBondingFailed(device: BluetoothDevice) { trySend(BondState.NOT_BONDED) }
    })
    awaitClose { setBondingObserver(null) }
}

/** The connection state, read from the manager. */
val BleManager.state: ConnectionState
    get() = when (connectionState) {
        BluetoothProfile.STATE_CONNECTING -> ConnectionState.Connecting
        BluetoothProfile.STATE_CONNECTED -> if (isReady) ConnectionState.Ready else ConnectionState.Initializing
        BluetoothProfile.STATE_DISCONNECTING -> ConnectionState.Disconnecting
        else -> ConnectionState.Disconnected(0)
    }
