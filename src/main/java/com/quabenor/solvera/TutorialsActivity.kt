/*
 * Runs a step-by-step tutorial in one activity whose screens come from a Navigation graph built in
 * code, with a toolbar and progress bar that follow the current step. onCreate turns on
 * edge-to-edge drawing, inflates the layout and pads the root view for the system bars.
 * onPostCreate then builds the graph, connects the toolbar to the NavController and adds a
 * listener that updates the progress bar and back icon on each destination change. The
 * serializable route objects at the bottom key both the graph and the progress lookup, so a new
 * step needs an entry in both places.
 */
package com.quabenor.solvera

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.createGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import kotlinx.serialization.Serializable
import app.ui.binding.MainNavBinding
import com.quabenor.solvera.fragments.TouchPagerFragment
import com.quabenor.solvera.fragments.TutorialOverviewFragment
import com.quabenor.solvera.fragments.TutorialWakeUpTryFragment
import com.quabenor.solvera.fragments.WakeUpTutorialFragment
import com.quabenor.solvera.fragments.AddPartnersIntroFragment
import com.quabenor.solvera.fragments.SelectPartnerIntroFragment
import com.quabenor.solvera.fragments.TutorialSelectPartnerTryFragment
import com.quabenor.solvera.fragments.TutorialSelectPartnerCompletedFragment
import com.quabenor.solvera.fragments.TutorialSendTouchIntroFragment
import com.quabenor.solvera.fragments.TutorialSendTouchTryFragment
import com.quabenor.solvera.fragments.TutorialSendTouchCompletedFragment
import com.quabenor.solvera.fragments.TutorialNextFragment
import com.quabenor.solvera.fragments.TutorialLetsTrainIntroFragment
import com.quabenor.solvera.fragments.TutorialLetsTrainPlaygroundFragment

class TutorialsActivity : TutorialsActivityBase() {

    /**
     * Assigned in onCreate before any other member reads it.
     */
    private lateinit var binding: MainNavBinding

    /**
     * Assigned only in setupNavGraph during onPostCreate, so the progress, icon and menu handlers
     * must not run before then; the listener is added after this is set.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Kept as a field so one instance is registered with the NavController in setupNavGraph.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        updateProgressBar(destination)
        updateNavigationIcon(destination)
    }

    private fun updateProgressBar(destination: NavDestination) {
        // The top-level set holds only the graph's start destination, which is Overview, so the
        // bar is hidden only there.
        if (appBarConfiguration.topLevelDestinations.contains(destination.id)) {
            // Simply hide progress bar on top level destinations.
            binding.progressBar.hide()
            return
        }
        // Pair of current step and total steps for the destination.
        val (progress, progressMax) = when {
            // The first matching route wins. For example, WakeUpIntro gives max 2 and progress 1,
            // a half-full bar. AddPartnersIntro and unlisted routes give 0 to 0, so the bar is
            // shown with max 0.
            destination.hasRoute(WakeUpTry::class) -> 2 to 2
            destination.hasRoute(WakeUpIntro::class) -> 1 to 2
            destination.hasRoute(WakeUpCompleted::class) -> 2 to 2
            destination.hasRoute(SendTouchTry::class) -> 2 to 2
            destination.hasRoute(SendTouchIntro::class) -> 1 to 2
            destination.hasRoute(SendTouchCompleted::class) -> 2 to 2
            destination.hasRoute(KeepItClosed::class) -> 1 to 1
            destination.hasRoute(LetsTrainIntro::class) -> 1 to 1
            destination.hasRoute(LetsTrainPlayground::class) -> 1 to 1

            destination.hasRoute(AddPartnersIntro::class) -> 0 to 0
            destination.hasRoute(SelectPartnerIntro::class) -> 1 to 2
            destination.hasRoute(SelectPartnerTry::class) -> 2 to 2
            destination.hasRoute(SelectPartnerCompleted::class) -> 2 to 2

            // Default.
            else -> 0 to 0
        }
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, going from LetsTrainIntro (1 of 1) to WakeUpTry (2 of 2) in the other order
        // would clamp progress to 1.
        binding.progressBar.apply {
            max = progressMax
            setProgress(progress)
            show()
        }
    }

    /**
     * Runs after setupWithNavController's own destination listener, so the icon chosen here is the
     * one left on the toolbar.
     */
    private fun updateNavigationIcon(destination: NavDestination) {
        // On root level destinations we dont want the navigation icon.
        if (appBarConfiguration.topLevelDestinations.contains(destination.id)) {
            binding.toolbar.navigationIcon = null
        } else {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back_phone)
        }
    }

    private fun setupNavGraph() {
        // This is where we decide which fragment we want to show.
        val navController = findNavController(binding.navHostFragment.id)
        // Routes are the serializable objects below. Each nested navigation block groups one
        // lesson, and navigating to its graph route lands on its startDestination. Labels become
        // the toolbar title, so Overview shows no title.
        val navGraph = navController.createGraph(startDestination = Overview) {
            fragment<TutorialOverviewFragment, Overview> {
                label = ""
            }

            navigation<WakeUpGraph>(startDestination = WakeUpIntro) {
                fragment<TouchPagerFragment, WakeUpIntro> {
                    label = getString(R.string.tutorials_wakeup_title)
                }
                fragment<TutorialWakeUpTryFragment, WakeUpTry> {
                    label = getString(R.string.tutorials_wakeup_title)
                }
                fragment<WakeUpTutorialFragment, WakeUpCompleted> {
                    label = getString(R.string.tutorials_wakeup_title)
                }
            }
            fragment<AddPartnersIntroFragment, AddPartnersIntro> {
                label = getString(R.string.tutorial_partner_add_title)
            }
            navigation<SelectPartnerGraph>(startDestination = SelectPartnerIntro) {
                fragment<SelectPartnerIntroFragment, SelectPartnerIntro> {
                    label = getString(R.string.tutorial_partner_select_title)
                }
                fragment<TutorialSelectPartnerTryFragment, SelectPartnerTry> {
                    label = getString(R.string.tutorial_partner_select_title)
                }
                fragment<TutorialSelectPartnerCompletedFragment, SelectPartnerCompleted> {
                    label = getString(R.string.tutorial_partner_select_title)
                }
            }
            navigation<SendTouchGraph>(startDestination = SendTouchIntro) {
                fragment<TutorialSendTouchIntroFragment, SendTouchIntro> {
                    label = getString(R.string.tutorial_send_touch_title)
                }
                fragment<TutorialSendTouchTryFragment, SendTouchTry> {
                    label = getString(R.string.tutorial_send_touch_title)
                }
                fragment<TutorialSendTouchCompletedFragment, SendTouchCompleted> {
                    label = getString(R.string.tutorial_send_touch_title)
                }
            }
            fragment<TutorialNextFragment, KeepItClosed> {
                label = getString(R.string.tutorials_keep_close_title)
            }

            navigation<LetsTrainGraph>(startDestination = LetsTrainIntro) {
                fragment<TutorialLetsTrainIntroFragment, LetsTrainIntro> {
                    label = getString(R.string.tutorials_learn_title)
                }
                fragment<TutorialLetsTrainPlaygroundFragment, LetsTrainPlayground> {
                    label = getString(R.string.tutorials_learn_title)
                }
            }
        }

        // Setting the graph makes the controller show the start destination, Overview.
        navController.graph = navGraph

        // The start destination of the graph is the top level destination, so the navigation-icon is hidden there.
        appBarConfiguration = AppBarConfiguration(
            topLevelDestinationIds = setOf(navController.graph.findStartDestination().id),
            // We always want to use the default behaviour (which just pop the back-stack), simply always return false.
            fallbackOnNavigateUpListener = AlwaysFalseSupplier
        )
        // Must follow the graph assignment, since the toolbar reads the controller's current graph
        // and destination.
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        // Added after the toolbar setup so this listener runs after the toolbar's own.
        navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bar appearance is set before super.onCreate. With light appearance false, the status and
        // navigation bar icons are drawn light.
        enableEdgeToEdge()
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
        super.onCreate(savedInstanceState)
        binding = MainNavBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener below pads the root view, because edge-to-edge lets content draw under the
        // bars.
        ViewCompat.requestApplyInsets(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
    }

    /**
     * onPostCreate runs after onStart, so the nav host fragment in the inflated layout exists when
     * findNavController looks it up.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupNavGraph()
        binding.toolbar.apply {
            setOnMenuItemClickListener { handleMenuItemClick(it) }
        }
    }

    /**
     * Returns true only for action_help. Other items return false so the toolbar can handle them
     * elsewhere.
     */
    private fun handleMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                val mainNavController = findNavController(binding.navHostFragment.id)
                // With no current destination there is nothing to go back from, so the click is
                // reported as not handled.
                val currentDestination = mainNavController.currentDestination ?: return false
                // At Overview the help action leaves the tutorial. Deeper in, it pops back to
                // Overview and keeps it. For example, the stack Overview → WakeUpIntro → WakeUpTry
                // drops both wake-up entries and shows Overview.
                if (appBarConfiguration.topLevelDestinations.contains(currentDestination.id)) {
                    finish()
                } else {
                    mainNavController.popBackStack(Overview, inclusive = false)
                }
                return true
            }
        }
        return false
    }

    /**
     * Pads only top and bottom, by the larger of the system bar and display cutout insets on each
     * edge. For example, a 24-pixel status bar and a 48-pixel gesture bar give top 24 and bottom
     * 48. Returning CONSUMED stops child views from receiving, and padding for, the same insets
     * again.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val windowInsetsTypeMask = WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout()
        val insets = windowInsets.getInsets(windowInsetsTypeMask)
        view.updatePadding(
            top = insets.top,
            bottom = insets.bottom
        )
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Type-safe navigation requires routes to be serializable. hasRoute compares a destination
     * against each object's class, so each step needs its own object.
     */
    @Serializable
    data object Overview

    /**
     * The *Graph objects are routes of nested graphs, not screens. They have no case in
     * updateProgressBar.
     */
    @Serializable
    data object WakeUpGraph

    @Serializable
    data object WakeUpIntro

    @Serializable
    data object WakeUpTry

    @Serializable
    data object WakeUpCompleted

    @Serializable
    data object AddPartnersIntro

    @Serializable
    data object SelectPartnerGraph

    @Serializable
    data object SelectPartnerIntro

    @Serializable
    data object SelectPartnerTry

    @Serializable
    data object SelectPartnerCompleted

    @Serializable
    data object SendTouchGraph

    @Serializable
    data object SendTouchIntro

    @Serializable
    data object SendTouchTry

    @Serializable
    data object SendTouchCompleted

    @Serializable
    data object KeepItClosed

    @Serializable
    data object LetsTrainGraph

    @Serializable
    data object LetsTrainIntro

    @Serializable
    data object LetsTrainPlayground

    /**
     * Passed as the up-navigation fallback. Returning false adds no action when navigateUp finds
     * nothing to pop.
     */
    object AlwaysFalseSupplier : () -> Boolean {
        override fun invoke(): Boolean = false
    }
}
