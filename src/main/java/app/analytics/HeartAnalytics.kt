/*
 * Declares the heart-side analytics calls as one interface; each method reports one event and
 * returns nothing, leaving delivery to the implementation.
 */
package app.analytics

/**
 * Usage analytics of the heart side. DareHeartbeatAnalytics sends them to DareData.
 */
interface HeartAnalytics {
    fun setUserIdentifier(userId: String)

    fun trackCompleteHeartbeatRecording(
        isOwnHeartbeat: Boolean,
        isFromReceivedHeartbeatRequest: Boolean,
        timestampUTC: Long
    )

    fun trackConnectHeart()

    fun trackDeleteHeartbeat(heartbeatId: String, heartbeatsLibrarySize: Int)

    fun trackFailedHeartbeatRecording(isFromReceivedHeartbeatRequest: Boolean, timestampUTC: Long)

    fun trackHeartbeatRecordingError(isFromReceivedHeartbeatRequest: Boolean, timestampUTC: Long)

    fun trackInputReceiverPhoneNumber(phoneNumber: String)

    fun trackRequestHeartbeat(email: String)

    fun trackSaveHeartbeat(isPendingRequest: Boolean, heartbeatsLibrarySize: Int)

    fun trackSendHeartbeat(heartbeatId: String, receiverEmail: String, message: String)

    fun trackShareHeartbeatAddEmail(numberOfEmails: Int)

    fun trackShareHeartbeatRemovedEmails()

    fun trackShareHeartbeatSince()

    fun trackShareHeartbeatTotal()

    /**
     * Takes the same three parameters as trackCompleteHeartbeatRecording, so a recording's start
     * and end can carry matching flags; the failure and error calls drop isOwnHeartbeat.
     */
    fun trackStartHeartbeatRecording(
        isOwnHeartbeat: Boolean,
        isFromReceivedHeartbeatRequest: Boolean,
        timestampUTC: Long
    )

    fun trackWearHeartbeat(heartbeatId: String)
}
