package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.bondcommon.helpers.DateUtils
import com.quabenor.solvera.bondtouchble.bluetooth.OnConnectionError
import com.quabenor.solvera.models.ProfileImageStorageInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import invitation.InvitationStatus
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

@HiltViewModel
class DashboardActivityViewModel @Inject constructor(
  private val usersRepository: UsersRepository,
  private val messagesRepository: MessagesRepository,
  private val bondsRepository: BondsRepository,
  private val deviceRepository: DeviceRepository,
) : ViewModel() {

  /**
   * This is a getter, so each access builds a new mapped flow.
   */
  val activePartnerId: Flow<String?>
    get() = bondsRepository.activePartnerFlow.map { it?.bondId }

  /**
   * Nothing is emitted until all four flows have emitted once. After that, any change rebuilds the
   * whole list.
   */
  val partnersInfoFlow = combine(
    bondsRepository.partnersListFlow,
    messagesRepository.undeliveredMessagesFlow,
    bondsRepository.partnerDetailsFlow,
    bondsRepository.highlightedBondIdsFlow
  ) { partners, undeliveredMessages, partnerDetails, highlightedBondIds ->
    partners.map { partner ->
      val hasUndeliveredMessages = undeliveredMessages.any { it.bondId == partner.bondId }
      // Days left until the encounter, never negative
      val daysUntilEncounter = partner.encounterInfo?.encounterDate?.let {
        // A past encounter gives a negative daysUntil, which is clamped to 0. A partner with no
        // encounter date also gets 0, so 0 does not tell these cases apart.
        max(0L, DateUtils.daysUntil(it.time)).toInt()
      } ?: 0
      PartnerInfo(
        partner.bondId,
        ProfileImageStorageInfo(
          firebaseId = partner.firebaseId,
          phoneNumber = partner.phoneNumber,
          hasImage = partner.userProfile.hasImage,
          version = partner.userProfile.version
        ),
        partner.invitationStatus ?: InvitationStatus.NONE,
        partner.userProfile.color,
        partner.color,
        hasUndeliveredMessages,
        highlightedBondIds.contains(partner.bondId),
        partnerDetails[partner.bondId]?.chatInfo?.connected == true,
        partnerDetails[partner.bondId]?.sharing == true,
        daysUntilEncounter,
        partner.isActive
      )
    }
  }

  val connectionErrors = deviceRepository.bleEventFlow
    .filter { it is OnConnectionError }

  /**
   * Only statuses equal to -1 pass.
   */
  val failedStatusFlow = bondsRepository.bondStatusFlow
    .filter { it.status == -1 }

  /**
   * flatMapLatest cancels the previous partner's history when the active partner changes, so an
   * earlier bond's messages stop being emitted. Null partners are dropped, so the last history
   * stays until another partner is set. The history limit timestamp is read once per partner
   * switch.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  val historyMessages = bondsRepository
    .activePartnerFlow
    .filterNotNull()
    .flatMapLatest { partner ->
      messagesRepository.historyMessagesFlow(partner.bondId, DateUtils.getHistoryLimitUnixTimestamp())
    }

  val partnerCount = bondsRepository.partnersListFlow
    .map { it.size }

  val me = usersRepository.currentUserFlow
    .map { user ->
      UserInfo(
        profileImage = ProfileImageStorageInfo(
          firebaseId = user.firebaseId,
          hasImage = user.userProfile.hasImage,
          version = user.userProfile.version
        ),
        color = user.userProfile.color
      )
    }

  val firmwareUpdate = deviceRepository.bleStateFlow
    .map { it.firmwareUpdate }
}
