/*
 * Retries downloading failed images once for each partner, passing that partner's bond ID.
 */
package com.quabenor.solvera.repository

import com.quabenor.solvera.models.Partner
import kotlinx.coroutines.CoroutineScope

class DownloadFailedImagesContinuation(
    val partners: List<Partner>,
    val repository: ChatMessageRepository
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (partner in partners) {
            val bondId = partner.bondId
            // The query takes no bond ID, so each partner's pass gets every undownloaded failed
            // image.
            val imagesNotDownloaded = repository.chatMessageDao.getUndownloadedFailedImages()
            repository.downloadImages(
                bondId = bondId,
                chatMessages = imagesNotDownloaded,
            )
        }
    }
}
