/*
 * Runs the app's startup flow: it shows the splash screen, draws edge-to-edge with padding from
 * the window insets, and then, while started, collects the view model's UI state. Each pending
 * SetupStep becomes a fragment swap, an activity launch or a result-contract launch, and
 * handleNavigate then calls onNavigateDone. While the state is loading, a progress view shows and
 * an enabled back callback swallows back presses. Notification extras, checked in onCreate and
 * onNewIntent, can send the user to the heart dashboard. Switching activities plays a slide
 * animation and finishes this one.
 */
package com.quabenor.solvera

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.BondConstants.SyncEvent
import com.quabenor.solvera.fragments.ErrorFragment
import com.quabenor.solvera.fragments.OnboardingFragment
import com.quabenor.solvera.helpers.BirthdayDateContract
import com.quabenor.solvera.helpers.ByteDebugHelper
import com.quabenor.solvera.services.MessagingService
import com.quabenor.solvera.viewmodels.ConnectionMode
import com.quabenor.solvera.viewmodels.KickoffViewModel
import com.quabenor.solvera.viewmodels.SetupStep
import com.quabenor.heart.ui.dashboard.HeartMainActivity
import app.ui.binding.KickoffBinding
import kotlinx.coroutines.launch
import app.ui.callbacks.CustomSnackbar
import timber.log.Timber

class KickoffActivity : KickoffActivityBase() {

    private val viewModel: KickoffViewModel by viewModels()
    private lateinit var binding: KickoffBinding

    /**
     * Only a non-null birthday reaches the view model; a null result leaves the flow where it was.
     */
    private val openBirthdayActivity = registerForActivityResult(BirthdayDateContract()) {
        if (it != null) viewModel.onBirthdayDate(it)
    }

    /**
     * The login result value is ignored, so any return from the login screen triggers onTryAgain.
     */
    private val openLoginActivity = registerForActivityResult(LoginActivityContract()) {
        viewModel.onTryAgain()
    }

    /**
     * The result is only logged, so a denial does not change the setup flow.
     */
    private val notificationsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        Timber.d("Notifications permission result: $isGranted")
    }

    /**
     * Re-runs the notification check, which reads the activity's intent property, when the
     * activity receives a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkIsLaunchedFromNotification()
    }

    override fun onStart() {
        super.onStart()
        Timber.d(ByteDebugHelper.getDisplayInfo(this))

        // Request notification permission on app start
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The runtime notification permission exists only from Android 13, and this request
            // runs on every onStart, not just the first.
            notificationsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate so it can take over the launch
        // theme.
        installSplashScreen()

        enableEdgeToEdge()
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Draw edge-to-edge and dynamically adjust appearance of status bar and navigation bar icons
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false

        super.onCreate(savedInstanceState)

        binding = KickoffBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Dispatches insets the same way on older API levels, so the root listener below sees
        // consistent values.
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)

        val rootView = binding.root
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            // Apply the insets paddings to the view.
            val isKeyboardShown = insets.isVisible(WindowInsetsCompat.Type.ime())
            // While the keyboard shows, the bottom padding follows the keyboard instead of the
            // bars; with a 48 px navigation bar and an 800 px keyboard, the padding is 800, not
            // 48.
            val paddingBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            view.setPadding(view.paddingLeft,
                bars.top,
                view.paddingRight,
                if (isKeyboardShown) paddingBottom else bars.bottom)
            // Return CONSUMED if you don't want the window insets to keep passing
            // down to descendant views.
            WindowInsetsCompat.CONSUMED
        }

        checkIsLaunchedFromNotification()

        // Created disabled, so back works normally; it is turned on only while loading, and its
        // empty handler then blocks back.
        val backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                //do nothing
            }
        }
        onBackPressedDispatcher.addCallback(this, backCallback)

        // start collecting the ui state according to lc
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again on return,
            // so no navigation runs while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        when (state.isLoading) {
                            true -> {
                                binding.progressView.show()
                                backCallback.isEnabled = true
                            }
                            else -> {
                                binding.progressView.hide()
                                backCallback.isEnabled = false
                            }
                        }
                        val navigateTo = state.navigate
                        Timber.d("kickoff state: %s", navigateTo)
                        // A null navigate means no step is pending.
                        if (navigateTo != null) {
                            handleNavigate(navigateTo)
                        }
                    }
                }
            }
        }
    }

    private fun checkIsLaunchedFromNotification() {
        // With no extras nothing happens; only the two sync message types pick the heart
        // dashboard, and the return exits the whole method.
        intent?.extras?.let { bundle ->
            val launchFromMessageType = MessagingService.getMessageTypeFromBundle(bundle)
            when (launchFromMessageType) {
                SyncEvent.REQUESTS_SYNC, SyncEvent.HEARTBEATS_SYNC -> {
                    viewModel.setLaunchToDashboard(ConnectionMode.HEART)
                    return
                }
                else -> return
            }
        }

    }

    private fun goToActivity(targetClass: Class<*>) {
        goToActivity(Intent(this, targetClass))
    }

    /**
     * Whichever branch runs, onNavigateDone is then called to tell the view model this step was
     * consumed.
     */
    private fun handleNavigate(navigateTo: SetupStep) {
        when (navigateTo) {
            SetupStep.WelcomeScreen -> openWelcomeScreen()
            SetupStep.Birthday -> openBirthdayActivity.launch(Unit)
            is SetupStep.Dashboard -> when (navigateTo.type) {
                ConnectionMode.HEART -> {
                    goToActivity(HeartMainActivity::class.java)
                }
                else -> {
                    goToActivity(DashboardActivity::class.java)
                }
            }
            SetupStep.Connect -> goToActivity(SelectBondDeviceActivity::class.java)
            SetupStep.Consent -> goToActivity(RequestConsentActivity::class.java)
            SetupStep.Login -> openLoginActivity.launch(Unit)
            SetupStep.Profile -> goToActivity(ProfileSetupActivity::class.java)
            is SetupStep.Error -> openErrorFragment(navigateTo.showNetworkError)
            // Empties the fragment container while the profile is validated.
            SetupStep.ValidatingProfile -> removeCurrentFragment()
        }
        viewModel.onNavigateDone()
    }

    private fun openErrorFragment(showNetworkError: Boolean) {
        // If an ErrorFragment is already present, it is not replaced again, but the snackbar is
        // still shown on every Error step that asks for it.
        replaceFragment(ErrorFragment(), ErrorFragment.TAG)
        Timber.d("kickoff network error: %s", showNetworkError)
        if (showNetworkError) {
            showNoNetworkSnackBar()
        }
    }

    private fun openWelcomeScreen() {
        replaceFragment(OnboardingFragment(), OnboardingFragment.TAG)
    }

    private fun removeCurrentFragment() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container_fragment_kickoff)
        if (currentFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(currentFragment)
                .commit()
        }

    }

    private fun replaceFragment(fragment: Fragment, tag: String) {
        // A fragment with this tag already exists, so repeated steps do not recreate or restack
        // it.
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            return
        }
        val tra = supportFragmentManager.beginTransaction()
        tra.replace(binding.containerFragmentKickoff.id, fragment, tag)
        tra.commit()
    }

    private fun showNoNetworkSnackBar() {
        val description = ""
        val resolution = R.string.error_network_resolution_action
        val snackbar = CustomSnackbar.createWithTag(
            findViewById<ViewGroup>(R.id.bg_kickoff),
            R.string.error_network,
            0,
            R.drawable.ic_warning_24,
            description
        )
        // The action opens the system settings screen so the user can fix the connection.
        snackbar.setAction(resolution, { startActivity(Intent(Settings.ACTION_SETTINGS)) }, true)
        snackbar.show()
    }

    private fun goToActivity(intent: Intent) {
        val animation = ActivityOptionsCompat.makeCustomAnimation(
            this,
            R.anim.shared_axis_x_fade_in_right,
            R.anim.shared_axis_x_fade_out_left
        )
        startActivity(intent, animation.toBundle())
        // Finishing removes this activity from the back stack, so Back from the next screen does
        // not return to the startup flow.
        finish()
    }
}
