/*
 * Drives a chat screen for one partner, chosen by bond id through setPartnerBondId. Changing that
 * id restarts, via flatMapLatest, the partner, partner-details, chat-list and last-unseen-message
 * flows. The chat list shows a placeholder until a crypto session exists, then paged messages
 * combined with the partner's typing flag. Init collects the user's colour, the partner's name and
 * colour, and the partner count into one UI state. Typing status works as a timer: onTyping writes
 * typing true and schedules a delayed clear, while sending or updateChatInfo cancels the clear and
 * writes false at once.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.quabenor.solvera.BondConstants
import com.quabenor.solvera.bluetooth.BleBondRepository
import com.quabenor.solvera.crypto.E2ECipher
import com.quabenor.solvera.models.ChatAndTouchMessage
import com.quabenor.solvera.models.ChatMessage
import com.quabenor.solvera.models.ReceivedMessage
import com.quabenor.solvera.models.SentMessage
import com.quabenor.solvera.models.TouchItem
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.ChatMessageRepository
import com.quabenor.solvera.repository.CreateResult
import com.quabenor.solvera.repository.CryptoStoreRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.PartnerDetailsRepository
import com.quabenor.solvera.repository.UserDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
class ChatMessageViewModel(
    private val userRepository: UserRepository,
    private val userDetailsRepository: UserDetailsRepository,
    private val chatMessageRepo: ChatMessageRepository,
    private val bondRepository: BondRepository,
    private val partnerDetailsRepository: PartnerDetailsRepository,
    private val messageRepository: MessagesRepository,
    private val cryptoStoreRepository: CryptoStoreRepository,
    private val e2eCipher: E2ECipher,
    private val bleBondRepository: BleBondRepository
) : ViewModel() {

    private val _usersUiState = MutableStateFlow(ChatUsersUiState())
    val usersUiState = _usersUiState as StateFlow<ChatUsersUiState>

    val connectedStateFlow =
        bleBondRepository.bleStateFlow.map { it.connectionState }

    /**
     * Every partner-scoped flow below reads this id, so changing it switches all of them to the
     * new partner.
     */
    private val partnerBondId = MutableStateFlow<String>("")

    private val userFlow = userRepository.currentUserFlow()
    private val partnersFlow = bondRepository.partnersFlow()

    private val partnerFlow = partnerBondId.flatMapLatest { bondRepository.partnerFlowByBondId(it) }

    /**
     * status is a map keyed by bond id, so this yields null when the partner has no entry;
     * distinctUntilChanged drops emissions where only other partners' entries changed.
     */
    private val partnerDetailsFlow = partnerFlow.filterNotNull().flatMapLatest {
        partnerDetailsRepository.status.map { status ->
            status[it.bondId]
        }
    }.distinctUntilChanged()

    /**
     * Keyed on the bond id and name pair, so profile changes other than the name don't rebuild the
     * paging pipeline.
     */
    val chatMessageList: Flow<ChatListState> = partnerFlow.filterNotNull().map {
        it.bondId to it.userProfile.name
    }.distinctUntilChanged()
        .flatMapLatest {
            val(partnerBondId, partnerName) = it
            // When the session flag flips, the inner flow is swapped between the placeholder and
            // the live list.
            cryptoStoreRepository.hasSessionFLow(1, partnerBondId).distinctUntilChanged()
                .flatMapLatest {
                    if(!it) {
                        flowOf(ChatListState.PartnerNotReady(partnerName))
                    } else channelFlow<ChatListState> {
                        // The paging cache is scoped to this producer, so it is dropped when the
                        // session goes false or the partner changes.
                        val chatMessages = chatMessageRepo.loadChatMessages(partnerBondId).cachedIn(this)
                        // Missing details or missing chatInfo count as not typing.
                        val isTyping = partnerDetailsFlow.map {
                            it?.chatInfo?.typing == true
                        }
                        // Emits a new ready state whenever either the page data or the typing flag
                        // changes.
                        combine(chatMessages, isTyping) { chatMessages, isTyping ->
                            ChatListState.ReadyChatListState(
                                list = chatMessages,
                                isTying = isTyping
                            )
                        }.collect { send(it) }
                    }
                }
        }

    private val activePartnerId = bondRepository.activePartner.filterNotNull().map { it.bondId }

    /**
     * Emits only while the selected partner equals the active partner; otherwise the filter blocks
     * and nothing is emitted. Repeats with the same serverId are suppressed.
     */
    val lastUnseenMessageFlow = activePartnerId.flatMapLatest { bondId ->
        partnerBondId.filter { it == bondId }.flatMapLatest { chatMessageRepo.loadLastUnseenChatMessage(it) }.distinctUntilChangedBy { it?.serverId }
    }


    init {
        userFlow.filterNotNull().map { it.userProfile.color }.distinctUntilChanged().onEach { userColor ->
            _usersUiState.update {
                it.copy(userColor = userColor)
            }
        }.launchIn(viewModelScope)

        partnerFlow.filterNotNull().map {
            (it.userProfile.name to it.userProfile.color)
        }.distinctUntilChanged()
            .onEach {
                _usersUiState.update { state ->
                    state.copy(partnerColor = it.second, partnerName = it.first)
                }
            }.launchIn(viewModelScope)

        // For example, two partners give true and one gives false.
        partnersFlow.map { it.size > 1 }.onEach { isMultiUser ->
            _usersUiState.update {
                it.copy(isMultiUser = isMultiUser)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Pending delayed clear of the typing flag; while it is active, onTyping knows typing true has
     * already been written.
     */
    private var unsetTypingJob: Job? = null

    /**
     * Syncs only when a session was newly created; any other result returns without syncing.
     */
    private suspend fun createSessionIfNeeded(partnerBondId: String) {
        if (chatMessageRepo.createSessionIfNeeded(partnerBondId) != CreateResult.Created) {
            return
        }
        chatMessageRepo.syncChat()
    }

    /**
     * Cancelling and rescheduling pushes the clear to CHAT_TYPING_TIMEOUT_MS after the latest
     * keystroke.
     */
    private fun resetUnsetTypingJob() {
        if (unsetTypingJob != null) {
            unsetTypingJob?.cancel()
        }
        // Clears the typing flag once the user has paused typing
        val bondId = partnerBondId.value
        unsetTypingJob = viewModelScope.launch {
            delay(BondConstants.CHAT_TYPING_TIMEOUT_MS)
            // Uses the bond id current when the clear was scheduled, not when the delay ends.
            userDetailsRepository.updateUserDetailsChatInfo(true, false, bondId)
        }
    }

    suspend fun getMessageByInternalId(
        messageId: Long,
        isReceived: Boolean
    ): TouchItem {
        // The flag selects which message table is searched for the internal id.
        return if (isReceived) {
            messageRepository.getReceivedMessageByInternalId(messageId)
        } else {
            messageRepository.getSentMessageByInternalId(messageId)
        }
    }

    fun markMessageAsSeen(message: ChatMessage) {
        viewModelScope.launch {
            chatMessageRepo.markReceivedMessagesAsSeenAsync(message)
        }
    }

    /**
     * The first keystroke schedules the clear and writes typing true; later keystrokes within the
     * timeout only postpone the clear, so typing true is not written again.
     */
    fun onTyping() {
        viewModelScope.launch {
            if (unsetTypingJob != null && unsetTypingJob?.isActive == true) {
                resetUnsetTypingJob()
                return@launch
            }
            resetUnsetTypingJob()

            userDetailsRepository.updateUserDetailsChatInfo(true, true, partnerBondId.value)
        }
    }

    fun sendMessage(message: ReceivedMessage) = bleBondRepository.sendMessage(message)

    /**
     * The pending clear is cancelled and typing false is written before sending; any send failure
     * is logged and swallowed, not rethrown.
     */
    fun sendTextChatMessage(message: String) {
        unsetTypingJob?.cancel()
        viewModelScope.launch {
            userDetailsRepository.updateUserDetailsChatInfo(true, false, partnerBondId.value)
            try {
                // The bond id is read when the coroutine runs, not when this method was called.
                chatMessageRepo.sendChatMessage(1, partnerBondId.value, message)
            } catch (e: Throwable) {
                Timber.e(e, "Failed to send text message: ${e.message}")
            }
        }
    }

    /**
     * Session creation runs asynchronously while the id is set right away, so the flows switch
     * first and the chat list shows PartnerNotReady until the session flow reports true.
     */
    fun setPartnerBondId(bondId: String) {
        viewModelScope.launch {
            createSessionIfNeeded(bondId)
        }
        partnerBondId.value = bondId
    }

    /**
     * Passes the connection flag through and always writes typing false, cancelling any pending
     * clear first.
     */
    fun updateChatInfo(connected: Boolean) {
        unsetTypingJob?.cancel()
        viewModelScope.launch {
            userDetailsRepository.updateUserDetailsChatInfo(connected, false, partnerBondId.value)
        }
    }

    fun sendMessage(message: SentMessage) = bleBondRepository.sendMessage(message)

    sealed class ChatListState {
        data class PartnerNotReady(val partnerName: String) : ChatListState()
        data class ReadyChatListState(val list: PagingData<ChatAndTouchMessage>, val isTying: Boolean) :
            ChatListState() {
            override fun toString(): String {
                return "Ready(list=$list, isTying=$isTying)"
            }
        }
    }

    /**
     * These defaults stay until the init collectors emit their first values.
     */
    data class ChatUsersUiState(
        val userColor: Int = 0,
        val partnerColor: Int = 0,
        val partnerName: String = "",
        val isMultiUser: Boolean = false
    )
}
