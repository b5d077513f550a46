/*
 * Holds app-wide constants read directly by other code: argument and key strings, intent extra
 * names, timing limits, request codes, and two enums for sync event kinds and bond icons. It keeps
 * no state and has no behaviour, so renaming a key string changes where any data passed or stored
 * under it is found.
 */
package com.quabenor.solvera

import java.util.concurrent.TimeUnit

object BondConstants {

    const val BOND_ID_ARG = "bondId"
    const val BOND_ID_KEY = "BOND_ID_KEY"
    const val MSG_LAST_ID_KEY = "MSGS_LAST_SEEN_ID_KEY"
    const val LAT_KEY = "LAT_KEY"
    const val LNG_KEY = "LNG_KEY"
    const val TIMEZONE_KEY = "TIMEZONE_KEY"

    // Set to 12 hours.
    val REMOTE_CONFIG_FETCH_INTERVAL = TimeUnit.HOURS.toSeconds(12L)
    /**
     * Zero seconds pairs with the 43,200 seconds (12 × 3,600) of the value above.
     */
    const val REMOTE_CONFIG_FETCH_INTERVAL_DEBUG = 0L

    /**
     * 300,000 ms is five minutes.
     */
    const val MAX_APP_IN_BACKGROUND_TIME_MS = 300_000L

    /**
     * Extra names carry the package prefix so they stay distinct from extras that other apps or
     * libraries put in the same Intent.
     */
    const val EXTRA_BLE_DEVICE = "com.quabenor.solvera.EXTRA_BLE_DEVICE"
    const val EXTRA_SHOW_OOBE_WELCOME = "com.quabenor.solvera.EXTRA_SHOW_OOBE_WELCOME"
    const val EXTRA_SETTINGS_DETAIL_TYPE = "com.quabenor.solvera.EXTRA_SETTINGS_DETAIL_TYPE"
    const val EXTRA_TOUCH_MESSAGE_ID = "com.quabenor.solvera.EXTRA_TOUCH_MESSAGE_ID"
    const val EXTRA_TOUCH_MESSAGE_IS_RECEIVED = "com.quabenor.solvera.EXTRA_TOUCH_MESSAGE_IS_RECEIVED"
    const val EXTRA_CHAT_IMAGE_ID = "com.quabenor.solvera.EXTRA_CHAT_IMAGE_ID"
    const val EXTRA_CHAT_OWN_IMAGE = "com.quabenor.solvera.EXTRA_CHAT_OWN_IMAGE"
    const val EXTRA_REMOVE_PHOTO = "com.quabenor.solvera.EXTRA_REMOVE_PHOTO"
    const val EXTRA_TASK_OPEN_SOURCE =
        "com.quabenor.solvera.EXTRA_TASK_OPEN_SOURCE"

    const val PRE_KEY_CHECK_PERIOD_DAYS = 7

    const val INITIAL_BACKOFF_SECONDS = 10

    const val CHAT_TYPING_TIMEOUT_MS = 2500L

    const val CHAT_MAX_BOOKMARK = 10

    /**
     * One %s slot: String.format(LINK_FORMAT, text) wraps text in a font tag with a fixed hex
     * colour for HTML-rendered text.
     */
    const val LINK_FORMAT = "<font color='#00FFCC'>%s</font>"

    /**
     * Kotlin assigns ordinals in declaration order, so reordering or renaming entries changes
     * ordinal() and name() for any code that stores them.
     */
    enum class SyncEvent {
        UNKNOWN,
        BOND_SYNC,
        TOUCH_SYNC,
        USER_DETAILS_SYNC,
        CHAT_SYNC,
        TOKEN_REFRESHED,
        UNDER_13_CONSENTED,
        HEARTBEATS_SYNC,
        REQUESTS_SYNC,
        CHAT_MESSAGE,
        CHAT_INFO,
    }

    enum class BondIcon {
        HEART,
        STAR,
        FLOWER,
        CROWN,
        CAT,
        PANDA,
        CIRCLE,
        SQUARE,
        SUN,
    }

    /**
     * -1000.0 lies outside every valid latitude (-90..90) and longitude (-180..180), so it cannot
     * be mistaken for a real position.
     */
    const val INVALID_COORDINATE = -1000.0
    const val MAX_PARTNERS = 3

    const val REQUEST_CODE_PERMISSION_ACCESS_LOCATION = 0
    const val REQUEST_CODE_PERMISSION_BLE = 2

    const val REQUEST_AUTHENTICATION = 6

    const val REQUEST_CODE_STANDARD = 0
    const val REQUEST_CODE_WITH_PARENT_STACK = 1
}
