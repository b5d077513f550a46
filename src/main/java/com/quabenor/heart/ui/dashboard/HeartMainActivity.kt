/*
 * Hosts the heart section's navigation fragment under a toolbar and bottom navigation bar, and
 * pads the root view so content clears the system bars and keyboard. onCreate must run first: it
 * sets up the binding, badge, app bar configuration and destination listener that every later
 * callback uses. Each destination change updates the bottom bar, toolbar and badge and is reported
 * to HeartMainViewModel. While the activity is started, it collects the view model's uiStateFlow
 * to drive the progress view, the badge, the photo-feature tooltips and the Dfu navigation. Back
 * and up presses finish the activity instead of navigating when the current back stack entry asks
 * for it.
 */
package com.quabenor.heart.ui.dashboard

import android.Manifest
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.badge.BadgeDrawable
import com.quabenor.solvera.DashboardActivity
import com.quabenor.solvera.MainNavDirections
import com.quabenor.solvera.adapters.px
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.heart.R
import com.quabenor.heart.ui.dashboard.viewmodels.HeartDfuState
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import com.quabenor.heart.ui.dashboard.viewmodels.NewPhotoFeatureNotification
import app.ui.binding.HeartMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class HeartMainActivity : HeartMainActivityBase() {

    /**
     * Shared with updateBadges, which reads uiStateFlow.value synchronously, and with
     * collectFlows, which observes the same flow.
     */
    private val viewModel: HeartMainViewModel by viewModels()

    // App bar configuration (top-level destinations)
    private lateinit var appBarConfiguration: AppBarConfiguration

    // view binding for the main activity layout
    private lateinit var binding: HeartMainBinding

    /**
     * Created in onCreate before the destination listener and collectors are registered, so
     * updateBadges never finds it uninitialized.
     */
    private lateinit var libraryBadge: BadgeDrawable

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; onStart may launch it.
     */
    private val notificationsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onNotificationPermissionResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView so the window draws behind the system
        // bars; the insets listener below restores the needed padding.
        enableEdgeToEdge()

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        super.onCreate(savedInstanceState)
        binding = HeartMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Makes insets dispatch to child views behave the same on older API levels as on newer
        // ones.
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        // Example: keyboard shown with an ime bottom inset of 800 gives bottom padding 800;
        // keyboard hidden gives an ime inset of 0, so the system bar bottom is used instead.
        // Returning CONSUMED stops the same insets reaching the children again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(647)
            val hasIme = windowInsets.isVisible(WindowInsetsCompat.Type.ime())

            var imeBottomPadding = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Called on every insets dispatch, so the view model sees each keyboard show and hide.
            viewModel.isImeVisible(hasIme)
            if (!hasIme)
                imeBottomPadding = systemBars.bottom
            view.updatePadding(
                bottom = imeBottomPadding,
                top = systemBars.top)

            //tells the default window insets listener that we're done handling the insets
            WindowInsetsCompat.CONSUMED
        }
        // get the navController
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // A null tint list lets the menu icons keep their own colors instead of a selection tint.
        binding.bottomNav.itemIconTintList = null
        // setupWithNavController installs its own selection listener, so the custom listener below
        // must be set after it or it would be overwritten.
        binding.bottomNav.setupWithNavController(navController)

        // Replace the default item selection handling with our own
        binding.bottomNav.setOnItemSelectedListener { menuItem ->
            onNavigationItemSelected(navController, menuItem)
        }

        // add badge
        libraryBadge = binding.bottomNav.getOrCreateBadge(R.id.notificationsFragment).apply {
            // The badge starts hidden; updateBadges later decides whether it is shown.
            badgeGravity = BadgeDrawable.BOTTOM_END
            backgroundColor = ContextCompat.getColor(this@HeartMainActivity, R.color.heart_badge_background)
            setVisible(false)
            horizontalOffset = 10
            verticalOffset = 10
        }

        // Top-level destinations (no up arrow in the toolbar)
        val topLevelIds = setOf(
            R.id.dashboard_heart,
            R.id.library_heart,
            R.id.heartMessageListFragment,
            R.id.notificationsFragment,
            R.id.permissionsListFragment,
            R.id.heartSetWallpaperFragment,
            R.id.heartManageWallpapersFragment,
            R.id.featuresFragment,
            R.id.settings_heart,
            R.id.detailFragment,
            R.id.addURadioButton,
            R.id.addGalleryHeart,
            R.id.cameraFragmentHeart,
            R.id.heartArFragment,
            R.id.videoPreviewFragment,
            R.id.heartVideoMessageEditFragment,
            R.id.videoMessageFragment,
            R.id.heartMessageFeedFragment,
            R.id.heartContactsListFragment,
            R.id.addEmailFragment,
            R.id.editFrequencyFragment,
            R.id.editSettingsFragment,
            R.id.heartVoiceMessageDiyFragment,
            R.id.requestReceivedFragment,
            R.id.wearHeartFragment
        )

        // Read later by onSupportNavigateUp and isTopLevel. It must exist before the destination
        // listener is added, because that listener fires at once for the current destination.
        appBarConfiguration = AppBarConfiguration(topLevelIds)

        binding.heartToolbar.run{
            overflowIcon = AppCompatResources.getDrawable(this@HeartMainActivity, R.drawable.ic_heart_edit_menu_icon)
        }
        // The toolbar must be the support action bar before setupActionBarWithNavController, which
        // drives supportActionBar.
        setSupportActionBar(binding.heartToolbar)

        // Link the toolbar with the NavController and AppBarConfiguration
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Added after the action bar listener, so updateToolbar runs after it and can clear the
        // title that listener sets.
        navController.addOnDestinationChangedListener(::onDestinationChanged)

        binding.overlay.setOnClickListener {
            onPhotoFeatureOverlayClick()
        }

        // repeatOnLifecycle cancels the collectors when the activity stops and relaunches them on
        // each start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFlows()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.d("NAVIGATION DEBUG onOptionsItemSelected!!!")
        logBackQueue()
        // The menu item id is treated as a destination id. If no navigation happens, the default
        // handling is used.
        return item.onNavDestinationSelected(findNavController(R.id.nav_host_fragment)) || super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        Timber.d("NAVIGATION DEBUG onSupportNavigateUp!!!")
        logBackQueue()
        // Like onBackPressed, this finishes the activity when the current entry carries
        // FinishActivityOnBack set to true.
        if (shouldFinish()) {
            finish()
            return true
        }
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        Timber.d("NAVIGATION DEBUG on back pressed!!!")
        logBackQueue()
        // The same FinishActivityOnBack check as onSupportNavigateUp, so back and up behave alike.
        if (shouldFinish()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun shouldFinish(): Boolean {
        // A missing back stack entry, missing arguments or a missing key all give false.
        return findNavController(R.id.nav_host_fragment).currentBackStackEntry
            ?.arguments?.getBoolean("FinishActivityOnBack", false)
            ?: false
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the notification prompt can appear again after the user returns
        // to the app.
        checkPermissions()
        if (viewModel.shouldShowDfuPrompt()) {
            // showDfuPrompt also reports to the view model through dfuDialogShown.
            showDfuPrompt()
        }
    }

    private fun CoroutineScope.collectFlows() {
        with(viewModel) {
            // The mapped loading values are not deduplicated, so each uiState emission reaches
            // collectUiState; this is how the badge follows hasUnseenHb and hasUnseenRequests.
            launch { uiStateFlow.map { it.loading }.collect { collectUiState(it) } }
            launch {
                // Deduplicated because showHbListTooltip registers new layout listeners on every
                // call; the tooltip is only rebuilt when the notification value changes.
                uiStateFlow.map { it.newPhotoFeatureNotification }.distinctUntilChanged()
                    .collect { collectNewPhotoFeature(it) }
            }
            launch { uiStateFlow.map { it.heartDfuState }.collect { collectDfuState(it) } }
        }
    }

    /**
     * Also refreshes the badge, since every state emission passes through here.
     */
    private fun collectUiState(loading: Boolean) {
        if(loading)
            binding.heartProgressView.show()
        else
            binding.heartProgressView.hide()
        updateBadges()
    }

    private fun collectNewPhotoFeature(notification: NewPhotoFeatureNotification) {
        when (notification) {
            NewPhotoFeatureNotification.HbDetailTooltip -> showHbDetailTooltip()
            NewPhotoFeatureNotification.HbListTooltip -> showHbListTooltip()
            NewPhotoFeatureNotification.None -> hideTooltip()
        }
    }

    private fun collectDfuState(heartDfuState: HeartDfuState) {
        when (heartDfuState) {
            // The current destination is popped first, so the battery check replaces it instead of
            // stacking on top of it.
            HeartDfuState.BatteryNeeded -> {
                findNavController(R.id.nav_host_fragment)
                    .run {
                        popBackStack()
                        navigate(R.id.action_heart_battery_check, null, null)
                    }
            }
            HeartDfuState.Dfu -> {
                findNavController(R.id.nav_host_fragment)
                    .navigate(R.id.action_heart_dfu, null, null)
            }
            // Idle leaves navigation unchanged.
            HeartDfuState.Idle -> Unit
        }
    }

    /**
     * Runs once when registered and then on each navigation; the steps read the new destination
     * and its arguments.
     */
    private fun onDestinationChanged(
        navController: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        Timber.d("NAVIGATION DEBUG destination changed to: ${destination.label}")
        logBackQueue()
        updateBottomNavigation(destination.id)
        updateToolbar(destination, arguments)
        updateBadges()
        viewModel.onDestinationChanged(destination)
    }

    private fun onNavigationItemSelected(navController: NavController, item: MenuItem): Boolean {
        Timber.d("NAVIGATION DEBUG item selected: ${item.title}")
        logBackQueue()
        // Returning false for an item id with no node in the graph leaves the bottom bar selection
        // unchanged.
        val selectedDestination = navController.graph.findNode(item.itemId) ?: return false
        val currentDestination = navController.currentDestination
        // Example: on detailFragment, tapping library_heart pops back to dashboard_heart (kept,
        // since inclusive is false) and then navigates, leaving dashboard > library. Tapping
        // dashboard_heart only pops.
        if (currentDestination == null || currentDestination.id != selectedDestination.id) {
            // Nothing to do when the selected graph already shows its start destination
            val currentDestId = navController.currentDestination?.id
            // For a plain destination graphStartId is null. If there is also no current
            // destination, both ids are null and nothing is navigated.
            val graphStartId = (selectedDestination as? NavGraph)?.startDestinationId
            if (currentDestId != graphStartId) {
                navController.popBackStack(R.id.dashboard_heart, false)
                val targetDestId = selectedDestination.id
                if (targetDestId != R.id.dashboard_heart)
                    navController.navigate(targetDestId, null, null)
            }
        }
        // Returns true whenever the node exists, so the tapped item is shown as selected even when
        // no navigation happens.
        return true
    }

    private fun updateBadges() {
        // Reads the latest state directly rather than taking it as a parameter, so the destination
        // listener can call this too.
        val uiState = viewModel.uiStateFlow.value
        val isOnBadgeDestination =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
                .currentDestination?.id == R.id.notificationsFragment
        // Example: on notificationsFragment the dot is always hidden; elsewhere it shows if either
        // unseen flag is true.
        val isRedDotVisible = !isOnBadgeDestination && (uiState.hasUnseenHb || uiState.hasUnseenRequests)
        libraryBadge.setVisible(isRedDotVisible)
    }

    private fun updateBottomNavigation(destId: Int) {
        // Only these three destinations show the bottom bar; every other destination hides it and
        // gives its space back to the layout.
        when (destId) {
            R.id.dashboard_heart, R.id.permissionsListFragment, R.id.notificationsFragment ->
                binding.bottomNav.visibility = View.VISIBLE
            else -> binding.bottomNav.visibility = View.GONE
        }
    }

    private fun updateToolbar(destination: NavDestination, arguments: Bundle?) {
        // Clears the title set by the action bar listener; the separate toolbarTitle view shows
        // the "title" argument if present, otherwise the destination label.
        binding.heartToolbar.title = ""
        binding.toolbarTitle.text =
            arguments?.getString("title") ?: destination.label
        // Show back arrow only for non-top-level destinations
        if (isTopLevel(destination, arguments)) {
            binding.heartToolbar.navigationIcon = null
        } else {
            binding.heartToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        }
        // The switch button appears only on dashboard_heart and library_heart. It opens
        // DashboardActivity and finishes this activity; on every other destination its listener is
        // cleared as well as hidden.
        binding.toolbarSwitchToBond.run {
            val destId = destination.id
            when (destId) {
                R.id.dashboard_heart, R.id.library_heart -> {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        startActivity(Intent(this@HeartMainActivity, DashboardActivity::class.java))
                        finish()
                    }
                }

                else -> {
                    visibility = View.GONE
                    setOnClickListener(null)
                }
            }
        }
    }

    private fun onPhotoFeatureOverlayClick() {
        viewModel.onNewPhotoFeatureOverlayClicked()
    }

    private fun dismissDialog(di: DialogInterface?) {
        di?.dismiss()
    }

    private fun openWakeUp(activity: HeartMainActivity) {
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(MainNavDirections.actionGlobalWakeUp(false))
    }

    /**
     * Yes opens the global wake-up action with false as its argument, and Ignore dismisses the
     * dialog. dfuDialogShown is called right after show, without waiting for an answer.
     */
    private fun showDfuPrompt() {
        AlertDialog.Builder(this).run {
            setTitle(R.string.dfu_title)
            setMessage(R.string.dfu_message)
            setPositiveButton(R.string.general_yes) { _, _ ->
                openWakeUp(this@HeartMainActivity)
            }
            setNegativeButton(R.string.general_ignore) { di, _ ->
                dismissDialog(di)
            }
            createWithZoomAnimation().show()
        }
        viewModel.dfuDialogShown()
    }

    private fun checkPermissions() {
        // Below API 33 the runtime permission does not exist, so nothing is requested even when
        // notifications are disabled.
        if(!NotificationManagerCompat.from(this@HeartMainActivity).areNotificationsEnabled()) {
            if (SDK_INT >= TIRAMISU)
                notificationsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Uses the same set that suppresses the up arrow in navigateUp, so the toolbar icon and up
     * behavior agree.
     */
    private fun isTopLevel(destination: NavDestination, arguments: Bundle?): Boolean {
        return appBarConfiguration.topLevelDestinations.contains(destination.id)
    }

    // Sets the top margin of the view, keeping its other margins
    internal fun updateTopMargin(view: View, top: Int) {
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(view.marginLeft, top, view.marginRight, view.marginBottom)
        }
    }

    /**
     * Hides the overlay and both tooltip containers, then animates the message list's top margin
     * back to its default dimension if the list is in the container.
     */
    internal fun hideTooltip() {
        binding.overlay.visibility = View.GONE
        binding.toolbarTooltipParent.visibility = View.GONE
        binding.listTooltipParent.visibility = View.GONE
        val list = binding.fragmentContainer.findViewById<View>(R.id.heart_message_list_rv)
        if (list != null) {
            Timber.d("LIST HIDE: $list")
            val defaultTopMargin = resources.getDimensionPixelSize(R.dimen.heart_message_list_margin_top)
            val currentTopMargin = list.marginTop
            // Animate the list back to its default position
            if (defaultTopMargin != currentTopMargin) {
                ValueAnimator.ofInt(currentTopMargin, defaultTopMargin).apply {
                    addUpdateListener { animation ->
                        updateTopMargin(list, animation.animatedValue as Int)
                    }
                    start()
                }
            }
        }
    }

    /**
     * Waits for the next layout of the fragment container. If the message list is not there yet,
     * it registers again for the following layout. Once the list is there, it waits for non-zero
     * sizes of the list and the tooltip before it positions anything.
     */
    internal fun showHbListTooltip() {
        binding.fragmentContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Remove the listener to avoid multiple calls
                v.removeOnLayoutChangeListener(this)

                val positiveMargin = 20.px

                // Looked up after layout because the list belongs to the fragment shown in the
                // container, which may not be attached when the notification arrives.
                val list = binding.fragmentContainer.findViewById<RecyclerView>(R.id.heart_message_list_rv)
                if (list != null) {
                    // Fragment is fully laid out in the container
                    // Proceed to show tooltip and apply transform
                    binding.apply {
                        listTooltipParent.visibility = View.VISIBLE
                        toolbarTooltipParent.visibility = View.GONE
                        binding.overlay.visibility = View.VISIBLE

                        // Wait until the list has a size before positioning the tooltip
                        list.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // Check if the layout is valid (not zero size)
                                if (list.width > 0 && list.height > 0) {
                                    // Layout is valid, remove the listener
                                    list.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                    // Then wait until the tooltip itself has a size
                                    listTooltipParent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                        override fun onGlobalLayout() {
                                            if (listTooltipParent.width > 0 && listTooltipParent.height > 0) {
                                                listTooltipParent.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                                // Calculate the list bounds in root coordinates
                                                val listBounds = Rect()
                                                list.getDrawingRect(listBounds)
                                                // getDrawingRect gives the list's bounds in its own
                                                // coordinates; this converts them to the root's
                                                // coordinates so they match the tooltip's placement.
                                                binding.root.offsetDescendantRectToMyCoords(list, listBounds)

                                                val listTop = listBounds.top.toFloat()
                                                val listRight = listBounds.right.toFloat()

                                                val tooltipHeight = listTooltipParent.height
                                                val spaceBetween = tooltipHeight + positiveMargin

                                                // Position listTooltipParent at the top right of the list
                                                listTooltipParent.x = listRight - listTooltipParent.width
                                                listTooltipParent.y = listTop

                                                // Push the list down below the tooltip
                                                updateTopMargin(list, spaceBetween)
                                            }
                                        }
                                    })
                                }
                            }
                        })
                    }
                } else {
                    // Fragment is not yet in the container, keep trying
                    showHbListTooltip()
                }
            }
        })
    }

    internal fun showHbDetailTooltip() {
        binding.apply {
            overlay.visibility = View.VISIBLE
            toolbarTooltipParent.visibility = View.VISIBLE
            listTooltipParent.visibility = View.GONE
            toolbarTooltipParent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Example: toolbar width 1080 and dummyView.x 960 give a right margin of 120,
                // which puts the tooltip's right edge at dummyView's left edge.
                val calculatedMargin = (heartToolbar.width - dummyView.x).toInt()
                setMargins(0, 0, calculatedMargin, 0)
            }
        }
    }

      companion object {
          /**
           * Takes the second segment of the route split on '/'. Example: "a/b/c" gives "b", and
           * "/home" gives "home", because the leading slash yields an empty first segment.
           */
          fun destinationLabel(destination: NavDestination) = destination.route.orEmpty().split('/')[1]

          /**
           * The result is only logged; a denial changes nothing, and checkPermissions asks again
           * on the next start.
           */
          fun onNotificationPermissionResult(isGranted: Boolean) {
              Timber.d("Notifications permission result: $isGranted")
          }
      }

    /**
     * Logs the whole back stack as labels joined by " > ", from the root entry to the current one,
     * using destinationLabel for each destination.
     */
    private fun logBackQueue() {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val backQueue = navController.currentBackStack.value.map { it.destination }
            .joinToString(" > ") { destinationLabel(it) }
        Timber.d("NAVIGATION DEBUG: $backQueue")
    }
}
