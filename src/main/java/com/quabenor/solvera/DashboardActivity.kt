/*
 * Runs the main dashboard screen: a navigation host with a toolbar, a custom bottom bar, a
 * snackbar area and an onboarding overlay, all kept in step with the view models and the current
 * destination. onCreate builds the navigation graph and derives the set of top-level destinations,
 * which decides both the back arrow and whether the bottom bar shows. While STARTED it collects
 * the UI state together with the snackbar state. Each emission, and each destination change,
 * re-runs the same sync methods, which read viewModel.uiState.value directly rather than the
 * collected value. onStart checks pairing and permissions, attaches snackbar listeners and
 * registers a receiver; onStop undoes that. Permission results and snackbar actions feed back into
 * the snackbar view model flags and into forceConnect.
 */
package com.quabenor.solvera

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.text.bold
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.hardware.BluetoothScanUtils.hasBluetoothPermissions
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.review.ReviewManagerFactory
import com.quabenor.solvera.adapters.PartnerSelectorItem
import com.quabenor.solvera.bondcommon.activities.NotificationsPermissionActivity
import com.quabenor.solvera.bondtouchble.bluetooth.FirmwareUpdateState
import com.quabenor.solvera.bondtouchcommon.dfu.DfuActivity
import com.quabenor.solvera.bondtouchcommon.helpers.PermissionDialogs
import com.quabenor.solvera.components.PartnerSelector
import com.quabenor.solvera.fragments.CampaignDialogFragment
import com.quabenor.solvera.fragments.TouchHistoryFragment
import com.quabenor.solvera.fragments.UserOverlayFragment
import com.quabenor.solvera.fragments.PartnerOverlayFragment
import com.quabenor.solvera.helpers.LocationHelper
import com.quabenor.solvera.helpers.LocationSyncHelper
import com.quabenor.solvera.helpers.NotificationHelper
import com.quabenor.solvera.helpers.PasscodeManager
import com.quabenor.solvera.helpers.TutorialsIntentHelper
import com.quabenor.solvera.models.SentMessage
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.OverlayType
import com.quabenor.solvera.viewmodels.SnackbarViewModel
import com.quabenor.heart.ui.dashboard.HeartMainActivity
import app.ui.binding.DashboardBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import app.ui.callbacks.SnackbarHolder
import timber.log.Timber

/**
 * Implements TouchMeaningListener so touch history screens can hand addTouchMeaning to the
 * activity, and OnItemSelectedListener so the bottom bar's selections reach
 * onNavigationItemSelected.
 */
class DashboardActivity : DashboardActivityBase(), TouchHistoryFragment.TouchMeaningListener, NavigationBarView.OnItemSelectedListener {
    companion object {
        /**
         * Request codes passed to ActivityCompat.requestPermissions and matched again in
         * onRequestPermissionsResult, so the two values must stay distinct.
         */
        private const val REQUEST_LOCATION_PERMISSIONS = 0
        private const val REQUEST_BLE_PERMISSIONS = 2
    }

    @Inject
    lateinit var notificationHelper: NotificationHelper

    /**
     * Only hasPasscode is used here, and it decides whether chat opens directly or the private
     * space setup graph opens instead.
     */
    @Inject
    lateinit var privateSpaceHelper: PasscodeManager

    @Inject
    lateinit var locationSyncHelper: LocationSyncHelper

    /**
     * Activity-scoped view models survive configuration changes. Several sync methods read
     * uiState.value synchronously, so they always see the latest state even when called outside
     * the collector.
     */
    internal val viewModel: DashboardActivityViewModel by viewModels()
    internal val snackBarViewModel: SnackbarViewModel by viewModels()
    /**
     * Receives chained click and lifecycle callbacks in onStart, and has them removed again in
     * onStop.
     */
    val bondSnackBarManager = SnackbarHolder()

    /**
     * Launchers are created as field initializers because registerForActivityResult must run
     * before the activity is STARTED. The result is only logged; the notification check runs again
     * on the next onStart.
     */
    private val notificationsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        Timber.d("Notifications permission result: $isGranted")
    }
    /**
     * Only logs whether the user turned Bluetooth on; no snackbar flag is changed here.
     */
    private val enableBleLauncher = registerForActivityResult(StartActivityForResult()) { isSuccess ->
        Timber.d("Ble enabled: ${isSuccess.resultCode == RESULT_OK}")
    }

    /**
     * Assigned in onCreate. The destination listener, onResume and every sync method dereference
     * it, so none of them may run before onCreate.
     */
    private lateinit var navController: NavController

    internal lateinit var binding: DashboardBinding

    /**
     * Its topLevelDestinations set decides both whether the toolbar drops its navigation icon and
     * whether the bottom bar is visible.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    private var openDashboardTime = 0L

    /**
     * Priority 1 ranks this receiver above receivers at the default priority of 0 when an ordered
     * broadcast with this action is delivered.
     */
    private val notificationFilter = IntentFilter("com.quabenor.solvera.NOTIFICATION").apply {
        priority = 1
    }
    private val notificationBroadcastReceiver = AbortBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge and the bar appearance are set before super.onCreate. Setting both
        // isAppearanceLight flags to false gives light status and navigation bar icons, suited to
        // dark bars.
        enableEdgeToEdge()
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
        super.onCreate(savedInstanceState)
        binding = DashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Makes inset dispatch on older API levels behave like newer ones, so sibling views still
        // receive insets a view before them has used.
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        // Pads the top for the system bars and the bottom for the keyboard when it is shown.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.systemOverlays()
            )
            // With the keyboard shown, its bottom inset replaces the system bar inset. For
            // example, a 48 px navigation bar and an 800 px keyboard give 800 px of bottom
            // padding; once the keyboard hides, it is 48 px again.
            val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            val imeBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            view.setPadding(view.paddingLeft, insets.top, view.paddingRight, if (imeVisible) imeBottom else insets.bottom)
            // Consuming the insets keeps child views from receiving them and padding a second
            // time.
            WindowInsetsCompat.CONSUMED
        }

        // The cast throws ClassCastException if the fragment in fragmentHost is not a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(binding.fragmentHost.id) as NavHostFragment
        navController = navHostFragment.navController
        // The graph is built in code and must be set before navController.graph is read for the
        // top-level routes below.
        val graph = navController.createMainGraph()
        navController.graph = graph
        binding.bondBottomNavigationView.setOnNavigationItemSelectedListener(this)

        // Keeps the ids of the Dashboard, TouchLibrary, Encounters and Settings2 destinations.
        // Chat is not among them, so on Chat the bottom bar is hidden and the toolbar shows a back
        // arrow.
        val topLevelSet = navController.graph.getAllRoutes().filter {
            it.hasRoute(Destination.Dashboard::class) ||
                it.hasRoute(Destination.TouchLibrary::class) ||
                it.hasRoute(Destination.Encounters::class) ||
                it.hasRoute(Destination.Settings2::class)
        }.map { route -> route.id }.toSet()
        // The fallback returns false, so navigate-up with nothing left to pop does nothing and
        // does not finish the activity.
        appBarConfiguration = AppBarConfiguration(topLevelDestinationIds = topLevelSet, fallbackOnNavigateUpListener = { false })

        val toolbar = binding.toolbarDashboard.toolbar
        // setupWithNavController handles the toolbar's navigation click. syncToolbar later
        // overrides the title and the icon that it sets.
        toolbar.setupWithNavController(navController)

        // The listener field has been initialized by construction time. The NavController also
        // calls a new listener at once when a current destination exists, so the sync methods can
        // run here and binding must already be set.
        navController.addOnDestinationChangedListener(destinationChangedListener)
        // One callback instance is registered with the dispatcher and handed to every
        // DashboardStateCollectorJob, so state handling acts on the same callback the dispatcher
        // holds.
        val onBackPressedCallback = BackPressCallback()

        binding.toolbarDashboard.apply {
            chatHeader.setListener {
                onUserClick {
                    val userOverlay = UserOverlayFragment()
                    userOverlay.show(supportFragmentManager, UserOverlayFragment.TAG)
                }
                onPartnerClick {
                    val partnerOverlay = PartnerOverlayFragment()
                    partnerOverlay.show(supportFragmentManager, PartnerOverlayFragment.TAG)
                }
            }
            // Registering with the activity as lifecycle owner ties the callback to the activity's
            // lifecycle and removes it when the activity is destroyed.
            onBackPressedDispatcher
                .addCallback(this@DashboardActivity, onBackPressedCallback)
            // repeatOnLifecycle cancels every child collector at STOPPED and starts them again at
            // STARTED, so each collector restarts from the current state after onStart.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Loading, logout, app rating and location prompts follow the state; firmware
                    // updates, failed touches, connection errors and the touch history have their
                    // own collectors.
                    launch {
                        this@DashboardActivity.viewModel.uiState.collect {
                            // A new collector job object is created for every emitted state,
                            // wrapping the shared back-press callback.
                            DashboardStateCollectorJob(this@DashboardActivity, onBackPressedCallback).onState(it)
                        }
                    }
                    launch { FirmwareUpdateCollectorJob(this@DashboardActivity).run() }
                    launch { LastFailedSentMessageCollectorJob(this@DashboardActivity).run() }
                    launch { ConnectionErrorCollectorJob(this@DashboardActivity).run() }
                    launch { HistoryMessagesCollectorJob(this@DashboardActivity).run() }
                    // combine emits once both flows have a value, and again whenever either of
                    // them emits, so snackbar changes also re-run the full toolbar and navigation
                    // sync.
                    combine(
                        this@DashboardActivity.viewModel.uiState,
                        snackBarViewModel.snackbarState
                    ) { uiState, snackbarState ->
                        Pair(uiState, snackbarState)
                    }.collect { (uiState, snackbarState) ->
                        updateToolbarComponents()
                        syncToolbar()
                        updateNavigationView(uiState.enableBottomNavigation)
                        updateBottomNavigationBadges()
                        syncMenuButton()
                        showOverlayOrDialogIfNeeded()
                    }
                }
            }
            partnerSelector.setPartnerSelectedListener(
                object : PartnerSelector.PartnerSelectedListener {
                    override fun onPartnerSelected(bondId: String, position: Int) {
                        // The choice is sent to the view model; the toolbar shows the new active
                        // partner when the next uiState emission arrives.
                        lifecycleScope.launch { this@DashboardActivity.viewModel.setActivePartner(bondId) }
                    }
                }
            )

            myPeopleButton.setOnClickListener {
                navController.navigate(Destination.MyPeopleGraph)
            }

            addMeaningButton.setOnClickListener {
                // Opens the meaning screen with no transition, unlike addTouchMeaning, which
                // slides it up and waits for a result.
                startActivityWithoutTransition(TouchMeaningActivity::class.java)
            }

            addPeopleButton.setOnClickListener {
                navController.navigate(Destination.InvitationGraph)
            }

            chatGalleryButton.setOnClickListener {
                lifecycleScope.launch {
                    // A null destination means nothing is opened.
                    viewModel.getChatGalleryDestination()?.let { startActivity(it) }
                }
            }

            chatGalleryButton.setOnLongClickListener {
                lifecycleScope.launch {
                    viewModel.getSecretGalleryDestination()?.let { startActivity(it) }
                }
                // Returning true consumes the long press, so the normal click listener does not
                // fire after it.
                true
            }
            goToHeartButton.setOnClickListener {
                val intent = Intent(this@DashboardActivity, HeartMainActivity::class.java)
                startActivity(intent)
                // Finishing the dashboard means back from that screen does not return here.
                finish()
            }
        }

        // A launch intent with a "bondId" extra activates that partner and then opens chat, or
        // private space setup when no passcode exists. This is only read in onCreate.
        intent?.let { intent ->
            intent.extras?.let { extras ->
                extras.getString("bondId")?.let {
                    viewModel.setActivePartner(it)
                    navigateToMenuItem(getChatDestination())
                }
            }
        }
    }

    /**
     * Maps a bottom bar item to its route. Unknown ids return false, so the bar does not treat the
     * item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val topLevelRoute: Destination = when (item.itemId) {
            R.id.button_home -> Destination.Dashboard
            R.id.button_discover -> Destination.SettingsGraph
            R.id.button_touch_library -> Destination.TouchLibrary
            R.id.button_chat -> getChatDestination()
            R.id.button_encounter -> Destination.Encounters
            else -> return false
        }
        navigateToMenuItem(topLevelRoute)
        return true
    }

    /**
     * With a passcode set, every call also sets chatAuthenticationNeeded on the application
     * object, so chat is asked to authenticate again each time it is chosen.
     */
    private fun getChatDestination(): Destination {
        return if (privateSpaceHelper.hasPasscode()) {
            (applicationContext as SolveRaApplication).chatAuthenticationNeeded = true
            Destination.Chat
        } else {
            Destination.PrivateSpaceSetupGraph
        }
    }

    private fun navigateToMenuItem(topLevelRoute: Destination) {
        // Pops up to the start destination and saves that stack, then restores the target's saved
        // stack. With launchSingleTop, reselecting a tab does not stack a duplicate, and each tab
        // keeps its own back stack across switches.
        navController.navigate(topLevelRoute) {
            popUpTo(navController.graph.startDestinationId) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true

            anim {
                enter = R.anim.nav_default_enter_anim
                exit = R.anim.nav_default_exit_anim
                popEnter = R.anim.nav_default_pop_enter_anim
                popExit = R.anim.nav_default_pop_exit_anim
            }
        }
    }

    /**
     * Selects the bottom bar button for the four top-level screens. Any other destination, Chat
     * included, leaves the selection as it was and only logs.
     */
    private fun syncMenuButton() {
        val currentDestination = navController.currentDestination ?: return

        when {
            currentDestination.hasRoute(Destination.TouchLibrary::class) -> {
                binding.bondBottomNavigationView.setTouchLibraryButtonIsSelected(true)
            }

            currentDestination.hasRoute(Destination.Dashboard::class) -> {
                binding.bondBottomNavigationView.setHomeButtonIsSelected(true)
            }

            currentDestination.hasRoute(Destination.Encounters::class) -> {
                binding.bondBottomNavigationView.setEncounterButtonIsSelected(true)
            }

            currentDestination.hasRoute(Destination.Settings2::class) -> {
                binding.bondBottomNavigationView.setSettingsButtonIsSelected(true)
            }

            else -> {
                Timber.d("Skipping menu update, destination id: ${currentDestination.id}")
            }
        }
    }

    /**
     * Runs on every destination change and once at registration. The menu and toolbar are synced
     * before the overlay check, which reads the destination again.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        syncMenuButton()
        syncToolbar()
        syncSnackbarSate()
        syncToolbarActionButtons()
        syncBottomNavigation(destination)
        showOverlayOrDialogIfNeeded()
    }

    private fun syncSnackbarSate() {
        val currentDestination = navController.currentDestination ?: return
        // The snackbar area is shown only on the Dashboard and hidden on every other destination.
        val showScreen = currentDestination.hasRoute(Destination.Dashboard::class)
        binding.snackbarContainer.isVisible = showScreen
    }

    private fun syncBottomNavigation(currentDestination: NavDestination) {
        // The bottom bar shows only on the top-level destinations collected in onCreate.
        val matchesTopLevel = appBarConfiguration.topLevelDestinations.contains(currentDestination.id)
        binding.bondBottomNavigationView.isVisible = matchesTopLevel
    }

    /**
     * Sync tool bar title with backStack title or if is on a top level strip toolbar
     */
    fun syncToolbar() {
        val currentDestination = navController.currentDestination ?: return
        val isTopLevel = appBarConfiguration.topLevelDestinations.contains(currentDestination.id)
        // The partner selector needs both several partners in state and multi-partner support from
        // the view model.
        val showAddPartner = viewModel.uiState.value.hasMultiplePartners && viewModel.supportsMultiPartner
        val showUserChatActions = (viewModel.uiState.value.activeUserChatReady && currentDestination.hasRoute(Destination.Chat::class))
        val actionIsPrivateSpaceOobe = currentDestination.hasRoute(Destination.PrivateSpaceOobe::class)
        // On the private space onboarding screen the whole toolbar is hidden and the rest of the
        // sync is skipped, so its title and buttons keep whatever they showed before.
        val hideToolbar = actionIsPrivateSpaceOobe
        binding.toolbarDashboard.root.isVisible = !hideToolbar
        if (hideToolbar) {
            return
        }

        // True when any ancestor graph is Invitation, Settings or PrivateSpaceSetup, or when the
        // screen itself is Chat, Encounters, TouchLibrary or MyPeople. For example, Dashboard
        // matches none of these, so the fragment host is anchored to the parent top and the
        // toolbar overlaps the content.
        val withBottomNav = if (currentDestination.hierarchy.any { it.hasRoute(Destination.InvitationGraph::class) } ||
            currentDestination.hierarchy.any { it.hasRoute(Destination.SettingsGraph::class) } ||
            currentDestination.hierarchy.any { it.hasRoute(Destination.PrivateSpaceSetupGraph::class) }
        ) {
            true
        } else {
            currentDestination.hasRoute(Destination.Chat::class) ||
                currentDestination.hasRoute(Destination.Encounters::class) ||
                currentDestination.hasRoute(Destination.TouchLibrary::class) ||
                currentDestination.hasRoute(Destination.MyPeople::class)
        }
        updateConstraints(withBottomNav)

        val showToolbarComponents = currentDestination.hasRoute(Destination.Chat::class) ||
            currentDestination.hasRoute(Destination.Encounters::class) ||
            currentDestination.hasRoute(Destination.TouchLibrary::class) ||
            currentDestination.hasRoute(Destination.Dashboard::class)
        binding.toolbarDashboard.apply {
            goToHeartButton.isVisible = currentDestination.hasRoute(Destination.Dashboard::class)
            chatHeader.isVisible = showUserChatActions && !showAddPartner
            partnerSelector.isVisible = showToolbarComponents && showAddPartner
            // The title is emptied while the partner selector is shown, so the selector takes its
            // place. Otherwise the destination label is used.
            toolbar.title = if (showToolbarComponents && showAddPartner) "" else currentDestination.label
            // Top-level screens get no navigation icon; all others get the back arrow, replacing
            // the icon set by setupWithNavController.
            if (isTopLevel) {
                toolbar.navigationIcon = null
            } else {
                toolbar.setNavigationIcon(R.drawable.arrow_back_24px)
            }
        }
        // Refreshes the selector and chat header contents after their visibility has been decided
        // above.
        updateToolbarComponents()
    }

    /**
     * Each action button is tied to one destination: My People on Dashboard, meaning on
     * TouchLibrary, gallery on Chat and add people on MyPeople, each with a further state
     * condition where one is checked.
     */
    fun syncToolbarActionButtons() {
        val currentDestination = navController.currentDestination ?: return
        val showUserChatActions = viewModel.uiState.value.activeUserChatReady
        val canAddPartner = viewModel.uiState.value.canAddPartner
        binding.toolbarDashboard.apply {
            myPeopleButton.isVisible = (
                currentDestination.hasRoute(Destination.Dashboard::class) &&
                    viewModel.supportsMultiPartner
                )
            addMeaningButton.isVisible = currentDestination.hasRoute(Destination.TouchLibrary::class)
            chatGalleryButton.isVisible = (currentDestination.hasRoute(Destination.Chat::class) && showUserChatActions)
            addPeopleButton.isVisible = (currentDestination.hasRoute(Destination.MyPeople::class) && canAddPartner)
        }
    }

    /**
     * Badges follow the active partner only. With no active partner the method returns and the
     * badges keep their previous state.
     */
    internal fun updateBottomNavigationBadges() {
        val partnersInfo = viewModel.uiState.value.partnersInfo
        val partner = partnersInfo.find { it.isActive }
            ?: return
        if (partner.hasNewMessages) {
            binding.bondBottomNavigationView.showChatBadge()
        } else {
            binding.bondBottomNavigationView.hideChatBadge()
        }
        if (partner.hasPendingEncounter) {
            binding.bondBottomNavigationView.showEncounterBadge()
        } else {
            binding.bondBottomNavigationView.hideEncounterBadge()
        }
    }

    @UiThread
    private fun updateToolbarComponents() {
        val partnersInfo = viewModel.uiState.value.partnersInfo
        val activeUserInfo = viewModel.uiState.value.userInfo ?: return
        val currentDestination = navController.currentDestination ?: return

        // Here this flag is true only on the Chat destination, and it gates the two per-partner
        // indicators below.
        val withBottomNav = currentDestination.hasRoute(Destination.Chat::class)
        if (partnersInfo.isEmpty()) {
            return
        }
        val indexOfActiveElement = partnersInfo.indexOfFirst { it.isActive }
        // indexOfFirst gives -1 when no partner is active, and maxOf turns that into 0. For
        // example, three partners with none active select and show the first one.
        val activePartnerIndex = maxOf(0, indexOfActiveElement)
        val activePartner = partnersInfo[activePartnerIndex]
        binding.toolbarDashboard.partnerSelector.setPartners(
            partnersInfo.map { partner ->
                PartnerSelectorItem(
                    bondId = partner.bondId,
                    profileImageStorageInfo = partner.profileImageStorageInfo,
                    status = partner.status,
                    userColor = partner.userColor,
                    bondColor = partner.bondColor,
                    showNotifications = partner.isActive.not() && (partner.hasNewMessages || (partner.hasPendingEncounter && withBottomNav.not())),
                    isOnlineChat = partner.isOnlineChat && withBottomNav
                )
            }
        )
        binding.toolbarDashboard.partnerSelector.setSelectedPartner(activePartnerIndex)
        binding.toolbarDashboard.chatHeader.updateChatToolbar(activeUserInfo, activePartner)
    }

    override fun onResume() {
        super.onResume()
        // Re-selects the bottom bar button, since the destination may have changed while the
        // activity was paused.
        syncMenuButton()
    }

    override fun onStart() {
        super.onStart()
        // When the device is not paired this starts another activity and finishes, but the
        // permission checks below still run in this call.
        checkBlePaired()
        checkPermissions()

        // Listeners are attached on every onStart and removed in onStop, so at most one pair is
        // attached while the activity is visible.
        bondSnackBarManager.addChainedClickListener(snackBarClickListener)
        bondSnackBarManager.addChainedCallback(snackBarCallback)
        // Pending bonded and missed-touch notifications are cleared each time the dashboard
        // becomes visible.
        notificationHelper.cancelBondedNotification()
        notificationHelper.cancelMissedTouchNotification()

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The receiver lives
        // from onStart to onStop.
        ContextCompat.registerReceiver(
            this,
            notificationBroadcastReceiver,
            notificationFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        openDashboardTime = SystemClock.elapsedRealtime()
    }

    override fun onStop() {
        super.onStop()
        // Chained and previous listeners are removed before the snackbar itself, so removing it
        // cannot call back into this stopped activity.
        bondSnackBarManager.removeChainedClickListener()
        bondSnackBarManager.removeChainedCallback()
        bondSnackBarManager.removePreviousClickListener()
        bondSnackBarManager.removePreviousCallback()
        bondSnackBarManager.removeSnackBar()
        // unregisterReceiver throws when the receiver is not registered, and any exception from it
        // is ignored here so onStop still finishes.
        try {
            unregisterReceiver(notificationBroadcastReceiver)
        } catch (ignored: Exception) {
        }
    }

    internal fun checkBlePaired() {
        // An unpaired device replaces the dashboard with the connect screen; finishing stops the
        // user from coming back to the dashboard with back.
        if (viewModel.isBondDevicePaired().not()) {
            startActivity(Intent(this, ConnectBuyBondActivity::class.java))
            finish()
        }
    }

    private fun checkPermissions() {
        // If notifications are off, a rationale opens the explanation screen. Otherwise the
        // permission is requested on API 33 and later, the only levels where it is requested at
        // runtime. Below 33 nothing is asked.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled().not()) {
            val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)
            if (shouldShowRequestPermissionRationale) {
                startActivityWithoutTransition(NotificationsPermissionActivity::class.java)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Asks for Bluetooth permissions when they are missing; otherwise clears the snackbar
        // flag. The flag is set to true only when the request result comes back denied.
        if (!hasBluetoothPermissions(this)) {
            requestBlePermissions()
        } else {
            snackBarViewModel.setNeedsBlePermissions(needsBlePermissions = false)
        }

        // With sharing off, both location flags are cleared and the location checks are skipped.
        if (viewModel.isSharingEnabled().not()) {
            snackBarViewModel.setNeedsLocationPermission(needsLocationPermission = false, needsPermissionRationale = false)
            snackBarViewModel.setNeedsLocationEnabled(needsLocationEnabled = false)
            return
        }

        // Three cases: granted clears the flag; a due rationale sets the flag with a rationale for
        // the snackbar; otherwise the system dialog is shown. Whether location is enabled is
        // checked either way.
        if (LocationHelper.hasLocationPermissions(this)) {
            snackBarViewModel.setNeedsLocationPermission(needsLocationPermission = false, needsPermissionRationale = false)
        } else if (LocationHelper.shouldShowRequestPermissionRationale(this)) {
            Timber.d("Displaying permission rationale to provide additional context.")
            snackBarViewModel.setNeedsLocationPermission(needsLocationPermission = true, needsPermissionRationale = true)
        } else {
            requestLocationPermissions()
        }
        snackBarViewModel.setNeedsLocationEnabled(
            needsLocationEnabled = !LocationHelper.isLocationEnabled(this)
        )
    }

    /**
     * Request location permissions, this will show the native Android alert to accept them.
     */
    private fun requestLocationPermissions() {
        ActivityCompat.requestPermissions(
            this, LocationHelper.getLocationPermissions(),
            REQUEST_LOCATION_PERMISSIONS
        )
    }

    private fun requestBlePermissions() {
        // Runtime Bluetooth permissions exist from API 31 (S), so older devices request nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }
        ActivityCompat.requestPermissions(
            this,
            PermissionDialogs.getBluetoothPermissions(),
            REQUEST_BLE_PERMISSIONS
        )
    }

    /**
     * Only the two update states start a flow; any other state does nothing.
     */
    fun checkUpdates(update: FirmwareUpdateState) {
        if (update == FirmwareUpdateState.FIRMWARE_UPDATE_NEEDED) {
            startFirmwareUpdate()
        } else if (update == FirmwareUpdateState.APP_UPDATE_NEEDED) {
            startAppUpdateNeeded()
        }
    }

    fun checkAppRatingNeed(startRateFlow: Boolean) {
        if (startRateFlow.not()) {
            return
        }

        // The count and timestamp are updated before the review request, so they change even when
        // the request fails. The review API does not say whether its dialog was shown, so
        // completion is only logged.
        viewModel.updateCountAndTimestamp()
        val manager = ReviewManagerFactory.create(applicationContext ?: this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                Timber.d("Request ReviewFlow successful.")
                val reviewInfo = task.result
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener {
                    Timber.d("ReviewFlow completed.")
                }
            } else {
                // There was some problem, log or handle the error code.
                Timber.e("Error requesting review flow!")
            }
        }
    }

    /**
     * The failure is marked as notified whatever its age, but the snackbar flag is set only when
     * it is under 30 seconds old. For example, a message 12 s old sets it and one 45 s old does
     * not. A timestamp in the future gives a negative age and also sets it.
     */
    fun onFailedSentMessages(failedSentMessage: SentMessage) {
        viewModel.failedSentMessageNotified(failedSentMessage)
        val now = Instant.now()
        val sentAt = Instant.ofEpochMilli(failedSentMessage.content.timestamp)
        // Only recent failures are reported to the user.
        if (sentAt.until(now, ChronoUnit.SECONDS) < 30L) {
            snackBarViewModel.setMessageFailed(messageFailed = true)
        }
    }

    fun onUserLoggedOut() {
        Timber.w("onUserLoggedOut!")
        val intent = Intent(this, KickoffActivity::class.java)
        // NEW_TASK with CLEAR_TASK, plus finishAffinity, clears the whole task, so back cannot
        // return to any screen that needs a signed-in user.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Both branches check the permissions again instead of reading grantResults, so a cancelled
     * request with empty results follows the denied path.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("onRequestPermissionResult")
        when (requestCode) {
            REQUEST_LOCATION_PERMISSIONS -> if (LocationHelper.hasLocationPermissions(this)) {
                snackBarViewModel.setNeedsLocationPermission(needsLocationPermission = false, needsPermissionRationale = false)
                // On a grant, a location sync is forced and the connection retried. On a denial,
                // sharing is turned off and the snackbar variant follows whether a rationale is
                // now due.
                locationSyncHelper.syncLocation(forceUpdate = true)
                viewModel.forceConnect()
            } else {
                Timber.e("Permission denied")
                viewModel.disableUserSharing()
                val showRationale = LocationHelper.shouldShowRequestPermissionRationale(this)
                snackBarViewModel.setNeedsLocationPermission(
                    needsLocationPermission = true,
                    needsPermissionRationale = showRationale
                )
            }
            REQUEST_BLE_PERMISSIONS -> {
                if (hasBluetoothPermissions(this)) {
                    snackBarViewModel.setNeedsBlePermissions(needsBlePermissions = false)
                    viewModel.forceConnect()
                } else {
                    snackBarViewModel.setNeedsBlePermissions(needsBlePermissions = true)
                    Timber.e("Ble Permission denied")
                }
            }
        }
    }

    /**
     * Maps a snackbar's action tag to a response; tags not listed do nothing.
     */
    private val snackBarClickListener = SnackbarHolder.SnackbarActionCallback {
        when (it) {
            2 -> {
                // Acts only when Bluetooth permissions are held and the adapter is off, and then
                // asks the system to turn Bluetooth on.
                if (hasBluetoothPermissions(this)) {
                    val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
                    val bluetoothEnabled = bluetoothManager.adapter.isEnabled
                    if (bluetoothEnabled.not()) {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        enableBleLauncher.launch(enableBtIntent)
                    }
                }
            }

            1 -> {
                viewModel.forceConnect()
                // The view model is asked to connect first, then the snackbar state switches to
                // auto-connecting.
                snackBarViewModel.setIsAutoConnecting()
            }

            5 -> {
                requestLocationPermissions()
            }

            4 -> {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }

            3 -> {
                startActivity(TutorialsIntentHelper.getTutorialsIntent(this))
            }

            7 -> {
                navController.navigate(Destination.PrivateSpaceSetupGraph)
            }
        }
    }

    private val snackBarCallback = object : SnackbarHolder.SnackbarLifecycleCallback {
        override fun onShown(tag: Int) {
        }

        // On dismissal of tag 9 or 17 the matching flag is cleared, so the same snackbar is not
        // shown again from stale state.
        override fun onDismissed(tag: Int, event: Int) {
            if (tag == 9) {
                snackBarViewModel.setMessageFailed(messageFailed = false)
            }
            if (tag == 17) {
                snackBarViewModel.setMeaningSaved(show = false)
            }
        }
    }

    private fun startActivityWithoutTransition(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
        // Passing 0 for both animations removes the transition for this start.
        overridePendingTransition(0, 0)
    }

    private fun startAppUpdateNeeded() {
        Timber.d("Start App update called.")
        startActivity(Intent(this, UpdateAppActivity::class.java))
        // Finishing keeps the dashboard closed while the app update screen is shown.
        finish()
    }

    private fun startFirmwareUpdate() {
        Timber.d("Start firmware update called.")
        val intent = Intent(this, DfuActivity::class.java)
        // The paired device from the view model goes to the update screen as an intent extra.
        intent.putExtra("com.quabenor.solvera.EXTRA_BLE_DEVICE", viewModel.getPairedDevice())
        startActivity(intent)
    }

    override fun addTouchMeaning(messageId: String, sequence: List<Long>, isReceived: Boolean) {
        val intent = Intent(this, TouchMeaningActivity::class.java)
        intent.putExtra("com.quabenor.solvera.EXTRA_TOUCH_MESSAGE_ID", messageId)
        intent.putExtra("com.quabenor.solvera.EXTRA_TOUCH_MESSAGE_IS_RECEIVED", isReceived)
        addMeaningStartForResult.launch(intent)
        // Opens the meaning screen for a result with a slide-up animation; the result is handled
        // by addMeaningStartForResult.
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    /**
     * Only an OK result carrying data and the result_saved_meaning extra can set the meaning-saved
     * flag, which the snackbar callback clears when tag 17 is dismissed.
     */
    private var addMeaningStartForResult = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                if (data.hasExtra("result_saved_meaning") && !data.getBooleanExtra("result_saved_meaning", false)) {
                    snackBarViewModel.setMeaningSaved(true)
                }
            }
        }
    }

    private fun onCampaignAction() {
        // The campaign is marked seen before the link opens, as it is when the dialog is closed.
        viewModel.setCampaignAsSeen()
        val goToUri = resources.getString(R.string.mara_call_to_action_url).toUri()
        startActivity(Intent(Intent.ACTION_VIEW, goToUri))
    }

    private fun onCampaignClose() {
        viewModel.setCampaignAsSeen()
    }

    /**
     * Shown only on the Dashboard; elsewhere the overlay is hidden. A tap on the background
     * records seen = true, while a tap on the click area navigates and records seen = false.
     * Listeners are replaced on each call.
     */
    private fun showOobeAddPartnerOverlay() {
        val currentDestination = navController.currentDestination ?: return
        val isDashboard = currentDestination.hasRoute(Destination.Dashboard::class)

        if (isDashboard.not()) {
            dismissOobeOverlay()
            return
        }

        val overlay = binding.oobeAddPartnerOverlay.root
        overlay.visibility = View.VISIBLE
        binding.oobeAddPartnerOverlay.myPeopleButton.visibility = View.VISIBLE
        binding.oobeAddPartnerOverlay.addPeopleButton.visibility = View.GONE
        binding.oobeAddPartnerOverlay.root.setOnClickListener {
            viewModel.setOobeAddPartnerOverlayClicked(seen = true)
        }

        binding.oobeAddPartnerOverlay.clickView.setOnClickListener {
            navController.navigate(Destination.MyPeopleGraph)
            viewModel.setOobeAddPartnerOverlayClicked(seen = false)
        }
    }

    /**
     * Reuses the add-partner overlay layout with the add-people button in place of My People,
     * shown only on the MyPeople destination.
     */
    private fun showOobeMyPeopleOverlay() {
        val currentDestination = navController.currentDestination ?: return
        val isMyPeople = currentDestination.hasRoute(Destination.MyPeople::class)

        if (isMyPeople.not()) {
            dismissOobeOverlay()
            return
        }

        val overlay = binding.oobeAddPartnerOverlay.root
        overlay.visibility = View.VISIBLE
        binding.oobeAddPartnerOverlay.myPeopleButton.visibility = View.GONE
        binding.oobeAddPartnerOverlay.addPeopleButton.visibility = View.VISIBLE
        binding.oobeAddPartnerOverlay.root.setOnClickListener {
            viewModel.setOobeMyPeopleOverlayClicked()
        }

        binding.oobeAddPartnerOverlay.clickView.setOnClickListener {
            navController.navigate(Destination.InvitationGraph)
            viewModel.setOobeMyPeopleOverlayClicked()
        }
    }

    /**
     * Shown only on the Dashboard and only when the icon loads; in every other case nothing is
     * shown and nothing is dismissed.
     */
    private fun showOobeAddPartnerDialogIfNeeded() {
        val currentDestination = navController.currentDestination ?: return
        val isDashboard = currentDestination.hasRoute(Destination.Dashboard::class)
        if (isDashboard) {
            val icon = ContextCompat.getDrawable(this@DashboardActivity, R.drawable.p2p)
            if (icon != null) {
                val title = getString(R.string.oobe_add_partner_dialog_title)
                val cta = getString(R.string.oobe_add_partner_dialog_cta)
                val body = SpannableStringBuilder()
                    .bold { append(getString(R.string.oobe_add_partner_dialog_body_bold)) }
                    .append(getString(R.string.oobe_add_partner_dialog_body_rest))
                showCampaignDialog(
                    CampaignDialogFragment.CampaignDialogUiData(
                        backgroundDrawable = icon,
                        title = title,
                        body = body,
                        actionButtonText = cta,
                        actionButtonFunction = { viewModel.setOobeAddPartnerDialogAsSeen(isClosed = false) },
                        closeButtonFunction = { viewModel.setOobeAddPartnerDialogAsSeen(isClosed = true) }
                    )
                )
            }
        }
    }

    /**
     * Dismissing any earlier dialog first keeps a single campaign dialog under its tag.
     */
    private fun showCampaignDialog(data: CampaignDialogFragment.CampaignDialogUiData) {
        dismissCampaignDialog()
        val campaignDialogFragment = CampaignDialogFragment().apply {
            setCampaignUI(data)
        }
        campaignDialogFragment.show(supportFragmentManager, CampaignDialogFragment.TAG)
    }

    /**
     * Like the add-partner dialog, this needs the Dashboard and a loaded icon; its buttons mark
     * the campaign seen.
     */
    private fun showCampaignIfNeeded() {
        val currentDestination = navController.currentDestination ?: return
        val isDashboard = currentDestination.hasRoute(Destination.Dashboard::class)
        if (isDashboard) {
            val icon = ContextCompat.getDrawable(this@DashboardActivity, R.drawable.marathon_call_to_action)
            if (icon != null) {
                val title = getString(R.string.bluetooth_campaign_title)
                val body = getString(R.string.bluetooth_campaign_body)
                val cta = getString(R.string.bluetooth_campaign_cta)
                showCampaignDialog(
                    CampaignDialogFragment.CampaignDialogUiData(
                        backgroundDrawable = icon,
                        title = title,
                        body = body,
                        actionButtonText = cta,
                        actionButtonFunction = ::onCampaignAction,
                        closeButtonFunction = ::onCampaignClose
                    )
                )
            }
        }
    }

    /**
     * Each overlay type hides the other kind first. For example, CampaignDialog while on Chat
     * hides the overlay, and showCampaignIfNeeded then returns without showing anything.
     */
    fun showOverlayOrDialogIfNeeded() {
        when (viewModel.uiState.value.showOverlayOrDialog) {
            OverlayType.AddPartnerOverlay -> {
                dismissCampaignDialog()
                showOobeAddPartnerOverlay()
            }

            OverlayType.AddPartnerDialog -> {
                dismissOobeOverlay()
                showOobeAddPartnerDialogIfNeeded()
            }

            OverlayType.CampaignDialog -> {
                dismissOobeOverlay()
                showCampaignIfNeeded()
            }

            OverlayType.MyPeopleOverlay -> {
                dismissCampaignDialog()
                showOobeMyPeopleOverlay()
            }

            null -> {
                dismissOobeOverlay()
                dismissCampaignDialog()
            }
        }
    }

    /**
     * The safe cast makes a missing or differently typed fragment a no-op.
     */
    private fun dismissCampaignDialog() {
        val findFragmentByTag =
            supportFragmentManager.findFragmentByTag(CampaignDialogFragment.TAG)
        (findFragmentByTag as? CampaignDialogFragment)?.dismiss()
    }

    private fun dismissOobeOverlay() {
        val overlay = binding.oobeAddPartnerOverlay.root
        overlay.visibility = View.GONE
    }

    /**
     * Enables or disables the chat, encounter and touch library buttons; home and settings are not
     * changed.
     */
    fun updateNavigationView(enabled: Boolean) {
        val navBar = binding.bondBottomNavigationView
        navBar.setChatButtonIsEnabled(enabled)
        navBar.setEncounterButtonIsEnabled(enabled)
        navBar.setTouchLibraryButtonIsEnabled(enabled)
    }

    /**
     * Returns early when the host is already anchored as requested, so repeated syncs start no
     * transition. The check reads the current layout params, not the cloned set.
     */
    private fun updateConstraints(isFragmentHostBelowToolbar: Boolean) {
        val constraints = ConstraintSet()
        constraints.clone(binding.root)

        val layoutParams = binding.fragmentHost.layoutParams as ConstraintLayout.LayoutParams
        if (isFragmentHostBelowToolbar) {
            if (layoutParams.topToBottom == binding.toolbarDashboard.root.id) {
                return
            }
            constraints.connect(binding.fragmentHost.id, ConstraintSet.TOP, binding.toolbarDashboard.root.id, ConstraintSet.BOTTOM)
        } else {
            if (layoutParams.topToTop == ConstraintSet.PARENT_ID) {
                return
            }
            constraints.connect(binding.fragmentHost.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }
        // A 50 ms AutoTransition animates the fragment host moving between its two top anchors. The
        // screens inside it are left out: the one leaving may be gone by the first frame, and a
        // fade would put its pager's list back into its pager.
        val transition = AutoTransition().apply {
            duration = 50
            excludeChildren(binding.fragmentHost, true)
        }
        // beginDelayedTransition must come before applyTo so the constraint change is captured and
        // animated.
        TransitionManager.beginDelayedTransition(binding.fragmentHost, transition)
        constraints.applyTo(binding.root)
    }
}
