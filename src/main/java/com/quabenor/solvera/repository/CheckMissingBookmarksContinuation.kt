/*
 * Asks the server for a restore when some bookmarked images are not stored locally for a bonded
 * partner. It returns without sending anything if the list is empty, if the partner is missing or
 * not bonded, or if every ID is found locally.
 */
package com.quabenor.solvera.repository

import kotlinx.coroutines.CoroutineScope
import bond.BondStatus
import timber.log.Timber

class CheckMissingBookmarksContinuation(
    val bookmarkedServerIds: List<String>,
    val repository: ChatMessageRepository,
    val bondId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (bookmarkedServerIds.isEmpty()) {
            Timber.d("bookmarkedServerIds is empty")
            return
        }

        val partner = repository.partnerDao.findPartnerByBondId(bondId)
        if (partner == null || partner.invitationStatus != BondStatus.BONDED) {
            Timber.w("Paired user is null or is not bonded! Ignoring...")
            return
        }

        // IDs of the bookmarked images that are stored locally
        val presentImageServerIds =  repository.chatMessageDao.checkIfImagesArePresent(partner.bondId, bookmarkedServerIds)
        // Duplicates in the list do no harm here, because containsAll only checks membership.
        if (presentImageServerIds.containsAll(bookmarkedServerIds)) {
            return
        }

        // Some bookmarked images are missing locally
        repository.apiService.sendNeedsRestore(bondId)
    }
}
