/*
 * Keeps an in-memory map of partner details, keyed by bond id, and refreshes it from BondApi each
 * time the app process comes to the foreground. Creating the repository registers it as a process
 * lifecycle observer. onStart then launches getPartnerDetails, which fetches the records, converts
 * each one into the app's PartnerDetails model and publishes the result through status. Collectors
 * of status only ever see whole-map replacements.
 */
package com.quabenor.solvera.repository

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.helpers.BatteryDetails
import com.quabenor.solvera.helpers.LocationDetails
import com.quabenor.solvera.helpers.PartnerChatInfoDetails
import com.quabenor.solvera.helpers.PartnerDetails
import com.quabenor.solvera.helpers.WeatherDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PartnerDetailsRepository(
    val apiService: BondApi,
    val coroutineScope: CoroutineScope,
) : DefaultLifecycleObserver {

    /**
     * Starts empty, so collectors see an empty map until the first successful fetch.
     */
    private val _status = MutableStateFlow<Map<String, PartnerDetails>>(mapOf())
    val status: StateFlow<Map<String, PartnerDetails>> = _status.asStateFlow()

    init {
        // Registering here means every instance gets process lifecycle callbacks without any
        // wiring by callers; this class never removes the observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Returns as soon as the fetch is launched, not when it finishes, so callers must watch status
     * for the result.
     */
    suspend fun getPartnerDetails() {
        // With no signed-in user nothing is fetched, and status keeps its current map.
        if (FirebaseAuth.getInstance().currentUser == null) return
        coroutineScope.launch {
            try {
                val details = apiService.getPartnersDetails()
                val map: MutableMap<String, PartnerDetails> = mutableMapOf()
                // If two records share a bondId, the later one overwrites the earlier. A missing
                // location stays null, while missing chat info or battery becomes a
                // default-constructed object.
                details.forEach { d ->
                    map[d.bondId] = PartnerDetails(
                        sharing = d.sharing,
                        location = d.location?.let { l ->
                            LocationDetails(
                                lat = l.lat,
                                lng = l.lng,
                                timezone = l.timezone,
                                countryCode = l.countryCode,
                                adminAreaCode = l.adminAreaCode,
                                adminAreaName = l.adminAreaName,
                                weathers = l.weathers.map { g ->
                                    WeatherDetails(
                                        temperature = g.temperature,
                                        weatherCode = g.weatherCode,
                                        timestamp = g.timestamp,
                                    )
                                }
                            )
                        },
                        chatInfo = d.chatInfo?.let { c ->
                            PartnerChatInfoDetails(
                                connected = c.connected,
                                typing = c.typing
                            )
                        } ?: PartnerChatInfoDetails(),
                        batteryDetails = d.battery?.let { b ->
                            BatteryDetails(
                                phoneBattery = b.phone,
                                bondBattery = b.bond,
                            )
                        } ?: BatteryDetails(),
                    )
                }
                // The whole map is replaced, so partners absent from the latest response disappear
                // from status.
                _status.value = map
            } catch (e: java.lang.Exception) {
                // On any failure status is left unchanged, keeping the last good map.
                Timber.e("Failed to get partners details - ${e.message}")
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * Runs each time the process moves to the foreground, so details refresh on every return to
     * the app.
     */
    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App in foreground")
        coroutineScope.launch {
            getPartnerDetails()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App in background")
    }

}
