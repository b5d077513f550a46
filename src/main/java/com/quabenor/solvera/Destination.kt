/*
 * Defines the app's navigation targets as one sealed set of kotlinx.serialization types, so each
 * target can be encoded and decoded by its type rather than by a hand-written route string.
 * Screens without inputs are data objects with no fields, and screens that need inputs are data
 * classes whose constructor properties are the serialized arguments. Because the interface is
 * sealed, a `when` over a Destination can be exhaustive and the compiler flags any new subtype
 * left unhandled.
 */
package com.quabenor.solvera

import kotlinx.serialization.Serializable

/**
 * Navigation destinations with their arguments.
 */
sealed interface Destination {
    /**
     * Every object here serializes with no fields, so its type alone identifies it, and being a
     * data object gives it value-based equality and a readable toString.
     */
    @Serializable
    data object Chat : Destination

    @Serializable
    data object Dashboard : Destination

    @Serializable
    data object Encounters : Destination

    @Serializable
    data object MyBracelet : Destination

    @Serializable
    data object Help : Destination

    @Serializable
    data object MyPeople : Destination

    @Serializable
    data object Settings : Destination

    @Serializable
    data object SettingsGraph : Destination

    @Serializable
    data object Settings2 : Destination

    @Serializable
    data object MyPeopleGraph : Destination

    @Serializable
    data object Vibration : Destination

    @Serializable
    data object VibrationV3 : Destination

    @Serializable
    data object Dnd : Destination

    @Serializable
    data object Unlock : Destination

    /**
     * The bondId is the only argument, so two instances with the same bondId are equal and encode
     * to the same value.
     */
    @Serializable
    data class MyPeopleSelectIcon(val bondId: String) : Destination

    @Serializable
    data class MyPeopleSelectColor(val bondId: String) : Destination

    @Serializable
    data object ResetPasscode : Destination

    @Serializable
    data object ResetPasscodeError : Destination

    /**
     * Data class equality covers the flag, so ChangePasscode(true) and ChangePasscode(false) are
     * distinct destinations.
     */
    @Serializable
    data class ChangePasscode(val validated: Boolean) : Destination

    @Serializable
    data object InvitationError : Destination

    @Serializable
    data object Invitation : Destination

    @Serializable
    data object InvitationSuccess : Destination

    @Serializable
    data object UserColorV1 : Destination

    @Serializable
    data object SharePersonalData : Destination

    @Serializable
    data object Legal : Destination

    @Serializable
    data object TouchLibrary : Destination

    @Serializable
    data object BraceletNotifications : Destination

    @Serializable
    data object TemperatureUnit : Destination

    @Serializable
    data object Username : Destination

    @Serializable
    data object UserColorV2 : Destination

    @Serializable
    data object UserColorV3 : Destination

    @Serializable
    data object MyBraceletGraph : Destination

    @Serializable
    data object HelpGraph : Destination

    @Serializable
    data object PersonalDetailsGraph : Destination

    @Serializable
    data object InvitationGraph : Destination

    @Serializable
    data object PersonalDetails : Destination

    @Serializable
    data object InvitationSelectIcon : Destination

    @Serializable
    data object InvitationSelectColor : Destination

    /**
     * The showWelcomeScreen flag is serialized along with the type, so the same screen can be
     * targeted with or without it.
     */
    @Serializable
    data class PrivateSpaceOobe(val showWelcomeScreen: Boolean) : Destination

    @Serializable
    data object PrivateSpaceSetupGraph : Destination

    @Serializable
    data object PrivateSpaceSetupStart : Destination

    @Serializable
    data object PrivateSpaceSetupPasscode : Destination

    @Serializable
    data object PrivateSpaceSetupFinish : Destination

    @Serializable
    data object SettingsPrivateSpaceGraph : Destination

    @Serializable
    data object SettingsPrivateSpace : Destination

    /**
     * The token is serialized as part of this destination's encoded form.
     */
    @Serializable
    data class ResetPasscodeValidator(val token: String) : Destination

    @Serializable
    data class Partner(val bondId: String) : Destination
}
