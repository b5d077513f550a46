/*
 * Receives push messages and push-token changes for the signed-in user. Each incoming message is
 * first offered to the Klaviyo manager. Any other message is mapped by its "type" data entry to a
 * SyncEvent and, only while a Firebase user is signed in, sent to the matching repository call on
 * a background scope. A notice that messages were deleted starts a full sync through a worker. All
 * launched work shares one coroutine scope, which is cancelled when the service is destroyed.
 */
package com.quabenor.solvera.services

import android.content.Intent
import android.os.Bundle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.quabenor.solvera.BondConstants.SyncEvent
import com.quabenor.solvera.integrations.klaviyo.KlaviyoManager
import com.quabenor.solvera.repository.BondRepository
import com.quabenor.solvera.repository.ChatMessageRepository
import com.quabenor.solvera.repository.MessagesRepository
import com.quabenor.solvera.repository.ParentalConsentPreferencesRepository
import com.quabenor.solvera.repository.ParentalConsentState
import com.quabenor.solvera.repository.PartnerDetailsRepository
import com.quabenor.solvera.repository.UserRepository
import com.quabenor.solvera.services.workers.FullSyncWorker
import com.quabenor.heart.repository.HeartbeatItemRepository
import com.quabenor.heart.repository.RequestRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class MessagingService : ComponentMessagingService() {

    /**
     * SupervisorJob lets one failing launch end without cancelling the other syncs on this scope,
     * and the IO dispatcher keeps repository work off the main thread.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var klaviyoManager: KlaviyoManager

    @Inject
    lateinit var heartbeatItemRepository: HeartbeatItemRepository

    @Inject
    lateinit var requestRepository: RequestRepository

    @Inject
    lateinit var partnerDetailsRepository: PartnerDetailsRepository

    @Inject
    lateinit var parentalConsentPreferencesRepository: ParentalConsentPreferencesRepository

    /**
     * dagger.Lazy delays building these repositories until a matching message first calls get().
     */
    @Inject
    lateinit var chatMessageRepository: dagger.Lazy<ChatMessageRepository>

    @Inject
    lateinit var bondRepository: dagger.Lazy<BondRepository>

    @Inject
    lateinit var messageRepository: MessagesRepository

    override fun onDeletedMessages() {
        Timber.d("onDeletedMessages() called")
        super.onDeletedMessages()
        // Individual events may have been lost, so a full sync is run instead of any per-type
        // sync.
        doFullSync()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling after super stops any sync still running, and jobs launched on the cancelled
        // scope afterwards never run.
        coroutineScope.cancel()
    }

    private fun getMessageTypeFromData(data: Map<String, String>): SyncEvent {
        // A missing "type" entry yields UNKNOWN silently, while a present but unrecognised value
        // is logged by getMessageType.
        val dataType = data["type"] ?: return SyncEvent.UNKNOWN
        return getMessageType(dataType)
    }

    private fun doFullSync() {
        FullSyncWorker.startWork(applicationContext)
    }

    /**
     * Handles an incoming push message: Klaviyo messages go to the Klaviyo manager, all others
     * start the sync that matches their "type" entry.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (klaviyoManager.handle(remoteMessage)) {
            Timber.d("onMessageReceived: Klaviyo Message received")
            return
        }

        val data = remoteMessage.data
        val notification = remoteMessage.notification
        // This check runs before the type lookup and the user check, so a message that carries
        // only a notification and no data is dropped here.
        if (data.isEmpty()) {
            Timber.w("onMessageReceived: Received Message with empty data payload")
            return
        }

        val messageType = getMessageTypeFromData(data)

        Timber.d("Message data payload: %s", data)
        notification?.let {
            Timber.d("Message notification body: %s", notification.body)
        }

        // Only process if we have a user.
        if (FirebaseAuth.getInstance().currentUser == null) {
            Timber.w("User logged out, ignoring message.")
            return
        }

        when (messageType) {
            SyncEvent.UNKNOWN -> Timber.w("Unknown message received.")
            SyncEvent.TOKEN_REFRESHED -> {
                Timber.d("Token refreshed received.")
                val oldToken = data["oldToken"]
                // oldToken is null when the entry is absent and is passed on unchanged.
                userRepository.validateTokenRefresh(oldToken)
            }
            SyncEvent.CHAT_SYNC,
            SyncEvent.CHAT_MESSAGE, SyncEvent.CHAT_INFO -> coroutineScope.launch { chatMessageRepository.get().syncChat() }
            // Only this branch catches its own failure, so a failed consent save is logged instead
            // of reaching the scope.
            SyncEvent.UNDER_13_CONSENTED -> coroutineScope.launch {
                try {
                    parentalConsentPreferencesRepository.saveParentalConsentState(ParentalConsentState.GRANTED)
                } catch (error: Throwable) {
                    Timber.e(error, "Error saving parental consent: $error")
                }
            }
            SyncEvent.REQUESTS_SYNC -> coroutineScope.launch { requestRepository.syncRequests() }
            SyncEvent.HEARTBEATS_SYNC -> coroutineScope.launch { heartbeatItemRepository.syncHeartbeats() }
            SyncEvent.BOND_SYNC -> coroutineScope.launch { bondRepository.get().syncBondStatus() }
            // A touch event refreshes the same bond status as BOND_SYNC.
            SyncEvent.TOUCH_SYNC -> coroutineScope.launch { bondRepository.get().syncBondStatus() }
            SyncEvent.USER_DETAILS_SYNC -> coroutineScope.launch { partnerDetailsRepository.getPartnerDetails() }
        }
    }

    /**
     * Called when a new push token is issued; stores it for the user and hands it to Klaviyo.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Refreshed token: %s", token)
        // The user update runs in the background while the Klaviyo call below runs at once, so
        // Klaviyo can receive the token before the user record is updated.
        coroutineScope.launch { userRepository.updateUserToken(token) }
        klaviyoManager.setPushToken(token)
    }

    private fun broadcastBondMessage(bonded: Boolean, name: String? = null) {
        Intent().run {
            action = "com.quabenor.solvera.NOTIFICATION"
            setPackage(applicationContext.packageName)
            putExtra("com.quabenor.solvera.EXTRA_BONDED", bonded)
            putExtra("com.quabenor.solvera.EXTRA_NAME", name)
            sendOrderedBroadcast(this, null)
        }
    }

    companion object {
        /**
         * valueOf needs the exact, case-sensitive constant name, so "CHAT_SYNC" maps to CHAT_SYNC,
         * but "chat_sync" is logged and mapped to UNKNOWN.
         */
        private fun getMessageType(dataType: String) = try {
            SyncEvent.valueOf(dataType)
        } catch (ex: IllegalArgumentException) {
            Timber.e("Unknown message type received:%s", dataType)
            SyncEvent.UNKNOWN
        }

        /**
         * Uses the same mapping as getMessageTypeFromData but reads a Bundle; getString returns
         * null for a missing or non-string "type", which gives UNKNOWN.
         */
        fun getMessageTypeFromBundle(bundle: Bundle): SyncEvent =
            bundle.getString("type")?.let {
                getMessageType(it)
            } ?: SyncEvent.UNKNOWN
    }
}
