/*
 * Keeps a local snapshot of the user details held by the backend and sends this device's sharing
 * flag, battery, chat and location updates to it. The instance registers itself with the process
 * lifecycle when it is built. Each time the app comes to the foreground it fetches the details,
 * maps them into UserDetails and publishes them through a StateFlow. Enabling or disabling sharing
 * saves the local preference first and then calls the API, and a SharingFlagWorker is scheduled if
 * that fails. Battery, chat and location updates are dropped while the saved preference is off.
 */
package com.quabenor.solvera.repository

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.bluetooth.BatteryHelper
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient
import com.quabenor.solvera.bondtouchble.bluetooth.ConnectionState
import com.quabenor.solvera.helpers.BatteryDetails
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.helpers.LocationDetails
import com.quabenor.solvera.helpers.LocationSyncHelper
import com.quabenor.solvera.helpers.UserChatInfoDetails
import com.quabenor.solvera.helpers.UserDetails
import com.quabenor.solvera.helpers.UserInfoHelper
import com.quabenor.solvera.helpers.WeatherDetails
import com.quabenor.solvera.services.workers.SharingFlagWorker
import requests.BatteryRequest
import requests.ChatInfoRequest
import requests.LocationRequest
import requests.SharingRequest
import dagger.Lazy
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The Lazy wrappers mean the two helpers are only resolved when enableUserSharing first calls
 * get() on them.
 */
class UserDetailsRepository(
    val application: Application,
    val apiService: BondApi,
    val coroutineScope: CoroutineScope,
    private val bondAppPrefs: BondAppPrefs,
    private val bleBondClient: BleBondClient,
    private val userInfoHelper: Lazy<UserInfoHelper>,
    private val locationSyncHelper: Lazy<LocationSyncHelper>
) : DefaultLifecycleObserver {

    /**
     * Holds an empty UserDetails until the first successful fetch, and only getUserDetails
     * replaces it.
     */
    private val _status = MutableStateFlow(UserDetails())
    val status: StateFlow<UserDetails> = _status.asStateFlow()

    init {
        // LifecycleRegistry.addObserver requires the main thread, so this class must be
        // constructed there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private suspend fun getUserDetails() {
        // With no signed-in Firebase user, nothing is requested and status keeps its previous
        // value.
        if (FirebaseAuth.getInstance().currentUser == null) return
        // The fetch runs in a new coroutine on the injected scope, so this function returns before
        // it finishes. Its errors are handled here and never reach callers such as
        // updateUserDetailsLocation.
        coroutineScope.launch {
            try {
                val partnerDetails = apiService.getUserDetails()
                // A null location stays null, but a null chatInfo or battery becomes a default
                // object. Weather entries are copied one-to-one in their original order.
                val userDetails = UserDetails(
                    sharing = partnerDetails.sharing,
                    location = partnerDetails.location?.let { l ->
                        LocationDetails(
                            lat = l.lat,
                            lng = l.lng,
                            timezone = l.timezone,
                            countryCode = l.countryCode,
                            adminAreaCode = l.adminAreaCode,
                            adminAreaName = l.adminAreaName,
                            weathers = l.weathers.map { w ->
                                WeatherDetails(w.temperature, w.weatherCode, w.timestamp)
                            }
                        )
                    },
                    chatInfo = partnerDetails.chatInfo?.let { c ->
                        UserChatInfoDetails(
                            connected = c.connected,
                            typingInfo = c.typingInfo
                        )
                    } ?: UserChatInfoDetails(),
                    batteryDetails = partnerDetails.battery?.let { b ->
                        BatteryDetails(
                            phoneBattery = b.phone,
                            bondBattery = b.bond
                        )
                    } ?: BatteryDetails()
                )

                // StateFlow compares values with equals, so collectors are not notified when the
                // fetched details match the current ones.
                _status.value = userDetails

            } catch (e: Exception) {
                // Only the message is logged, and status keeps the last successful snapshot.
                Timber.e("Failed to get partners details - ${e.message}")
            }
        }
    }

    suspend fun disableUserSharing() {
        coroutineScope.launch {
            try {
                // The preference changes before any network call, so the update methods below stop
                // sending data even if the requests that follow fail.
                bondAppPrefs.location.sharingEnabled = false
                // If the delete throws, sendUserSharing(false) is skipped and control goes
                // straight to the catch.
                apiService.deleteUsersDetails()
                sendUserSharing(false)
            } catch (e: Exception) {
                SharingFlagWorker.startWork(application)
                Timber.e(e, "Failed to disable user details sharing flag - $e")
            }
        }
    }

    suspend fun enableUserSharing() {
        coroutineScope.launch {
            try {
                bondAppPrefs.location.sharingEnabled = true
                // BLE state is read once, so the connection flag and the battery level come from
                // the same snapshot.
                val bleState = bleBondClient.stateFlow.value
                userInfoHelper.get().setIsBleConnected(bleState.connectionState == ConnectionState.CONNECTED)
                sendUserSharing(true)
                // This launches its own coroutine, so a failed battery upload is only logged there
                // and does not reach this catch.
                updateUserDetailsBattery(bleState.batteryInfo.batteryLevel)
                locationSyncHelper.get().syncLocation(true)
            } catch (e: Exception) {
                // sendUserSharing rethrows after logging, so a failed flag request ends up here
                // and schedules the worker.
                SharingFlagWorker.startWork(application)
                Timber.e(e, "Failed to enable user details sharing flag - $e")
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App in foreground")
        // getUserDetails launches its own coroutine as well, so this outer coroutine finishes
        // almost at once.
        coroutineScope.launch { getUserDetails() }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App in background")
    }

    /**
     * Sends the request and waits for it. Failures are logged here and rethrown to the
     * caller.
     */
    suspend fun sendUserSharing(sharing: Boolean) {
        try {
            val sharingRequest = SharingRequest(sharing)
            apiService.updateUserDetailsSharing(sharingRequest)
        } catch (e: Exception) {
            Timber.e("Failed to send user details sharing flag: $sharing - $e")
            throw e
        }
    }

    fun updateUserDetailsBattery(bondBatteryLevel: Int) {
        coroutineScope.launch {
            // The preference is read when the coroutine runs rather than when the method is
            // called, so a disable that lands in between still suppresses the upload.
            if (!bondAppPrefs.location.sharingEnabled) return@launch
            val bondBatteryState = BatteryHelper.getBatteryState(bondBatteryLevel)
            val phoneBattery = BatteryHelper.getPhoneBatteryState(application)
            val detailsRequest = BatteryRequest(bondBatteryState, phoneBattery)
            try {
                apiService.updateUserDetailsBattery(detailsRequest)
            } catch (e: Exception) {
                Timber.e("Failed to update user battery - ${e.message}")
            }
        }
    }

    fun updateUserDetailsChatInfo(connected: Boolean, typing: Boolean, bondId: String) {
        coroutineScope.launch {
            if (!bondAppPrefs.location.sharingEnabled) return@launch
            try {
                // The typing state is sent as a map with one entry, keyed by the given bondId.
                val detailsRequest = ChatInfoRequest(connected, mapOf(bondId to typing))
                apiService.updateUserDetailsChatInfo(detailsRequest)
            } catch (e: Exception) {
                Timber.e("Failed to update user details ChatInfo - $e")
            }
        }
    }

    fun updateUserDetailsLocation(lat: Double, lng: Double, timezone: String) {
        coroutineScope.launch {
            if (!bondAppPrefs.location.sharingEnabled) return@launch
            try {
                val detailsRequest = LocationRequest(lat, lng, timezone)
                apiService.updateUserDetailsLocation(detailsRequest)
                // The details are re-fetched only after the location upload succeeds. A failed
                // upload skips the refresh.
                getUserDetails()
            } catch (e: Exception) {
                Timber.e("Failed to update user details Location - $e")
            }
        }
    }
}
