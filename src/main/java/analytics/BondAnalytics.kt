/*
 * Declares the bracelet-side analytics calls as one interface, so callers depend only on these
 * signatures while an implementation decides where each event goes. The track methods each report
 * one event with its details, and the update and set methods hand over user, profile, partner and
 * device values. No method returns anything, so a caller gets nothing back from any call.
 */
package analytics

import android.content.Context
import com.quabenor.solvera.bondcommon.helpers.ProfilePartner
import com.quabenor.solvera.models.MessageGeneration

/**
 * Usage analytics of the bracelet side. DareDataAnalytics sends them to DareData.
 */
interface BondAnalytics {
    fun setUserIdentifier(userId: String)

    fun trackAppOpened(secondsSpentOnApp: Double)

    fun trackChatMessageSent(partnerFirebaseId: String)

    fun trackDailyStats(sharedGalleryPhotosCount: Int, secretGalleryPhotosCount: Int)

    fun trackEnterScreen(screenName: String, source: String)

    fun trackGeoLocation(context: Context)

    fun trackHelpAndSupport(event: HelpAndSupportEvent)

    fun trackPhotoSent(id: String, partnerFirebaseId: String)

    fun trackPrivateSpaceTutorialVideos(
        isParentalFollowAlong: Boolean,
        videoNumber: Int,
        watchPercentage: Float
    )

    /**
     * Title and description may both be null, and the dismissed call takes the same pair.
     */
    fun trackPushNotificationClicked(title: String?, description: String?)

    fun trackPushNotificationDismissed(title: String?, description: String?)

    fun trackSecretSent(id: String, partnerFirebaseId: String)

    fun trackTouchMeaningCreated(
        type: String?,
        meaning: String,
        pattern: List<Long>,
        startColor: Int?,
        endColor: Int?,
        wasResent: Boolean,
        source: String?
    )

    /**
     * Unlike trackTouchSent, this takes no MessageGeneration but adds timestampSent and whether
     * the touch went on to the bracelet.
     */
    fun trackTouchReceived(
        durationsArray: List<Long>,
        meaningType: String?,
        meaning: String?,
        touchId: String,
        partnerFirebaseId: String?,
        startColor: Int?,
        endColor: Int?,
        timestampSent: Long,
        sentToBracelet: Boolean
    )

    fun trackTouchSent(
        generation: MessageGeneration,
        durationsArray: List<Long>,
        meaningType: String?,
        meaning: String?,
        touchId: String,
        partnerFirebaseId: String?,
        startColor: Int?,
        endColor: Int?
    )

    fun trackUnbonded(partnerEmail: String)

    fun updateBtmBatterySettings(
        btmLowThreshold: Int,
        btmLowThresholdColor: Int,
        btmCriticalThreshold: Int,
        btmCriticalThresholdColor: Int
    )

    fun updateBtmDeviceNumber(deviceNumber: String)

    fun updateBtmFirmwareVersion(firmwareVersion: String)

    fun updateBtmFlashStats(factoryDataWrites: Int, settingsDataWrites: Int, statusDataWrites: Int)

    fun updateBtmHealthStats(numOfDeviceRestarts: Int, restartReason: String)

    fun updateBtmLotNumber(lotNumber: String)

    /**
     * Values may be null, and each key may carry a value of any type.
     */
    fun updateProfile(attributes: Map<String, Any?>)

    fun updateProfilePartners(profilePartners: List<ProfilePartner>)
}
