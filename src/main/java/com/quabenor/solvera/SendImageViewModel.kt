/*
 * Sends a gallery photo into a bond's chat through ChatMessageRepository and reports the outcome
 * through savedId. That value is the id the repository returns, or ERROR (-1) if the call throws.
 * Observers see only the latest result.
 */
package com.quabenor.solvera

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.BondAnalytics
import com.quabenor.solvera.repository.ChatMessageRepository
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SendImageViewModel(
    private val chatMessageRepo: ChatMessageRepository,
    val bondAnalytics: BondAnalytics,
) : ViewModel() {
    private val id: MutableLiveData<Long> = MutableLiveData()
    val savedId: LiveData<Long> = id

    companion object {
        /**
         * -1 marks failure, so observers must check for it before treating the value as an id.
         */
        const val ERROR: Long = -1L
    }

    fun sendGalleryImage(bondId: String, photoUri: Uri, isSecret: Boolean) {
        viewModelScope.launch {
            try {
                id.value = chatMessageRepo.sendGalleryImage(bondId, photoUri, isSecret)
            } catch (e: Throwable) {
                Timber.e(e, "Error Saving gallery image...")
                id.value = ERROR
            }
        }
    }
}
