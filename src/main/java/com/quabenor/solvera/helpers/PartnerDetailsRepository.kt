/*
 * Keeps a per-partner map of paired users' details, refreshed each time the app process comes to
 * the foreground. The object registers itself with the process lifecycle when constructed, and
 * onStart starts a fetch from the API. Each fetched partner's location is pushed into
 * BondRepository, and then the whole map in the StateFlow is replaced. Failures are only logged
 * and leave the last published map as it was.
 */
package com.quabenor.solvera.helpers

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.quabenor.solvera.network.ApiService
import com.quabenor.solvera.repository.BondRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Class that will check for paired-user details (battery level, location, chat status).
 *
 * This class will retrieve this information from the API service when in a foreground state.
 */
class PartnerDetailsRepository (
    val application: Application,
    val apiService: ApiService,
    val coroutineScope: CoroutineScope,
    val bondRepository: BondRepository
) : DefaultLifecycleObserver {

    /**
     * Keyed by partner id and empty until the first successful fetch; each fetch replaces the
     * whole map, so partners missing from a response drop out.
     */
    private val _status: MutableStateFlow<Map<String, PartnerDetails?>> =
        MutableStateFlow(emptyMap())
    val status: StateFlow<Map<String, PartnerDetails?>> = _status.asStateFlow()

    init {
        // addObserver replays lifecycle events up to the current state, so onStart still runs if
        // the app is already in the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    suspend fun getPartnerDetails() {
        // The function returns as soon as the coroutine is launched, so callers do not wait for
        // the fetch to finish.
        coroutineScope.launch {
            try {
                val partners = apiService.getUsersDetails()
                partners.forEach { partner ->
                    partner.location.let { location ->
                        if (location == null) {
                            // A null location clears that partner's stored location and weather
                            // instead of leaving stale values.
                            bondRepository.resetPairedUserLocationAndWeather(partner.id)
                        } else {
                            bondRepository.updatePairedUserLocationAndWeather(
                                id = partner.id,
                                lat = location.lat,
                                lon = location.lng,
                                tz = location.timezone
                            )
                        }
                    }
                }
                // Missing values get defaults: a partner whose battery is null gets phoneBattery 0
                // and bondBattery 0, and a null chatInfo gives false for both connected and
                // typing.
                _status.value = partners.associate {
                    it.id to PartnerDetails(
                        sharing = it.sharing,
                        batteryDetails = BatteryDetails(
                            phoneBattery = it.battery?.phone ?: 0,
                            bondBattery = it.battery?.bond ?: 0
                        ),
                        chatInfo = PartnerChatInfoDetails(
                            connected = it.chatInfo?.connected ?: false,
                            typing = it.chatInfo?.typing ?: false
                        )
                    )
                }
            } catch (e: Exception) {
                Timber.e("Failed to get paired users\' details - ${e.message}")
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Timber.d("App in foreground")
        // A coroutine is needed because getPartnerDetails is a suspend function and onStart is
        // not.
        coroutineScope.launch {
            getPartnerDetails()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Timber.d("App in background")
    }
}
