/*
 * Turns heartbeat-related app actions into AnalyticsEvent objects and hands each one to
 * DareDataSendHelper.sendEvent, one event per call. Every track method builds a fixed event name
 * and a string-to-string parameter map. It also reads a devices string fresh from
 * AnalyticsDevicesInfo at call time, so a change in devices shows up in the next event. The only
 * shared state is userIdentifier, which setUserIdentifier must fill before the failed-recording,
 * recording-error and send events if their user_email parameter is to be non-empty. Four methods
 * also pass a caller-supplied timestampUTC, and the rest leave that field to the AnalyticsEvent
 * default.
 */
package app.analytics

import analytics.AnalyticsDevicesInfo
import com.quabenor.solvera.analytics.daredata.AnalyticsEvent
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper

class DareHeartbeatAnalytics(
    private val dareDataSendHelper: DareDataSendHelper,
    private val analyticsDevicesInfo: AnalyticsDevicesInfo
) : HeartAnalytics {
    /**
     * Starts empty, so the three events that read it report an empty user_email until
     * setUserIdentifier runs. Later calls overwrite it, and events already sent keep the value
     * they were built with.
     */
    private var userIdentifier = ""

    /**
     * Stores the string as given, with no validation, so an empty or blank id is kept as is.
     */
    override fun setUserIdentifier(userId: String) {
        userIdentifier = userId
    }

    override fun trackDeleteHeartbeat(heartbeatId: String, heartbeatsLibrarySize: Int) {
        // Numbers and booleans are stringified because params is a String map, so a library size
        // of 12 goes out as "12". The devices list is joined with joinToString's default ", "
        // separator: devices A and B become "A, B", and no devices give an empty string.
        val event = AnalyticsEvent(
            event = "delete_heartbeat",
            params = mapOf(
                "heartbeat_id" to heartbeatId,
                "heartbeats_library_size" to heartbeatsLibrarySize.toString()
            ),
            devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)
    }

    /**
     * The timestamp comes from the caller rather than the moment of sending. The flag
     * isFromReceivedHeartbeatRequest is reported under the key is_pending_request, the same key
     * trackSaveHeartbeat uses for its own flag.
     */
    override fun trackFailedHeartbeatRecording(isFromReceivedHeartbeatRequest: Boolean, timestampUTC: Long) {
        val event = AnalyticsEvent(
            event = "failed_heartbeat_recording",
            params = mapOf(
                "is_pending_request" to isFromReceivedHeartbeatRequest.toString(),
                "user_email" to userIdentifier
            ),
            devices = analyticsDevicesInfo.getDevices().joinToString(),
            timestampUTC = timestampUTC
        )
        dareDataSendHelper.sendEvent(event)
    }

    /**
     * The requestee email is sent exactly as passed, and this event does not include
     * userIdentifier.
     */
    override fun trackRequestHeartbeat(email: String) {
        val event = AnalyticsEvent(
            event = "request_heartbeat",
            params = mapOf("requestee_email" to email),
            devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)
    }

    override fun trackSaveHeartbeat(isPendingRequest: Boolean, heartbeatsLibrarySize: Int) {
        val event = AnalyticsEvent(
            event = "save_heartbeat",
            params = mapOf(
                "is_pending_request" to isPendingRequest.toString(),
                "heartbeats_library_size" to heartbeatsLibrarySize.toString()
            ),
            devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)
    }

    /**
     * Forwards the heartbeat id, receiver email and message text verbatim, together with the
     * stored userIdentifier as user_email.
     */
    override fun trackSendHeartbeat(heartbeatId: String, receiverEmail: String, message: String) {
        val event = AnalyticsEvent(
            event = "send_heartbeat", params = mapOf(
                "heartbeat_id" to heartbeatId,
                "receiver_email" to receiverEmail,
                "message" to message,
                "user_email" to userIdentifier
            ), devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)
    }

    /**
     * Unlike the other events, this parameter key is camelCase (numberOfEmails), so a count of 3
     * is sent as numberOfEmails = "3".
     */
    override fun trackShareHeartbeatAddEmail(numberOfEmails: Int) {
        val event = AnalyticsEvent(
            event = "share_hb_count_add_email",
            params = mapOf("numberOfEmails" to numberOfEmails.toString()),
            devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)
    }

    /**
     * This event and the next two share-count events carry an empty parameter map, so only the
     * event name and the devices string tell them apart.
     */
    override fun trackShareHeartbeatRemovedEmails() {
        val event = AnalyticsEvent(
            event = "share_hb_count_removed_emails",
            params = mapOf(),
            devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)

    }

    override fun trackShareHeartbeatSince() {
        val event = AnalyticsEvent(
            event = "share_hb_count_since",
            params = mapOf(),
            devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)

    }

    override fun trackShareHeartbeatTotal() {
        val event = AnalyticsEvent(
            event = "share_hb_count_total",
            params = mapOf(),
            devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)

    }

    override fun trackWearHeartbeat(heartbeatId: String) {
        val event = AnalyticsEvent(
            event = "wear_heartbeat",
            params = mapOf("heartbeat_id" to heartbeatId),
            devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)
    }

    /**
     * The start and complete recording events send identical parameters and both take the caller's
     * timestamp. The gap between a matching start and complete pair therefore reflects the
     * caller's clock, not the send time.
     */
    override fun trackStartHeartbeatRecording(
        isOwnHeartbeat: Boolean,
        isFromReceivedHeartbeatRequest: Boolean,
        timestampUTC: Long
    ) {
        val event = AnalyticsEvent(
            event = "start_heartbeat_recording",
            params = mapOf(
                "is_own_heartbeat" to isOwnHeartbeat.toString(),
                "is_pending_request" to isFromReceivedHeartbeatRequest.toString()
            ),
            devices = analyticsDevicesInfo.getDevices().joinToString(),
            timestampUTC = timestampUTC
        )
        dareDataSendHelper.sendEvent(event)
    }

    override fun trackCompleteHeartbeatRecording(
        isOwnHeartbeat: Boolean,
        isFromReceivedHeartbeatRequest: Boolean,
        timestampUTC: Long
    ) {
        val event = AnalyticsEvent(
            event = "complete_heartbeat_recording",
            params = mapOf(
                "is_own_heartbeat" to isOwnHeartbeat.toString(),
                "is_pending_request" to isFromReceivedHeartbeatRequest.toString()
            ),
            devices = analyticsDevicesInfo.getDevices().joinToString(),
            timestampUTC = timestampUTC
        )
        dareDataSendHelper.sendEvent(event)
    }

    /**
     * Same payload shape as trackFailedHeartbeatRecording, including user_email and the caller's
     * timestamp, differing only in the event name.
     */
    override fun trackHeartbeatRecordingError(isFromReceivedHeartbeatRequest: Boolean, timestampUTC: Long) {
        val event = AnalyticsEvent(
            event = "heartbeat_recording_error",
            params = mapOf(
                "is_pending_request" to isFromReceivedHeartbeatRequest.toString(),
                "user_email" to userIdentifier
            ),
            devices = analyticsDevicesInfo.getDevices().joinToString(),
            timestampUTC = timestampUTC
        )
        dareDataSendHelper.sendEvent(event)
    }

    /**
     * Sends no parameters, only the event name and the current devices string.
     */
    override fun trackConnectHeart() {
        val event = AnalyticsEvent(
            event = "connect_heart",
            params = mapOf(),
            devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)
    }

    /**
     * The phone number is sent unchanged under receiver_phone_number, with no formatting or check
     * applied here.
     */
    override fun trackInputReceiverPhoneNumber(phoneNumber: String) {
        val event = AnalyticsEvent(
            event = "input_receiver_phone_number",
            params = mapOf("receiver_phone_number" to phoneNumber),
            devices = analyticsDevicesInfo.getDevices().joinToString()
        )
        dareDataSendHelper.sendEvent(event)
    }

}
