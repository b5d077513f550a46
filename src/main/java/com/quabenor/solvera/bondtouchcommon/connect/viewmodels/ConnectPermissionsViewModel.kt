/*
 * Drives a permissions screen from one state value. Callers push a PermissionsState through
 * setPermissionState, and three derived flows map that state to the string resource IDs for the
 * title, the description and the button. When the button is pressed, onButtonClicked reads the
 * current state and emits an Event carrying the ClickAction the screen should perform, such as
 * requesting a permission or opening settings. The state starts as LocationPermissionRequired, so
 * the texts and the first click target location permission until another state is set.
 */
package com.quabenor.solvera.bondtouchcommon.connect.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quabenor.solvera.R.string as StringResources
import com.quabenor.solvera.bondtouchcommon.helpers.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class ConnectPermissionsViewModel : ViewModel() {

    /**
     * StateFlow keeps only the latest value and drops a value equal to the current one, so setting
     * the same data object twice triggers no new text emission.
     */
    private val _infoState = MutableStateFlow<PermissionsState>(PermissionsState.LocationPermissionRequired)
    val infoState: StateFlow<PermissionsState>
        get() = _infoState

    // Title string resource for the current permission state
    val textTitle: Flow<Int> = infoState.map { value ->
        when (value) {
            PermissionsState.LocationPermissionRequired -> StringResources.connect_permissions_needed
            PermissionsState.LocationPermissionNotGranted -> StringResources.connect_permissions_denied
            is PermissionsState.LocationServicesNotEnabled -> StringResources.permission_request_title_enable_location
            PermissionsState.BluetoothPermissionRequired -> StringResources.connect_bluetooth_permissions_needed
            PermissionsState.BluetoothPermissionNotGranted -> StringResources.connect_bluetooth_permissions_needed
        }
    }

    // Description string resource for the current permission state
    val textDescription: Flow<Int> = infoState.map { value ->
        when (value) {
            PermissionsState.LocationPermissionRequired -> StringResources.connect_permissions_needed_description
            PermissionsState.LocationPermissionNotGranted -> StringResources.connect_permissions_denied_description
            is PermissionsState.LocationServicesNotEnabled -> StringResources.permission_request_message_enable_location
            PermissionsState.BluetoothPermissionRequired -> StringResources.connect_permissions_needed_description
            PermissionsState.BluetoothPermissionNotGranted -> StringResources.connect_bluetooth_permissions_denied_description
        }
    }

    // Button label string resource for the current permission state
    val textButton: Flow<Int> = infoState.map { value ->
        when (value) {
            PermissionsState.LocationPermissionRequired -> StringResources.connect_permissions_button_needed
            PermissionsState.LocationPermissionNotGranted -> StringResources.connect_permissions_update_settings
            is PermissionsState.LocationServicesNotEnabled -> StringResources.connect_permissions_update_settings
            PermissionsState.BluetoothPermissionRequired -> StringResources.connect_bluetooth_permissions_button_needed
            PermissionsState.BluetoothPermissionNotGranted -> StringResources.connect_permissions_update_settings
        }
    }

    /**
     * LiveData hands its last value to each new observer, so the most recent Event is delivered
     * again on re-subscription. Assigning value must happen on the main thread.
     */
    private val _clickEvents = MutableLiveData<Event<ClickAction>>()
    val clickEvents: LiveData<Event<ClickAction>>
        get() = _clickEvents

    fun onButtonClicked() {
        Timber.d("infoState.value: ${infoState.value}")
        // This when is exhaustive over the sealed class, so adding a state forces a new branch
        // here and in each of the three text mappings.
        when (infoState.value) {
            PermissionsState.LocationPermissionRequired -> _clickEvents.value = Event(ClickAction.REQUEST_LOCATION_PERMISSIONS)
            // Example: after setPermissionState(LocationPermissionNotGranted), textButton emits
            // connect_permissions_update_settings and a click emits SETTINGS_PERMISSIONS. The
            // Bluetooth not-granted branch below leads to the same action.
            PermissionsState.LocationPermissionNotGranted -> _clickEvents.value = Event(ClickAction.SETTINGS_PERMISSIONS)
            is PermissionsState.LocationServicesNotEnabled -> _clickEvents.value = Event(ClickAction.SETTINGS_LOCATION)
            PermissionsState.BluetoothPermissionNotGranted -> _clickEvents.value = Event(ClickAction.SETTINGS_PERMISSIONS)
            PermissionsState.BluetoothPermissionRequired -> _clickEvents.value = Event(ClickAction.REQUEST_BLUETOOTH_PERMISSIONS)
        }
    }

    /**
     * Each call replaces the whole state, and every active collector of the three text flows gets
     * re-mapped IDs.
     */
    fun setPermissionState(permissionsState: PermissionsState) {
        _infoState.value = permissionsState
    }

    /**
     * Other branches match LocationServicesNotEnabled with is while matching the rest by equality;
     * for a data object both forms match its single instance.
     */
    sealed class PermissionsState {
        data object LocationPermissionRequired : PermissionsState()
        data object LocationPermissionNotGranted : PermissionsState()
        data object BluetoothPermissionRequired : PermissionsState()
        data object BluetoothPermissionNotGranted : PermissionsState()
        data object LocationServicesNotEnabled : PermissionsState()
    }

    enum class ClickAction {
        SETTINGS_LOCATION, SETTINGS_PERMISSIONS, REQUEST_LOCATION_PERMISSIONS, REQUEST_BLUETOOTH_PERMISSIONS
    }
}
