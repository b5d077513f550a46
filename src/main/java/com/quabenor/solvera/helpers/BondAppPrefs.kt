/*
 * Groups the app's persisted settings into per-feature stores, each a PreferenceStore subclass
 * built with its own name and exposing typed properties through preference delegates. BondAppPrefs
 * creates each store lazily on first access and keeps that instance. Reads and writes go through
 * the delegates or straight to the store's SharedPreferences via preferences.value.
 * Collection-valued entries are updated by reading, changing and assigning the whole value back.
 * Several stores turn key changes into Flows with callbackFlow: a change listener registered on
 * the SharedPreferences re-reads the value when a matching key changes, and it is unregistered
 * when the collector cancels.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.quabenor.solvera.bondcommon.helpers.BooleanPreferenceDelegate
import com.quabenor.solvera.bondcommon.helpers.BytesPreferenceDelegate
import com.quabenor.solvera.bondcommon.helpers.IntPreferenceDelegate
import com.quabenor.solvera.bondcommon.helpers.LongMapPreferenceDelegate
import com.quabenor.solvera.bondcommon.helpers.LongPreferenceDelegate
import com.quabenor.solvera.bondcommon.helpers.PreferenceStore
import com.quabenor.solvera.bondcommon.helpers.PreferenceStringDelegate
import com.quabenor.solvera.bondcommon.helpers.PreferenceStringSetDelegate
import com.quabenor.solvera.bondcommon.helpers.StringMapPreferenceDelegate
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Holds one context for all stores. Each by lazy block runs at most once per BondAppPrefs, using
 * Kotlin's default synchronized lazy, so every caller of, say, dnd shares the same DndPreferences.
 */
class BondAppPrefs(private val context: Context) {

    val analytics by lazy { AnalyticsPreferences(context) }
    val chatMessage by lazy { ChatMessagePreferences(context) }
    val dnd: DndPreferences by lazy { DndPreferences(context) }
    val oobe: OobePreferences by lazy { OobePreferences(context) }
    val location: LocationPreferences by lazy { LocationPreferences(context) }
    val migrations: MigrationPreferences by lazy { MigrationPreferences(context) }
    val personal: PersonalPreferences by lazy { PersonalPreferences(context) }
    val privateSpace: PrivateSpacePreferences by lazy { PrivateSpacePreferences(context) }
    val encounters: EncountersPreferences by lazy { EncountersPreferences(context) }
    val meanings: MeaningPreferences by lazy { MeaningPreferences(context) }
    val e2e: E2ePreferences by lazy { E2ePreferences(context) }

    class AnalyticsPreferences(context: Context) : PreferenceStore("ANALYTICS", context) {

        var analyticsLastLocationTimestamp by LongPreferenceDelegate(preferences, "LastLocationTimestamp", 0L)

    }

    /**
     * Keeps a manual do-not-disturb switch and a daily schedule. The schedule bounds are private
     * and change only in hour and minute pairs through updateDndFrom and updateDndTo.
     */
    class DndPreferences(context: Context) : PreferenceStore("DO_NOT_DISTURB", context) {

        var dndActive by BooleanPreferenceDelegate(preferences, "DoNotDisturb", false)
        var dndScheduleActive by BooleanPreferenceDelegate(preferences, "ScheduledDnd", false)
        private var dndFromHour by IntPreferenceDelegate(preferences, "ScheduledDndFromHour", 22)
        private var dndFromMinute by IntPreferenceDelegate(preferences, "ScheduledDndFromMinute", 0)
        private var dndToHour by IntPreferenceDelegate(preferences, "ScheduledDndToHour", 7)
        private var dndToMinute by IntPreferenceDelegate(preferences, "ScheduledDndToMinute", 0)

        /**
         * Each field is assigned through its own delegate, so a collector of dndPreferencesFlow
         * may see one emission per field, the first carrying the new hour with the old minute.
         */
        fun updateDndFrom(fromHour: Int, fromMinute: Int) {
            dndFromHour = fromHour
            dndFromMinute = fromMinute
        }

        fun updateDndTo(toHour: Int, toMinute: Int) {
            dndToHour = toHour
            dndToMinute = toMinute
        }

        /**
         * The manual switch wins: with dndActive true the schedule is not consulted. Otherwise the
         * stored bounds, 22:00 to 07:00 unless updated, are handed to
         * TimeUtils.isBetweenFromAndTo. With neither flag set the result is false.
         */
        fun isInDndPeriod(): Boolean {
            return when {
                dndActive -> true
                dndScheduleActive -> TimeUtils.isBetweenFromAndTo(
                        dndFromHour, dndFromMinute,
                        dndToHour, dndToMinute
                )
                else -> false
            }
        }

        /**
         * Builds a snapshot from six separate reads; changing the returned object writes nothing
         * back.
         */
        fun getDndSharedPreferences(): DndSharedPreferences {
            return DndSharedPreferences(
                dndActive,
                dndScheduleActive,
                dndFromHour,
                dndFromMinute,
                dndToHour,
                dndToMinute
            )
        }

        //Each of these preferences is relative to this keys
        private val dndPreferencesSet = setOf(
            "DoNotDisturb",
            "ScheduledDnd",
            "ScheduledDndFromHour",
            "ScheduledDndFromMinute",
            "ScheduledDndToHour",
            "ScheduledDndToMinute"
        )

        /**
         * With notifyInitValue set, the current snapshot is sent before the listener is
         * registered, so a change landing between the two is not delivered. With false, only later
         * changes are emitted.
         */
        fun dndPreferencesFlow(notifyInitValue: Boolean = true): Flow<DndSharedPreferences> = callbackFlow {
            if (notifyInitValue) {
                send(getDndSharedPreferences())

            }

            // Any change to one of the six keys sends a full fresh snapshot, and a null key is
            // never in the set so it is ignored. trySend is used because the listener is not a
            // suspending context; its result is dropped.
            val listener = OnSharedPreferenceChangeListener { _, key ->
                if (key in dndPreferencesSet) {
                    trySend(getDndSharedPreferences())
                }
            }

            preferences.value.registerOnSharedPreferenceChangeListener(listener)

            // awaitClose keeps the flow open until the collector cancels and then unregisters the
            // listener, so the listener does not outlive collection.
            awaitClose {
                preferences.value.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }


    }

    class E2ePreferences(context: Context): PreferenceStore("E2E_ENCRYPTION", context){
        var keyGenerationNeeded by BooleanPreferenceDelegate(preferences, "NeedKeyGeneration", true)
        var registrationId by IntPreferenceDelegate(preferences, "RegistrationId", 0)
        var identityPublicKey by BytesPreferenceDelegate(preferences, "IdentityPublicKey")
        var identityPrivateKey by BytesPreferenceDelegate(preferences, "IdentityPrivateKey")
        var preKeyLastId by IntPreferenceDelegate(preferences, "PreKeyLastId", 0)
        var signedPreKeyId by IntPreferenceDelegate(preferences, "SignedPreKeyId", 1)
        /**
         * The default is evaluated once, when this E2ePreferences instance is built, so an absent
         * key reads as that creation time rather than the moment of the read.
         */
        var preKeyLastCheckTimestamp by LongPreferenceDelegate(
            preferences,
            "PreKeyLastCheckTs",
            System.currentTimeMillis()
        )
    }

    /**
     * A plain value snapshot of the DnD settings; its var fields can be changed without affecting
     * stored preferences.
     */
    data class DndSharedPreferences(
        var active: Boolean,
        var scheduled: Boolean,
        var fromHour: Int,
        var fromMinute: Int,
        var toHour: Int,
        var toMinute: Int
    )

    class PrivateSpacePreferences(context: Context) :
        PreferenceStore("PRIVATE_SPACE", context) {

        var unlockActive by BooleanPreferenceDelegate(preferences, "Unlock", true)
        var oobeComplete by BooleanPreferenceDelegate(preferences, "OobeComplete", false)
        var firstTimeOpen by BooleanPreferenceDelegate(preferences, "IsFirstTime", true)
        var unlockFingerprintActive by BooleanPreferenceDelegate(preferences, "UnlockFingerprint", true)
        var savedChatText by PreferenceStringDelegate(preferences, "ChatText")

        /**
         * Read and written straight on the SharedPreferences instead of through a delegate.
         * apply() updates memory at once and writes to disk asynchronously, and an absent key
         * reads as true.
         */
        var generalNotificationsActive: Boolean
            get() = preferences.value.getBoolean("NotificationsGeneral", true)
            set(value) {
                preferences.value.edit()
                    .putBoolean("NotificationsGeneral", value)
                    .apply()
            }

        /**
         * Same pattern as generalNotificationsActive, under its own key and with the same true
         * default.
         */
        var secretNotificationsActive: Boolean
            get() = preferences.value.getBoolean("NotificationsSecret", true)
            set(value) {
                preferences.value.edit()
                    .putBoolean("NotificationsSecret", value)
                    .apply()
            }

        /**
         * Restores the unlock and notification switches to true and assigns null to the saved chat
         * text. oobeComplete and firstTimeOpen are left as they are.
         */
        fun reset() {
            unlockActive = true
            unlockFingerprintActive = true
            generalNotificationsActive = true
            secretNotificationsActive = true
            savedChatText = null
        }
    }

    class OobePreferences(context: Context) : PreferenceStore("OOBE", context) {

        var showBt4AddPartner by BooleanPreferenceDelegate(
            preferences,
            "ShowBt4AddPartnerOobe",
            true
        )
        var oobeProfilePicture by BooleanPreferenceDelegate(preferences, "ProfilePicture", false)

        /**
         * Unlike the other flows here, the listener is registered before the first value is sent,
         * and the current value is always sent. A change racing with startup is therefore not
         * lost, though it may be emitted twice. The default true matches the delegate's default.
         */
        fun showBt4AddPartnerFlow(): Flow<Boolean> = callbackFlow {
            val listener = OnSharedPreferenceChangeListener { _, key ->
                if ("ShowBt4AddPartnerOobe" == key) {
                    trySend(preferences.value.getBoolean(key, true))
                }
            }

            preferences.value.registerOnSharedPreferenceChangeListener(listener)

            send(preferences.value.getBoolean("ShowBt4AddPartnerOobe", true))

            awaitClose {
                preferences.value.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    class LocationPreferences(context: Context) :
        PreferenceStore("LOCATION", context) {

        var sharingEnabled by BooleanPreferenceDelegate(preferences, "SharingEnabled", false)

        /**
         * Copies a legacy flag into sharingEnabled and removes it. LocationEnabled takes
         * precedence: if both legacy keys exist, only LocationEnabled is moved, and
         * LastSeenEnabled stays for a later call. With neither key present, nothing changes.
         */
        fun mergeDeprecatedPreferences() = preferences.value.run {
            if (contains("LocationEnabled")) { // get preference from previous implementation location
                sharingEnabled = getBoolean("LocationEnabled", false)
                removeKeys("LocationEnabled")
            } else if (contains("LastSeenEnabled")) { // get preference from merged location preferences
                sharingEnabled = getBoolean("LastSeenEnabled", false)
                removeKeys("LastSeenEnabled")
            }

        }

        /**
         * Emits sharingEnabled, read again through the delegate on each SharingEnabled change;
         * other keys of this store are ignored.
         */
        fun sharingEnabledFlow(notifyInitValue: Boolean = true): Flow<Boolean> = callbackFlow {
            if (notifyInitValue) {
                send(sharingEnabled)

            }

            val listener = OnSharedPreferenceChangeListener { _, key ->
                when (key) {
                    "SharingEnabled" -> {
                        trySend(sharingEnabled)
                    }
                }
            }

            preferences.value.registerOnSharedPreferenceChangeListener(listener)

            awaitClose {
                preferences.value.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    class PersonalPreferences(context: Context) :
        PreferenceStore("PERSONAL", context) {

        var temperatureUnit by PreferenceStringDelegate(preferences, "TemperatureUnit")

        /**
         * Same shape as sharingEnabledFlow, with a nullable element type, so a missing unit is
         * emitted as null.
         */
        fun temperatureUnitFlow(notifyInitValue: Boolean = true): Flow<String?> = callbackFlow {
            if (notifyInitValue) {
                send(temperatureUnit)

            }

            val listener = OnSharedPreferenceChangeListener { _, key ->
                when (key) {
                    "TemperatureUnit" -> {
                        trySend(temperatureUnit)
                    }

                }
            }

            preferences.value.registerOnSharedPreferenceChangeListener(listener)

            awaitClose {
                preferences.value.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }

    }

    class ChatMessagePreferences(context: Context) :
        PreferenceStore("CHAT_MESSAGE", context) {

        /**
         * Maps a bond id to the last seen message id, although the key name says
         * LastSeenTimestamp.
         */
        var lastSeenChatMessageId by StringMapPreferenceDelegate(preferences, "LastSeenTimestamp")

        /**
         * Reads the map, puts or replaces the entry for bondId, and assigns the map back; that
         * assignment through the delegate is what persists the change.
         */
        fun setLastSeenId(bondId: String, id: String) {
            lastSeenChatMessageId = lastSeenChatMessageId.apply { put(bondId, id) }
        }

        /**
         * Removing a bondId that is not present leaves the contents unchanged but still rewrites
         * the key.
         */
        fun removeLastSeenId(bondId: String) {
            lastSeenChatMessageId = lastSeenChatMessageId.apply { remove(bondId) }
        }

        fun clearLastSeenIds() {
            lastSeenChatMessageId = HashMap()
        }
    }


    class MigrationPreferences(context: Context) :
        PreferenceStore("MIGRATIONS", context) {

        var bondIdMigrationConcluded by BooleanPreferenceDelegate(preferences, "BondIdMigrationConcluded", false)
    }

    class EncountersPreferences(context: Context) : PreferenceStore("ENCOUNTERS", context) {

        var localModifiedEncounters by PreferenceStringSetDelegate(preferences, "LocalModifiedSet")

        var networkModifiedEncounters by PreferenceStringSetDelegate(preferences, "NetworkModifiedSet")

        var encounterLastAnimationTimestamp by LongMapPreferenceDelegate(preferences, "EncounterLastAnimationTimestampMap")

        /**
         * Copies the current set into a new HashSet before adding, so the set returned by the
         * delegate is not changed in place and the assignment writes a distinct set. Adding an id
         * that is already present leaves the contents as they were but still rewrites the key.
         */
        fun addLocalModified(bondId: String) {
            val newLocalModified = HashSet(localModifiedEncounters)
            newLocalModified.add(bondId)

            localModifiedEncounters = newLocalModified
        }

        fun removeLocalModified(bondId: String) {
            val newLocalModified = HashSet(localModifiedEncounters)
            newLocalModified.remove(bondId)

            localModifiedEncounters = newLocalModified
        }

        fun replaceLocalModified(newLocalModified: Set<String>) {
            // Any set is accepted; its elements are copied into a new HashSet that is stored.
            localModifiedEncounters = HashSet(newLocalModified)
        }

        /**
         * Same copy, modify and assign pattern as addLocalModified, applied to the network set
         * that pendingNetworkModifiedEncountersFlow observes.
         */
        fun addNetworkModified(bondId: String) {
            val newNetworkModified = HashSet(networkModifiedEncounters)
            newNetworkModified.add(bondId)

            networkModifiedEncounters = newNetworkModified
        }

        fun removeNetworkModified(bondId: String) {
            val newNetworkModified = HashSet(networkModifiedEncounters)
            newNetworkModified.remove(bondId)

            networkModifiedEncounters = newNetworkModified
        }

        fun replaceNetworkModified(newLocalModified: Set<String>) {
            // Same rule as replaceLocalModified: the elements are copied into a new HashSet.
            networkModifiedEncounters = HashSet(newLocalModified)

        }

        fun replaceLastAnimationTimestamp(newMap: Map<String, Long>) {
            // The argument must be a HashMap at runtime; any other Map implementation makes this
            // cast throw ClassCastException.
            encounterLastAnimationTimestamp = newMap as HashMap<String, Long>
        }

        /**
         * Same read, mutate and assign pattern as setLastSeenId. For example, setting bondId a to
         * 1000 on a map holding a to 500 stores a to 1000.
         */
        fun setLastAnimationTimestamp(bondId: String, timestamp: Long) {
            encounterLastAnimationTimestamp = encounterLastAnimationTimestamp.apply {
                put(bondId, timestamp)
            }
        }

        /**
         * Removes all three encounter keys in a single editor and a single apply(). The removal of
         * NetworkModifiedSet also reaches the listener in pendingNetworkModifiedEncountersFlow.
         */
        fun clearEncounters() {
            preferences.value.edit().apply {
                remove("LocalModifiedSet")
                remove("NetworkModifiedSet")
                remove("EncounterLastAnimationTimestampMap")
            }.apply()
        }

        /**
         * Removes preferences declared in a previous version of the code, for which no preference delegate exists.
         */
        fun removeOldPreferences() {
            preferences.value.edit().apply {
                remove("EncountersChanged")
                remove("EncountersLastAnimationTs")
                remove("EncountersPendingScreen")
            }.apply()
        }

        /**
         * Emits the network-modified set, optionally first and then again on each
         * NetworkModifiedSet change, including its removal by clearEncounters.
         */
        fun pendingNetworkModifiedEncountersFlow(
            notifyInitValue: Boolean = true
        ): Flow<Set<String>> = callbackFlow {
            if (notifyInitValue) {
                send(networkModifiedEncounters)

            }

            val listener = OnSharedPreferenceChangeListener { _, key ->
                when (key) {
                    "NetworkModifiedSet" -> {
                        trySend(networkModifiedEncounters)
                    }

                }
            }

            preferences.value.registerOnSharedPreferenceChangeListener(listener)

            awaitClose {
                preferences.value.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }

    }

    class MeaningPreferences(
        context: Context
    ) : PreferenceStore("MEANING", context) {

        /**
         * Becomes true through setUserSavedMeanings and is stored under FIRST_SAVED_MEANING.
         */
        var userSavedMeanings by BooleanPreferenceDelegate(preferences, "FIRST_SAVED_MEANING", false)


        var firstSavedMeaningId by PreferenceStringDelegate(preferences, "FIRST_SAVED_MEANING_ID")
        /**
         * Gates the stored id on the flag. With userSavedMeanings false and m1 stored, it returns
         * m1; once the flag is true, it returns null whatever is stored.
         */
        fun firstSavedMeaningId(): String? =
            if (userSavedMeanings) null else firstSavedMeaningId

        var meaningShowHint by BooleanPreferenceDelegate(preferences, "MEANING_SHOW_HINT", true)

        /**
         * Sets the flag and then drops the stored id key, so firstSavedMeaningId() returns null
         * from here on.
         */
        fun setUserSavedMeanings() {
            userSavedMeanings = true
            removeKeys("FIRST_SAVED_MEANING_ID")

        }

        /**
         * Clears only the id key and leaves the flag untouched, so firstSavedMeaningId() keeps its
         * gating.
         */
        fun resetFirstSavedMeaningId() {
            removeKeys("FIRST_SAVED_MEANING_ID")
        }
    }
}
