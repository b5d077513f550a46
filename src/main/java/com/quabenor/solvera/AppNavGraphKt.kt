/*
 * Builds the app's fragment navigation graph from typed route classes and offers two helpers for
 * querying a finished graph. createMainGraph registers the top-level screens and nests a
 * private-space setup graph and a settings graph, and the settings helpers nest six more graphs.
 * Helpers that set translated labels receive the NavController so they can read its context, while
 * the two whose labels are all blank take no parameter. getAllRoutes flattens a graph into its
 * non-graph destinations, and isInNestedGraph walks a destination's parent chain looking for a
 * route type.
 */
package com.quabenor.solvera

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import com.quabenor.solvera.fragments.ChatSetupDoneFragment
import com.quabenor.solvera.fragments.SettingsDNDFragment
import com.quabenor.solvera.fragments.EditPartnerColorFragment
import com.quabenor.solvera.fragments.EditPartnerIconFragment
import com.quabenor.solvera.fragments.InvitationErrorFragment
import com.quabenor.solvera.fragments.InvitationFragment
import com.quabenor.solvera.fragments.InvitationSelectPartnerColorFragment
import com.quabenor.solvera.fragments.InvitationSelectPartnerIconFragment
import com.quabenor.solvera.fragments.InvitationSuccessFragment
import com.quabenor.solvera.fragments.LocationPermissionFragment
import com.quabenor.solvera.fragments.PairingHelpFragment
import com.quabenor.solvera.fragments.PrivateSpaceSetupPasscodeFragment
import com.quabenor.solvera.fragments.PrivateSpaceSettingsFragment
import com.quabenor.solvera.fragments.SettingsUnlockFragment
import com.quabenor.solvera.fragments.ProfileColorFragment
import com.quabenor.solvera.fragments.ResetPasscodeErrorFragment
import com.quabenor.solvera.fragments.ResetPasscodeFragment
import com.quabenor.solvera.fragments.ResetPasscodeValidatorFragment
import com.quabenor.solvera.fragments.SettingsChangePasscodeFragment
import com.quabenor.solvera.fragments.SettingsChangeUsernameFragment
import com.quabenor.solvera.fragments.SettingsDeviceFragment
import com.quabenor.solvera.fragments.SettingsFragment
import com.quabenor.solvera.fragments.SettingsListFragment
import com.quabenor.solvera.fragments.SettingsNotificationsFragment
import com.quabenor.solvera.fragments.SettingsPartnerFragment
import com.quabenor.solvera.fragments.SettingsUserFragment
import com.quabenor.solvera.fragments.SettingsUserProfileColorV2Fragment
import com.quabenor.solvera.fragments.SettingsUserProfileVibrationFragment
import com.quabenor.solvera.fragments.SettingsUserProfileVibrationV3Fragment
import com.quabenor.solvera.fragments.TemperatureUnitFragment
import com.quabenor.solvera.fragments.TransitionScreenFragment
import com.quabenor.solvera.fragments.UserProfileColorFragment
import com.quabenor.solvera.fragments.mypeople.MyPeopleFragment
import com.quabenor.solvera.fragments.mypeople.PartnerListFragment
import com.quabenor.solvera.fragments.mypeople.EncountersPagerFragment
import com.quabenor.solvera.fragments.mypeople.PartnerTransitionFragment
import com.quabenor.solvera.fragments.mypeople.PrivateSpacePagerFragment

/**
 * Callers can pass another start route; with no argument the graph opens on Dashboard. Inside this
 * builder the unqualified context resolves to this NavController's context, so the top-level
 * labels need no extra parameter.
 */
internal fun NavController.createMainGraph(startDestination: Destination = Destination.Dashboard): NavGraph =
    createGraph(
        startDestination = startDestination
    ) {
        // A blank label gives an empty title wherever the destination label is used as the screen
        // title.
        fragment<PartnerTransitionFragment, Destination.Dashboard> {
            label = ""
        }
        // getString runs once while the graph is built, so labels keep the language in effect at
        // that moment until the graph is created again.
        fragment<PartnerListFragment, Destination.TouchLibrary> {
            label = context.getString(R.string.partner_nav_touch_library_label)
        }
        fragment<EncountersPagerFragment, Destination.Encounters> {
            label = context.getString(R.string.partner_nav_encounters_label)
        }
        fragment<PrivateSpacePagerFragment, Destination.Chat> {
            label = ""
        }
        // Each navigation block takes the nested graph's own route type and then its start route,
        // which must be a route the helper inside registers, here the PrivateSpaceSetupStart
        // screen.
        navigation<Destination.PrivateSpaceSetupGraph>(Destination.PrivateSpaceSetupStart) {
            addPrivateSpaceSetupRoutes()
        }
        // Settings2 is the first screen addSettingsRoutes registers. this@createMainGraph passes
        // the outer NavController, because the private builder extensions below cannot reach its
        // context otherwise.
        navigation<Destination.SettingsGraph>(Destination.Settings2) {
            addSettingsRoutes(this@createMainGraph)
        }
    }

private fun NavGraphBuilder.addPrivateSpaceSetupRoutes() {
    fragment<PairingHelpFragment, Destination.PrivateSpaceSetupStart> {
        label = ""
    }
    fragment<PrivateSpaceSetupPasscodeFragment, Destination.PrivateSpaceSetupPasscode> {
        label = ""
    }
    fragment<ChatSetupDoneFragment, Destination.PrivateSpaceSetupFinish> {
        label = ""
    }
}

/**
 * Registers plain settings screens next to six nested graphs: personal details, bracelet, private
 * space, help, people and invitations. Each nested graph starts on a route that the matching
 * helper registers, so renaming a start route has to be done both here and in that helper.
 */
private fun NavGraphBuilder.addSettingsRoutes(navController: NavController) {
    fragment<SettingsListFragment, Destination.Settings2> {
        label = navController.context.getString(R.string.settings)
    }
    navigation<Destination.PersonalDetailsGraph>(Destination.PersonalDetails) {
        addPersonalDetailsRoutes(navController)
    }
    navigation<Destination.MyBraceletGraph>(Destination.MyBracelet) {
        addMyBraceletRoutes(navController)
    }
    fragment<SettingsDNDFragment, Destination.Dnd> {
        label = navController.context.getString(R.string.settings_do_not_disturb)
    }
    fragment<SettingsPartnerFragment, Destination.Partner> {
        label = navController.context.getString(R.string.settings_my_partner)
    }
    navigation<Destination.SettingsPrivateSpaceGraph>(Destination.SettingsPrivateSpace) {
        addPrivateSpaceRoutes(navController)
    }
    navigation<Destination.HelpGraph>(Destination.Help) {
        addHelpRoutes(navController)
    }
    // The reset-passcode error and validator screens sit directly in the settings graph, one level
    // above ResetPasscode in the private-space graph, and all three share the same caption.
    fragment<ResetPasscodeErrorFragment, Destination.ResetPasscodeError> {
        label = navController.context.getString(R.string.reset_passcode_button_caption)
    }
    fragment<ResetPasscodeValidatorFragment, Destination.ResetPasscodeValidator> {
        label = navController.context.getString(R.string.reset_passcode_button_caption)
        // The {token} path segment is captured as a navigation argument named token, so a link
        // ending in resetpasscode/abc123 opens this screen with token set to abc123.
        deepLink { uriPattern = "app://touchapp.example/resetpasscode/{token}" }
    }
    fragment<OobeVideoFragment, Destination.PrivateSpaceOobe> {
        label = ""
    }
    navigation<Destination.MyPeopleGraph>(Destination.MyPeople) {
        addMyPeopleRoutes(navController)
    }
    navigation<Destination.InvitationGraph>(Destination.Invitation) {
        addInvitationRoutes()
    }
    // Registered in the settings graph under the SharePersonalData route with a blank title.
    fragment<LocationPermissionFragment, Destination.SharePersonalData> {
        label = ""
    }
}

/**
 * MyBraceletGraph and the other helpers follow the same pattern: the first fragment is the graph's
 * start route. Three colour pickers, UserColorV1 to UserColorV3, are registered side by side with
 * the same title, so the route chosen by the caller decides which picker appears.
 */
private fun NavGraphBuilder.addPersonalDetailsRoutes(navController: NavController) {
    fragment<SettingsUserFragment, Destination.PersonalDetails> {
        label = navController.context.getString(R.string.settings_personal_details)
    }
    fragment<SettingsChangeUsernameFragment, Destination.Username> {
        label = navController.context.getString(R.string.settings_change_username)
    }
    fragment<UserProfileColorFragment, Destination.UserColorV1> {
        label = navController.context.getString(R.string.choose_your_colour_title)
    }
    fragment<SettingsUserProfileColorV2Fragment, Destination.UserColorV2> {
        label = navController.context.getString(R.string.choose_your_colour_title)
    }
    fragment<ProfileColorFragment, Destination.UserColorV3> {
        label = navController.context.getString(R.string.choose_your_colour_title)
    }
    fragment<TemperatureUnitFragment, Destination.TemperatureUnit> {
        label = navController.context.getString(R.string.settings_change_temp)
    }
}

/**
 * MyBracelet serves both as this nested graph's start route and as the device settings screen, and
 * the two vibration screens share one label.
 */
private fun NavGraphBuilder.addMyBraceletRoutes(navController: NavController) {
    fragment<SettingsDeviceFragment, Destination.MyBracelet> {
        label = navController.context.getString(R.string.my_bond_touch)
    }
    fragment<SettingsUserProfileVibrationV3Fragment, Destination.VibrationV3> {
        label = navController.context.getString(R.string.settings_vibration_button)
    }
    fragment<SettingsUserProfileVibrationFragment, Destination.Vibration> {
        label = navController.context.getString(R.string.settings_vibration_button)
    }
}

/**
 * Groups the unlock method, bracelet notifications, passcode change and passcode reset screens,
 * entered through SettingsPrivateSpace.
 */
private fun NavGraphBuilder.addPrivateSpaceRoutes(navController: NavController) {
    fragment<PrivateSpaceSettingsFragment, Destination.SettingsPrivateSpace> {
        label = navController.context.getString(R.string.settings_private_space)
    }
    fragment<SettingsUnlockFragment, Destination.Unlock> {
        label = navController.context.getString(R.string.settings_unlock_method)
    }
    fragment<SettingsNotificationsFragment, Destination.BraceletNotifications> {
        label = navController.context.getString(R.string.my_bond_touch_notifications)
    }
    fragment<SettingsChangePasscodeFragment, Destination.ChangePasscode> {
        label = navController.context.getString(R.string.settings_change_passcode)
    }
    fragment<ResetPasscodeFragment, Destination.ResetPasscode> {
        label = navController.context.getString(R.string.reset_passcode_button_caption)
    }
}

/**
 * Help opens on SettingsFragment, and the only other screen in this graph is Legal.
 */
private fun NavGraphBuilder.addHelpRoutes(navController: NavController) {
    fragment<SettingsFragment, Destination.Help> {
        label = navController.context.getString(R.string.settings_help)
    }
    fragment<TransitionScreenFragment, Destination.Legal> {
        label = navController.context.getString(R.string.settings_legal)
    }
}

/**
 * Only the people list has a title, while the colour and icon editors keep blank labels.
 */
private fun NavGraphBuilder.addMyPeopleRoutes(navController: NavController) {
    fragment<MyPeopleFragment, Destination.MyPeople> {
        label = navController.context.getString(R.string.my_people_button_caption)
    }
    fragment<EditPartnerColorFragment, Destination.MyPeopleSelectColor> {
        label = ""
    }
    fragment<EditPartnerIconFragment, Destination.MyPeopleSelectIcon> {
        label = ""
    }
}

/**
 * Takes no NavController because every label here is blank. A translated label would need one
 * passed in, as the other helpers do.
 */
private fun NavGraphBuilder.addInvitationRoutes() {
    fragment<InvitationFragment, Destination.Invitation> {
        label = ""
    }
    fragment<InvitationSelectPartnerColorFragment, Destination.InvitationSelectColor> {
        label = ""
    }
    fragment<InvitationSelectPartnerIconFragment, Destination.InvitationSelectIcon> {
        label = ""
    }
    fragment<InvitationErrorFragment, Destination.InvitationError> {
        label = ""
    }
    fragment<InvitationSuccessFragment, Destination.InvitationSuccess> {
        label = ""
    }
}

// Nested graphs are replaced by their own destinations, recursively.
internal fun NavGraph.getAllRoutes(): List<NavDestination> =
    asSequence().flatMap(NavDestination::flattenDestinations).toList()

/**
 * Works with getAllRoutes by mutual recursion: a graph is expanded through getAllRoutes, and any
 * other destination becomes a one-element list, so graph nodes themselves never appear in the
 * result. For the main graph built above, SettingsGraph contributes Settings2, Dnd, Partner and
 * the rest, plus the contents of PersonalDetailsGraph and its sibling graphs. Recursion here goes
 * at most three levels deep: main graph, settings graph, then one of its nested graphs.
 */
private fun NavDestination.flattenDestinations(): Iterable<NavDestination> = when (this) {
    is NavGraph -> getAllRoutes()
    else -> listOf(this)
}

// True when this destination or one of the graphs containing it has the route T.
internal inline fun <reified T : Any> NavDestination?.isInNestedGraph(): Boolean =
    this?.hierarchy?.any { it.hasRoute(T::class) } == true
