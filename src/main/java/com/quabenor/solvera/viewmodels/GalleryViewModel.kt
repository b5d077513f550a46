/*
 * Exposes a partner's shared and secret gallery photos to the UI and runs bookmark, unbookmark and
 * delete actions on them. Callers set a bond id with setPartnerBondId. That id feeds the partner
 * flow, and the details and photo flows re-subscribe through flatMapLatest whenever the partner
 * changes. The bookmark and delete coroutines read the same bond id when they run, so it should be
 * set before those actions are triggered. Progress goes out through LiveData status values that
 * start at None/NONE and block overlapping requests while Loading.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.helpers.PartnerDetails
import com.quabenor.solvera.models.ApiException
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.User
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.ChatMessageRepository
import com.quabenor.solvera.repository.PartnerDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class GalleryViewModel(
    private val chatMessageRepository: ChatMessageRepository,
    private val userRepository: UserRepository,
    private val bondRepository: BondRepository,
    private val partnerDetailsRepository: PartnerDetailsRepository,
) : ViewModel() {

    private val _currentId = MutableLiveData<Long>()
    val currentId: LiveData<Long>
        get() = _currentId

    private val _bookmarkStatus = MutableLiveData<BookmarkStatus>()
    val bookmarkStatus: LiveData<BookmarkStatus>
        get() = _bookmarkStatus

    private val _deleteStatus = MutableLiveData<DeleteStatus>()
    val deleteStatus: LiveData<DeleteStatus>
        get() = _deleteStatus

    val user: Flow<User> = userRepository.currentUserFlow().filterNotNull()
    /**
     * Drives partner and is read directly by bookmark, unbookmark and delete. Each new value makes
     * flatMapLatest drop the previous partner lookup.
     */
    private val partnerBondId = MutableStateFlow("")
    val partner: Flow<Partner?> = partnerBondId.flatMapLatest { bondRepository.partnerFlowByBondId(it) }
    /**
     * Picks this partner's entry from the status map by bondId, emitting null when the map has no
     * such key.
     */
    val partnerDetails: Flow<PartnerDetails?> = partner.filterNotNull().flatMapLatest {
        partnerDetailsRepository.status.map { status -> status[it.bondId] }
    }

    val sharedGalleryPhotosList: Flow<List<ChatMessage>> = partner.filterNotNull().flatMapLatest {
        chatMessageRepository.getSharedGalleryPhotos(it.bondId)
    }

    val secretGalleryPhotosList: Flow<List<ChatMessage>> = partner.filterNotNull().flatMapLatest {
        // orEmpty turns a null list into an empty one, so collectors of this flow never receive
        // null.
        chatMessageRepository.getSecretGalleryPhotos(it.bondId).map { photos -> photos.orEmpty() }
    }

    /**
     * Setting the id already held re-triggers nothing, since StateFlow skips equal values.
     */
    fun setPartnerBondId(bondId: String) {
        partnerBondId.value = bondId
    }

    init {
        _bookmarkStatus.value = BookmarkStatus.None
        _deleteStatus.value = DeleteStatus.NONE
    }

    fun getSecretGalleryPhotoById(id: Long): Flow<List<ChatMessage>> {
        // Wraps the possibly-null single photo in a list: a found photo gives a one-item list, and
        // null gives an empty list.
        return chatMessageRepository.getSecretGalleryPhotoById(id).map { listOfNotNull(it) }
    }

    fun setCurrentId(id: Long) {
        // Writes only when the id differs, so observers are not notified again for a repeated id.
        if (_currentId.value != id) {
            _currentId.value = id
        }
    }

    fun bookmark(chatMessage: ChatMessage) {
        // Bookmark and unbookmark share this status, so a pending request of either kind makes
        // both calls return without doing anything.
        if (_bookmarkStatus.value == BookmarkStatus.Loading) return

        _bookmarkStatus.value = BookmarkStatus.Loading
        viewModelScope.launch {
            try {
                chatMessageRepository.bookmarkPhoto(partnerBondId.value, chatMessage)
                Timber.d("Bookmark done")
                _bookmarkStatus.value = BookmarkStatus.Bookmarked(chatMessage.id)
            } catch (e: Throwable) {
                Timber.e(e, "Error on bookmark")
                // Only an ApiException is passed on, and any other Throwable yields
                // BookmarkError(null).
                _bookmarkStatus.value = BookmarkStatus.BookmarkError(e as? ApiException)
            }
        }
    }

    fun unbookmark(chatMessage: ChatMessage) {
        if (_bookmarkStatus.value == BookmarkStatus.Loading) return

        _bookmarkStatus.value = BookmarkStatus.Loading
        viewModelScope.launch {
            try {
                chatMessageRepository.removeBookmarkPhoto(partnerBondId.value, chatMessage)
                Timber.d("Unbookmark done")
                _bookmarkStatus.value = BookmarkStatus.Unbookmarked(chatMessage.id)
            } catch (e: Throwable) {
                Timber.e(e, "Error on unbookmark")
                _bookmarkStatus.value = BookmarkStatus.RemoveBookmarkError
            }
        }
    }

    fun delete(chatMessageId: Long) {
        // Delete has its own status, so it can run while a bookmark request is pending.
        if (_deleteStatus.value == DeleteStatus.LOADING) return

        _deleteStatus.value = DeleteStatus.LOADING
        viewModelScope.launch {
            try {
                // The returned value is only logged. SUCCESS is set whenever deleteImage returns
                // without throwing.
                val deleted = chatMessageRepository.deleteImage(partnerBondId.value, chatMessageId)
                Timber.d("Delete image done: %s", deleted)
                _deleteStatus.value = DeleteStatus.SUCCESS
            } catch (e: Throwable) {
                Timber.e(e, "Error deleting image...")
                _deleteStatus.value = DeleteStatus.ERROR
            }
        }
    }


    /**
     * Bookmarked and Unbookmarked carry the message id so observers can tell which photo the
     * result belongs to.
     */
    sealed class BookmarkStatus {
        data object None : BookmarkStatus()
        data object RemoveBookmarkError : BookmarkStatus()
        data object Loading : BookmarkStatus()
        class Unbookmarked(val chatMessageId: Long) : BookmarkStatus()
        class Bookmarked(val chatMessageId: Long) : BookmarkStatus()
        class BookmarkError(val errorMessage: ApiException?) : BookmarkStatus()
    }

    enum class DeleteStatus {
        NONE, LOADING, SUCCESS, ERROR
    }
}
