/*
 * Records the user's choice about sharing personal data: each method starts the repository update
 * in viewModelScope and reports the matching boolean to analytics.
 */
package com.quabenor.solvera.viewmodels

import analytics.BondAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.helpers.BondAppPrefs
import com.quabenor.solvera.repository.UserDetailsRepository
import kotlinx.coroutines.launch

class SharePersonalDataViewModel(
    val userDetailsRepository: UserDetailsRepository,
    val bondAppPrefs: BondAppPrefs,
    val bondAnalytics: BondAnalytics
) : ViewModel() {

    fun enableLocationPermissions() {
        viewModelScope.launch {
            userDetailsRepository.enableUserSharing()
        }
        // The launch above does not block, so this analytics update is sent without waiting for
        // the repository call to finish.
        bondAnalytics.updateProfile(
            mapOf(
                "share_data_enabled" to true
            )
        )
    }

    fun skipLocationPermissions() {
        viewModelScope.launch {
            userDetailsRepository.disableUserSharing()
        }
        bondAnalytics.updateProfile(
            mapOf(
                "share_data_enabled" to false
            )
        )
    }
}
