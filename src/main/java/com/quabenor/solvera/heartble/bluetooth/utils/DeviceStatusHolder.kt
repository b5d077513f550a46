/*
 * Turns Nordic BLE connection callbacks into a StateFlow of results for one device, and holds a
 * typed value once the device is ready. The state starts idle, moves through connecting and
 * connected, then becomes a success holding initialValue. setValue replaces that data only while
 * the state is success. Disconnect and failure reasons map to separate result types.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.nordicsemi.android.ble.observer.ConnectionObserver
import timber.log.Timber

class DeviceStatusHolder<T>(private val initialValue: T): ConnectionObserver {
    private val _status = MutableStateFlow<ConnectionState<T>>(value = IdleResult)
    val status = _status.asStateFlow()

    /**
     * Returns data only in the success state, so a link loss after success keeps the last value,
     * while a link loss from any other state carries null.
     */
    private fun getData(): T? {
        return if (_status.value is SuccessResult<T>) {
            (_status.value as SuccessResult<T>).data
        } else {
            null
        }
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        Timber.d("onDeviceConnected()")
        _status.value = ConnectedResult(device)
    }
    override fun onDeviceConnecting(device: BluetoothDevice) {
        Timber.d("onDeviceConnecting()")
        _status.value = ConnectingResult(device)
    }
    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        Timber.d("onDeviceDisconnected(), reason: $reason")
        // reason codes: 0 success, 3 link loss, 4 not supported
        _status.value = when (reason) {
            0 -> DisconnectedResult(device)
            3 -> LinkLossResult(device, getData())
            4 -> MissingServiceResult(device)
            else -> UnknownErrorResult(device)
        }
    }
    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        // This callback only logs; the state stays unchanged until the disconnected callback
        // arrives.
        Timber.d("onDeviceDisconnecting()")
    }
    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        Timber.d("onDeviceFailedToConnect(), reason: $reason")
        // reason codes: 0 success, 3 link loss, 4 not supported
        _status.value = when (reason) {
            0 -> DisconnectedResult(device)
            3 -> LinkLossResult(device, getData())
            4 -> MissingServiceResult(device)
            else -> UnknownErrorResult(device)
        }
    }
    override fun onDeviceReady(device: BluetoothDevice) {
        Timber.d("onDeviceReady()")
        // Each ready callback resets the data to initialValue, dropping any earlier value.
        _status.value = SuccessResult(device, initialValue)
    }

    fun setValue(value: T) {
        // Calls made in any other state are ignored; the device is taken from the current success
        // state.
        if (_status.value is SuccessResult<*>) {
            _status.value = SuccessResult(
                device = (_status.value as SuccessResult<*>).device,
                data = value
            )
        }
    }
}
