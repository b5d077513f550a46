/*
 * Turns app actions into named analytics events and user-profile attribute updates, and passes
 * both to DareDataSendHelper. Each track method builds a map from the string keys in the companion
 * object. It turns lists, colors, booleans and numbers into strings, wraps the map in an
 * AnalyticsEvent together with the current device list joined into one string, and calls
 * sendEvent. Profile methods build attribute maps instead, and most of them go through
 * updateProfile to updateProfileAttributes. The geo-location event keeps state between calls: a
 * last-sent timestamp in BondAppPrefs. The fused location client is created once, when the class
 * is constructed.
 */
package analytics

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.core.os.ConfigurationCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.quabenor.solvera.analytics.daredata.AnalyticsEvent
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper
import com.quabenor.solvera.bondcommon.helpers.daysSince
import com.quabenor.solvera.bondcommon.helpers.hexString
import com.quabenor.solvera.bondcommon.helpers.ProfilePartner
import com.quabenor.solvera.helpers.BondAppPrefs
import timber.log.Timber
import com.quabenor.solvera.models.MessageGeneration

/**
 * The context is used only during construction, to create the location client, and is not kept as
 * a field; trackGeoLocation takes its own context for permission checks.
 */
class DareDataAnalytics(
    private val dareDataSendHelper: DareDataSendHelper,
    private val analyticsDevicesInfo: AnalyticsDevicesInfo,
    private val bondAppPrefs: BondAppPrefs,
    context: Context
) : BondAnalytics {

    /**
     * Holds the latest value passed to setUserIdentifier, even a blank one; within this class it
     * is read only by that method.
     */
    private var userIdentifier: String = ""

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Private constants are event names and parameter keys; the public ones are either keys or
     * fixed values (such as "custom", "label" or "Chat") that code outside the class can pass in
     * as arguments.
     */
    companion object {
        private const val EVENT_APP_OPENED = "app_opened"
        private const val EVENT_CHAT_PHOTO_SENT = "photo_sent"
        private const val EVENT_CHAT_SECRET_SENT = "secret_photo_sent"
        private const val EVENT_CHAT_MESSAGE_SENT = "chat_message_sent"
        private const val EVENT_TOUCH_MEANING_CREATED = "create_touch_meaning"
        private const val EVENT_TOUCH_RECEIVED = "touch_received"
        private const val EVENT_TOUCH_SENT = "touch_sent"
        private const val EVENT_TOUCH_SENT_BTL = "touch_sent_btl"
        private const val GEO_LOCATION = "geo_location"
        private const val EVENT_UNBOND = "unbond"
        private const val EVENT_DAILY_STATS = "daily_stats"
        private const val EVENT_ENTER_SCREEN = "enter_screen"
        private const val EVENT_HELP_AND_SUPPORT = "help_and_support"
        private const val EVENT_PRIVATE_SPACE_TUTORIAL_VIDEOS = "private_space_tutorial_videos"
        private const val EVENT_PUSH_NOTIFICATION_CLICKED = "push_notification_clicked"
        private const val EVENT_PUSH_NOTIFICATION_DISMISSED = "push_notification_dismissed"

        private const val PARAM_SHARED_GALLERY_PHOTOS = "shared_gallery_photos"
        private const val PARAM_SECRET_GALLERY_PHOTOS = "secret_gallery_photos"
        private const val PARAM_SCREEN_NAME = "screen_name"
        private const val PARAM_HELP_AND_SUPPORT_ITEM = "item"
        private const val PARAM_PARENTAL_FOLLOW_ALONG = "parental_follow_along"
        private const val PARAM_VIDEO_NUMBER = "video_number"
        private const val PARAM_WATCH_PERCENTAGE = "watch_percentage"
        private const val PARAM_NOTIFICATION_TITLE = "title"
        private const val PARAM_NOTIFICATION_DESCRIPTION = "description"

        private const val PARAM_MEANING_NAME = "meaning"

        private const val PARAM_MEANING_TYPE = "meaning_type"

        // The same key as PARAM_DURATIONS_ARRAY, so a meaning's pattern and a touch's durations are
        // reported under one key. Spelled out because a const val can't refer to one declared
        // further down in the same object.
        private const val PARAM_MEANING_PATTERN = "durations_array"
        // Possible values for a meaning type; the track methods pass whatever type string they
        // receive, with null sent as "".
        const val PARAM_MEANING_TYPE_CUSTOM = "custom"
        const val PARAM_MEANING_TYPE_LABEL = "label"

        private const val PARAM_MEANING_START_COLOR = "start_color"
        private const val PARAM_MEANING_END_COLOR = "end_color"

        private const val PARAM_MEANING_CREATE_SOURCE = "source"
        const val PARAM_MEANING_CREATE_SOURCE_VALUE_CHAT = "Chat"

        private const val PARAM_MEANING_RE_SENT = "re_sent"

        private const val PARAM_TOUCH_ID: String = "touch_id"
        private const val PARAM_TOUCH_SENT_TO_BRACELET: String = "sent_to_bracelet"
        private const val PARAM_TOUCH_SENT_TO_BRACELET_TIMESTAMP: String = "timestamp_utc_sent"

        private const val PARAM_DURATIONS_ARRAY: String = "durations_array"
        // Same strings as PARAM_MEANING_START_COLOR and PARAM_MEANING_END_COLOR, and the track
        // methods use those private keys, so an event reads the same whichever constant a caller
        // refers to.
        const val PARAM_START_COLOR: String = "start_color"
        const val PARAM_END_COLOR: String = "end_color"

        // PARAM_PARTNER_FIREBASE_ID also matches the "partner_firebase_id" literal that
        // updateProfilePartners writes as a profile attribute.
        const val PARAM_PARTNER_EMAIL = "partner_email"
        const val PARAM_PARTNER_FIREBASE_ID = "partner_firebase_id"

        private const val PARAM_ASSET_ID = "asset_id"

        private const val PARAM_GPS_LOCATION = "location"
    }

    /**
     * Formats as "latitude,longitude" with no space, so latitude 52.5 and longitude 13.4 give
     * "52.5,13.4"; a null location gives "", and the event is still sent.
     */
    private fun locationToLatLongString(location: Location?): String {
        return if (location != null) {
            "${location.latitude},${location.longitude}"
        } else {
            ""
        }
    }

    /**
     * The field is assigned before the blank check, so a blank id still replaces the stored one;
     * only the profile update is skipped.
     */
    @SuppressLint("CheckResult")
    override fun setUserIdentifier(userId: String) {
        userIdentifier = userId

        if (userIdentifier.isBlank()) return

        // Unlike most attributes elsewhere in this class, the version code and SDK level go in as
        // Ints, not strings. The language comes from the first locale of the system configuration,
        // not any app-level override, and has a form such as "en_US".
        val analyticsData = mapOf(
            Pair("email_address", userIdentifier),
            Pair("app_version", "10.5.1"),
            Pair("app_version_code", 317),
            Pair("os_version", Build.VERSION.SDK_INT),
            Pair("phone_brand", Build.BRAND),
            Pair("phone_model", Build.MODEL),
            Pair("device_type", "Android"),
            Pair(
                "phone_native_language",
                ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].toString()
            )
        )
        dareDataSendHelper.updateProfileAttributes(analyticsData)
    }

    override fun trackAppOpened(secondsSpentOnApp: Double) {
        // Sent with an empty parameter map; the event carries only its name and the device list.
        val analyticsParams = mapOf<String, Any>()
        val analyticsEvent =
            AnalyticsEvent(EVENT_APP_OPENED, analyticsParams, analyticsDevicesInfo.devices.joinToString())
        Timber.d("trackAppOpened $analyticsEvent")
        dareDataSendHelper.sendEvent(analyticsEvent)
    }

    override fun trackChatMessageSent(partnerFirebaseId: String) {
        val analyticsEvent = AnalyticsEvent(
            EVENT_CHAT_MESSAGE_SENT,
            mapOf(Pair(PARAM_PARTNER_FIREBASE_ID, partnerFirebaseId)),
            analyticsDevicesInfo.devices.joinToString()
        )
        dareDataSendHelper.sendEvent(analyticsEvent)
    }

    /**
     * The && binds tighter than ||, so the method returns early when less than one day has passed
     * since the stored timestamp, or when both coarse and fine permission are denied; either
     * permission on its own is enough to continue.
     */
    override fun trackGeoLocation(context: Context) {
        // At most once a day, and only with location permission
        if (daysSince(
                bondAppPrefs.analytics.analyticsLastLocationTimestamp
            ) < 1 || (checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
            && (checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) return

        // The result comes back asynchronously. The timestamp is saved only inside the success
        // listener, so if the lookup fails nothing is sent and the next call tries again, while a
        // successful lookup with no known location still sends an empty string and starts the
        // one-day wait.
        fusedLocationClient.lastLocation.addOnSuccessListener { it ->
            val location = locationToLatLongString(it)
            val analyticsEvent = AnalyticsEvent(
                GEO_LOCATION,
                mapOf(Pair(PARAM_GPS_LOCATION, location)),
                analyticsDevicesInfo.devices.joinToString()
            )
            dareDataSendHelper.sendEvent(analyticsEvent)
            // Wall-clock milliseconds, which daysSince reads on the next call to decide whether a
            // day has passed.
            bondAppPrefs.analytics.analyticsLastLocationTimestamp = System.currentTimeMillis()
        }
    }

    /**
     * Photo and secret events share the same two keys and differ only in their event name.
     */
    override fun trackPhotoSent(id: String, partnerFirebaseId: String) {
        val analyticsParams = mapOf(
            Pair(PARAM_ASSET_ID, id),
            Pair(PARAM_PARTNER_FIREBASE_ID, partnerFirebaseId)
        )
        val analyticsEvent = AnalyticsEvent(
            EVENT_CHAT_PHOTO_SENT,
            analyticsParams,
            analyticsDevicesInfo.devices.joinToString()
        )
        dareDataSendHelper.sendEvent(analyticsEvent)
    }

    override fun trackSecretSent(id: String, partnerFirebaseId: String) {
        val analyticsParams = mapOf(
            Pair(PARAM_ASSET_ID, id),
            Pair(PARAM_PARTNER_FIREBASE_ID, partnerFirebaseId)
        )
        val analyticsEvent = AnalyticsEvent(
            EVENT_CHAT_SECRET_SENT,
            analyticsParams,
            analyticsDevicesInfo.devices.joinToString()
        )
        dareDataSendHelper.sendEvent(analyticsEvent)
    }

    override fun trackTouchMeaningCreated(
        type: String?,
        meaning: String,
        pattern: List<Long>,
        startColor: Int?,
        endColor: Int?,
        wasResent: Boolean,
        source: String?
    ) {
        // Turns the list into one bracketed string, so [100, 250, 100] becomes "[100, 250, 100]"
        // and an empty list becomes "[]".
        val pattern = pattern.joinToString(", ", "[", "]")
        // Null type, colors and source become "", so every key is always present. A color Int goes
        // through hexString, and wasResent becomes "true" or "false".
        val analyticsParams = mapOf(
            Pair(PARAM_MEANING_TYPE, type ?: ""),
            Pair(PARAM_MEANING_NAME, meaning),
            Pair(PARAM_MEANING_PATTERN, pattern),
            Pair(PARAM_MEANING_START_COLOR, startColor?.hexString() ?: ""),
            Pair(PARAM_MEANING_END_COLOR, endColor?.hexString() ?: ""),
            Pair(PARAM_MEANING_RE_SENT, wasResent.toString()),
            Pair(PARAM_MEANING_CREATE_SOURCE, source ?: "")
        )
        val analyticsEvent = AnalyticsEvent(
            EVENT_TOUCH_MEANING_CREATED,
            analyticsParams,
            analyticsDevicesInfo.devices.joinToString()
        )
        Timber.d("trackTouchMeaningCreated $analyticsEvent")
        dareDataSendHelper.sendEvent(analyticsEvent)
    }

    override fun trackTouchReceived(
        durationsArray: List<Long>,
        meaningType: String?,
        meaning: String?,
        touchId: String,
        partnerFirebaseId: String?,
        startColor: Int?,
        endColor: Int?,
        timestampSent: Long,
        sentToBracelet: Boolean
    ) {
        // Uses the same bracketed format as a meaning's pattern, under the same "durations_array"
        // key.
        val durationsArray = durationsArray.joinToString(", ", "[", "]")
        // Carries the send time as a string in whatever Long form the caller passes in, next to
        // the flag for whether the touch was sent to the bracelet.
        val analyticsParams = mapOf(
            Pair(PARAM_DURATIONS_ARRAY, durationsArray),
            Pair(PARAM_MEANING_TYPE, meaningType ?: ""),
            Pair(PARAM_MEANING_NAME, meaning ?: ""),
            Pair(PARAM_TOUCH_ID, touchId),
            Pair(PARAM_PARTNER_FIREBASE_ID, partnerFirebaseId ?: ""),
            Pair(PARAM_MEANING_START_COLOR, startColor?.hexString() ?: ""),
            Pair(PARAM_MEANING_END_COLOR, endColor?.hexString() ?: ""),
            Pair(PARAM_TOUCH_SENT_TO_BRACELET, sentToBracelet.toString()),
            Pair(PARAM_TOUCH_SENT_TO_BRACELET_TIMESTAMP, timestampSent.toString())
        )
        val analyticsEvent = AnalyticsEvent(
            EVENT_TOUCH_RECEIVED,
            analyticsParams,
            analyticsDevicesInfo.devices.joinToString()
        )
        dareDataSendHelper.sendEvent(analyticsEvent)
    }

    override fun trackTouchSent(
        generation: MessageGeneration,
        durationsArray: List<Long>,
        meaningType: String?,
        meaning: String?,
        touchId: String,
        partnerFirebaseId: String?,
        startColor: Int?,
        endColor: Int?
    ) {
        // Only MessageGeneration.THIRD maps to the touch_sent_btl event; every other generation is
        // reported as touch_sent with the same parameters.
        val eventName = if (generation == MessageGeneration.THIRD) {
            EVENT_TOUCH_SENT_BTL
        } else {
            EVENT_TOUCH_SENT
        }
        val durationsArray = durationsArray.joinToString(", ", "[", "]")
        val analyticsParams = mapOf(
            Pair(PARAM_DURATIONS_ARRAY, durationsArray),
            Pair(PARAM_MEANING_TYPE, meaningType ?: ""),
            Pair(PARAM_MEANING_NAME, meaning ?: ""),
            Pair(PARAM_TOUCH_ID, touchId),
            Pair(PARAM_PARTNER_FIREBASE_ID, partnerFirebaseId ?: ""),
            Pair(PARAM_MEANING_START_COLOR, startColor?.hexString() ?: ""),
            Pair(PARAM_MEANING_END_COLOR, endColor?.hexString() ?: "")
        )
        val analyticsEvent = AnalyticsEvent(
            eventName,
            analyticsParams,
            analyticsDevicesInfo.devices.joinToString()
        )

        dareDataSendHelper.sendEvent(analyticsEvent)
    }

    /**
     * The partner email goes in as given, with no null or blank handling.
     */
    override fun trackUnbonded(partnerEmail: String) {
        val analyticsParams = mapOf(
            Pair(PARAM_PARTNER_EMAIL, partnerEmail)
        )
        val analyticsEvent =
            AnalyticsEvent(EVENT_UNBOND, analyticsParams, analyticsDevicesInfo.devices.joinToString())
        dareDataSendHelper.sendEvent(analyticsEvent)
    }

    override fun updateBtmBatterySettings(
        btmLowThreshold: Int,
        btmLowThresholdColor: Int,
        btmCriticalThreshold: Int,
        btmCriticalThresholdColor: Int
    ) {
        // The mask keeps only the red, green and blue bytes and drops alpha, so an opaque red
        // 0xFFFF0000 becomes 0xFF0000 and formats as "#FF0000". The thresholds become decimal
        // strings.
        val analyticsData = mapOf(
            Pair("btm_low_threshold", btmLowThreshold.toString()),
            Pair("btm_low_color", "#%06X".format(0xFFFFFF and btmLowThresholdColor)),
            Pair("btm_critical_threshold", btmCriticalThreshold.toString()),
            Pair(
                "btm_critical_color",
                "#%06X".format(0xFFFFFF and btmCriticalThresholdColor)
            )
        )
        // These battery settings are stored as profile attributes, not sent as an event, so each
        // call sets new values for the same keys.
        updateProfile(analyticsData)
    }

    /**
     * The device number, firmware version and lot number are each stored under a single btm_
     * profile key, as given.
     */
    override fun updateBtmDeviceNumber(deviceNumber: String) {
        val analyticsData = mapOf(
            Pair("btm_device_id", deviceNumber)
        )
        updateProfile(analyticsData)
    }

    override fun updateBtmFirmwareVersion(firmwareVersion: String) {
        val analyticsData = mapOf(
            Pair("btm_fw_version", firmwareVersion)
        )
        updateProfile(analyticsData)
    }

    override fun updateBtmFlashStats(
        factoryDataWrites: Int,
        settingsDataWrites: Int,
        statusDataWrites: Int
    ) {
        // Write counters for the three flash areas, as decimal strings, e.g. 12 becomes "12".
        val analyticsData = mapOf(
            Pair("btm_factory_flashes", factoryDataWrites.toString()),
            Pair("btm_settings_flashes", settingsDataWrites.toString()),
            Pair("btm_status_flashes", statusDataWrites.toString())
        )
        updateProfile(analyticsData)
    }

    /**
     * The restart count becomes a string, and the reason is stored as given.
     */
    override fun updateBtmHealthStats(numOfDeviceRestarts: Int, restartReason: String) {
        val analyticsData = mapOf(
            Pair("btm_restarts", numOfDeviceRestarts.toString()),
            Pair("btm_restart_reason", restartReason)
        )
        updateProfile(analyticsData)
    }

    override fun updateBtmLotNumber(lotNumber: String) {
        val analyticsData = mapOf(
            Pair("btm_lot", lotNumber)
        )
        updateProfile(analyticsData)
    }

    @SuppressLint("CheckResult")
    override fun updateProfile(attributes: Map<String, Any?>) {
        dareDataSendHelper.updateProfileAttributes(attributes)
    }

    override fun updateProfilePartners(profilePartners: List<ProfilePartner>) {
        // The names and ids go into two parallel lists built in the same order, so index i in each
        // refers to the same partner. An empty input sends two empty lists.
        val partnerName = profilePartners.map { it.name }
        val partnerFirebaseId = profilePartners.map { it.firebaseId }
        updateProfile(
            mapOf(
                Pair("partner_name", partnerName),
                Pair("partner_firebase_id", partnerFirebaseId)
            )
        )
    }

    /**
     * The counts are sent as strings under the daily_stats event name; this class doesn't limit
     * how often it is sent.
     */
    override fun trackDailyStats(sharedGalleryPhotosCount: Int, secretGalleryPhotosCount: Int) {
        val analyticsParams = mapOf(
            Pair(PARAM_SHARED_GALLERY_PHOTOS, sharedGalleryPhotosCount.toString()),
            Pair(PARAM_SECRET_GALLERY_PHOTOS, secretGalleryPhotosCount.toString())
        )
        dareDataSendHelper.sendEvent(
            AnalyticsEvent(EVENT_DAILY_STATS, analyticsParams, analyticsDevicesInfo.devices.joinToString())
        )
    }

    override fun trackEnterScreen(screenName: String, source: String) {
        // The source is stored under the same "source" key that trackTouchMeaningCreated uses for
        // where a meaning was created.
        val analyticsParams = mapOf(
            Pair(PARAM_SCREEN_NAME, screenName),
            Pair(PARAM_MEANING_CREATE_SOURCE, source)
        )
        dareDataSendHelper.sendEvent(
            AnalyticsEvent(EVENT_ENTER_SCREEN, analyticsParams, analyticsDevicesInfo.devices.joinToString())
        )
    }

    override fun trackHelpAndSupport(event: HelpAndSupportEvent) {
        // Sends the event's value property as the item, so the reported string comes from
        // HelpAndSupportEvent, not from this class.
        val analyticsParams = mapOf(Pair(PARAM_HELP_AND_SUPPORT_ITEM, event.value))
        dareDataSendHelper.sendEvent(
            AnalyticsEvent(EVENT_HELP_AND_SUPPORT, analyticsParams, analyticsDevicesInfo.devices.joinToString())
        )
    }

    override fun trackPrivateSpaceTutorialVideos(
        isParentalFollowAlong: Boolean,
        videoNumber: Int,
        watchPercentage: Float
    ) {
        // All three values are sent as strings, e.g. true becomes "true", 2 becomes "2" and 0.75f
        // becomes "0.75". Whether the percentage is 0 to 1 or 0 to 100 depends on the caller.
        val analyticsParams = mapOf(
            Pair(PARAM_PARENTAL_FOLLOW_ALONG, isParentalFollowAlong.toString()),
            Pair(PARAM_VIDEO_NUMBER, videoNumber.toString()),
            Pair(PARAM_WATCH_PERCENTAGE, watchPercentage.toString())
        )
        dareDataSendHelper.sendEvent(
            AnalyticsEvent(EVENT_PRIVATE_SPACE_TUTORIAL_VIDEOS, analyticsParams, analyticsDevicesInfo.devices.joinToString())
        )
    }

    /**
     * A null title or description becomes "", so both keys are always present.
     */
    override fun trackPushNotificationClicked(title: String?, description: String?) {
        val analyticsParams = mapOf(
            Pair(PARAM_NOTIFICATION_TITLE, title ?: ""),
            Pair(PARAM_NOTIFICATION_DESCRIPTION, description ?: "")
        )
        dareDataSendHelper.sendEvent(
            AnalyticsEvent(EVENT_PUSH_NOTIFICATION_CLICKED, analyticsParams, analyticsDevicesInfo.devices.joinToString())
        )
    }

    /**
     * Builds the same parameters as the clicked event, under a different event name.
     */
    override fun trackPushNotificationDismissed(title: String?, description: String?) {
        val analyticsParams = mapOf(
            Pair(PARAM_NOTIFICATION_TITLE, title ?: ""),
            Pair(PARAM_NOTIFICATION_DESCRIPTION, description ?: "")
        )
        dareDataSendHelper.sendEvent(
            AnalyticsEvent(EVENT_PUSH_NOTIFICATION_DISMISSED, analyticsParams, analyticsDevicesInfo.devices.joinToString())
        )
    }

}
