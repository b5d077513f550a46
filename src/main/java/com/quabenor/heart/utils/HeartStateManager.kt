/*
 * Keeps the heart feature's persisted flags, dates and counters in SharedPreferences.
 * HeartStateManager builds five preference groups on demand; each is a PreferenceStore subclass
 * whose properties read and write through delegates given a key and a default. Three more values
 * live directly in the private "HEART_APP" file under keys from the companion object. Reading a
 * property returns its stored value, and assigning one persists it.
 */
package com.quabenor.heart.utils

import android.app.Application
import android.content.Context
import com.quabenor.solvera.bondcommon.helpers.BooleanPreferenceDelegate
import com.quabenor.solvera.bondcommon.helpers.IntPreferenceDelegate
import com.quabenor.solvera.bondcommon.helpers.LongPreferenceDelegate
import com.quabenor.solvera.bondcommon.helpers.PreferenceStore

// Each preference group is created lazily, on first access

class HeartStateManager(app: Application) {
    /**
     * The memory prefix is joined with a heartbeat id, so each id gets its own key, for example
     * "42" becomes "HeartbeatMemory_42".
     */
    companion object {
        private const val HEART_APP_SNACKBAR_SHARE_HEARTBEAT_DISMISSED = "SnackbarShareHeartbeatDismissed"
        private const val HEART_APP_MEMORY_HISTORY_PREFIX = "HeartbeatMemory_"
    }

    /**
     * Opened when the manager is constructed, unlike the groups below; MODE_PRIVATE limits the
     * file to this app.
     */
    private val heartAppPreferences = app.applicationContext.getSharedPreferences("HEART_APP", Context.MODE_PRIVATE)

    /**
     * Each public group getter returns its lazy backing field, so the store is built on first read
     * and then reused.
     */
    val heartSurvey: HeartSurveyPreferences
        get() = _heartSurvey

    private val _heartSurvey: HeartSurveyPreferences by lazy { HeartSurveyPreferences(app.applicationContext) }

    val heartCampaign: HeartCampaignPreferences
        get() = _heartCampaign

    private val _heartCampaign: HeartCampaignPreferences by lazy { HeartCampaignPreferences(app.applicationContext) }

    val heartDfuPrompt: DfuPromptPreferences
        get() = _heartDfuPrompt

    private val _heartDfuPrompt: DfuPromptPreferences by lazy { DfuPromptPreferences(app.applicationContext) }

    val heartWalkthrough: HeartWalkthroughPreferences
        get() = _heartWalkthrough

    private val _heartWalkthrough: HeartWalkthroughPreferences by lazy { HeartWalkthroughPreferences(app.applicationContext) }

    val heartbeatCount: HeartbeatCountPreferences
        get() = _heartbeatCount

    private val _heartbeatCount: HeartbeatCountPreferences by lazy { HeartbeatCountPreferences(app.applicationContext) }

    class HeartSurveyPreferences(context: Context) : PreferenceStore(
        "HEART_SURVEY", context) {

        var surveyComplete by BooleanPreferenceDelegate(
            preferences,
            "SurveyComplete",
            false)

        var shouldShowAgain by BooleanPreferenceDelegate(
            preferences,
            "ShouldShowAgain",
            true)

        /**
         * The delegate is given -1 as its default, and that value also marks the case where no
         * pending date was saved.
         */
        var pendingShowDate by LongPreferenceDelegate(
            preferences,
            "PendingShowDate",
            - 1L)
    }

    class HeartCampaignPreferences(context: Context) : PreferenceStore(
        "HEART_CAMPAIGN", context) {
        var hasShownHeartPhotoFeature by BooleanPreferenceDelegate(
            preferences,
            "HasShownHeartPhotoFeature",
            false)

        /**
         * The property name and the stored key differ; any rename must keep the key
         * "ShowHeartPhotoFeatureMenu" so existing saved values are still found.
         */
        var shownHeartPhotoFeatureMenu by BooleanPreferenceDelegate(
            preferences,
            "ShowHeartPhotoFeatureMenu",
            true)
    }

    class DfuPromptPreferences(context: Context) : PreferenceStore(
        "HEART_DFU_PROMPT", context) {
        /**
         * Saved under the key "LastShownTimestamp", so the key must stay unchanged even if the
         * property is renamed.
         */
        var lastShownDate by LongPreferenceDelegate(
            preferences,
            "LastShownTimestamp",
            -1L)
    }

    class HeartWalkthroughPreferences(context: Context) : PreferenceStore(
        "HEART_WALKTHROUGH", context) {
        var walkthroughCompleted by BooleanPreferenceDelegate(
            preferences,
            "WalkthroughCompleted",
            false)

        var firstCheckCompleted by BooleanPreferenceDelegate(
            preferences,
            "FirstCheckCompleted",
            false)
    }

    class HeartbeatCountPreferences(context: Context) : PreferenceStore(
        "HEARTBEAT_COUNT", context) {

        /**
         * Has a default of 0; no method in this group reads or changes it.
         */
        var controlTimestamp by LongPreferenceDelegate(preferences, "ControlTimestamp", 0L)

        /**
         * Private so that only getAndSetPreviousCount touches it; -1 means no count saved yet.
         */
        private var previousCount by IntPreferenceDelegate(preferences, "LatestHeartPlayCount", -1)

        /**
         * Gets the previous count while setting the current count, or defaulting to the current count
         * if the previous count didn't exist yet
         */
        fun getAndSetPreviousCount(newCount: Int): Int {
            // Example: with nothing stored, a call with 5 returns 5 and stores 5, and a later call
            // with 8 returns 5 and stores 8. If -1 is ever passed in, the next call treats it as
            // absent.
            val previous = if (previousCount == -1) {
                newCount
            }
            else {
                previousCount
            }

            // Written only after the old value is read, so the caller gets the earlier count.
            previousCount = newCount
            return previous
        }
    }

    /**
     * The memory photo timestamp last seen for a heartbeat, kept per server id so a photo is
     * fetched again only when it is not yet known.
     */
    fun addHeartbeatMemoryToHistory(heartbeatId: String, timestamp: String) =
        heartAppPreferences.edit().putString(HEART_APP_MEMORY_HISTORY_PREFIX + heartbeatId, timestamp).apply()

    /**
     * Checks only that the prefixed key exists, not the timestamp saved by
     * addHeartbeatMemoryToHistory.
     */
    fun hasHeartbeatMemoryUriInHistory(heartbeatId: String): Boolean =
        heartAppPreferences.contains(HEART_APP_MEMORY_HISTORY_PREFIX + heartbeatId)

    /**
     * apply updates the in-memory value at once and writes to disk in the background.
     */
    var shareHeartbeatSnackbarDismissed: Boolean
        get() = heartAppPreferences.getBoolean(HEART_APP_SNACKBAR_SHARE_HEARTBEAT_DISMISSED, false)
        set(value) = heartAppPreferences.edit().putBoolean(HEART_APP_SNACKBAR_SHARE_HEARTBEAT_DISMISSED, value).apply()
}
