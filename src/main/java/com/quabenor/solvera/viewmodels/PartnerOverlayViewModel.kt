/*
 * Turns the active partner and network connectivity into a single UiInfo stream for the partner
 * overlay. Null partners are dropped, and each new partner restarts the subscription to details
 * status, from which the entry for that partner's bondId is attached. Connectivity live data is
 * converted to a flow and combined with that result.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.quabenor.solvera.helpers.PartnerDetails
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.network.ConnectivityLiveData
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.PartnerDetailsRepository
import device.TouchDevice
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class PartnerOverlayViewModel(
    private val bondRepository: BondRepository,
    private val partnerDetailsRepository: PartnerDetailsRepository,
    private val networkLiveData: ConnectivityLiveData
) : ViewModel() {

    data class UiInfo(
        val partnerInfo: PartnerInfo,
        val networkConnected: Boolean
    )

    // Re-subscribes to the partner details whenever the active partner changes
    private val partnerInfoFlow = bondRepository.activePartner
        .filterNotNull()
        .flatMapLatest { partner ->
            partnerDetailsRepository.status.map { status ->
                PartnerInfo(
                    ProfileImageStorageInfo(
                        partner.firebaseId,
                        partner.phoneNumber,
                        partner.userProfile.version,
                        partner.userProfile.hasImage
                    ),
                    partner.userProfile.name,
                    partner.color,
                    partner.online,
                    partner.touchDevice,
                    status[partner.bondId]
                )
            }
        }



    /**
     * Inside this class this nested type shadows the top-level PartnerInfo, so UiInfo and the
     * builder above use it; partnerDetails is null when status has no entry for the bond.
     */
    data class PartnerInfo(
        val profileImageStorageInfo: ProfileImageStorageInfo,
        val name : String,
        val color: Int,
        val online: Long,
        val touchDevice: TouchDevice?,
        val partnerDetails: PartnerDetails?
    )

    private val networkFlow = networkLiveData.asFlow().filterNotNull()

    /**
     * combine emits nothing until both a non-null partner and a non-null connectivity value have
     * arrived, then re-emits on each change of either.
     */
    val uiFlow = combine(partnerInfoFlow, networkFlow) { partnerInfo, network ->
        UiInfo(partnerInfo, network)
    }
}
