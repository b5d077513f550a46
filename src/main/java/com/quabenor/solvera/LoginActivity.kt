/*
 * Drives the email-link sign-in screen: each incoming intent is checked for an already signed-in
 * user, and otherwise its data URI is handed to LoginViewModel. The view model's uiState is
 * collected while the activity is started. Each emitted state toggles the progress view. Its
 * navigate value is then mapped onto one of four string-routed fragment destinations in the graph
 * built in onPostCreate, or, on Done, the task is replaced with KickoffActivity. After every
 * handled state except Done, onNavigateDone is called back on the view model.
 */
package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.viewModels
import androidx.navigation.createGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.fragment
import app.auth.FirebaseAuthProvider
import app.ui.binding.NavHostBinding
import timber.log.Timber
import com.quabenor.solvera.fragments.BondAuthEmailFragment
import com.quabenor.solvera.fragments.BondAuthLinkCompleteFragment
import com.quabenor.solvera.fragments.BondAuthWaitEmailFragment
import com.quabenor.solvera.fragments.EmailErrorFragment
import com.quabenor.solvera.viewmodels.LoginViewModel
import com.quabenor.solvera.viewmodels.LoginViewModel.LoginNavigation
import com.quabenor.solvera.viewmodels.LoginViewModel.LoginUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoginActivity : LoginActivityBase() {

    private val viewModel by viewModels<LoginViewModel>()
    private lateinit var binding: NavHostBinding

    /**
     * Finishes the activity without reading the link when Firebase already reports a non-blank
     * uid. Otherwise it forwards the intent's data URI as a string, and does nothing when the
     * intent or its data is null.
     */
    private fun checkEmailAuthIntent(intent: Intent?) {
        Timber.d("checkEmailAuthIntent!")

        FirebaseAuthProvider.auth.currentUser?.uid.takeIf { !it.isNullOrBlank() }?.let {
            Timber.w("Already logged in... skipping...")
            finish()
            return
        }

        intent?.data?.toString()?.let {
            viewModel.onEmailAuthLink(it)
        }
    }

    private fun createNavGraph() {
        val navHostFragment = binding.navHost
        val navController = navHostFragment.findNavController()
        // Routes are the plain strings in the companion object, and LOGIN is the start
        // destination, so popping back to LOGIN returns to email entry.
        navController.graph = navController.createGraph(startDestination = LOGIN) {
            fragment<BondAuthEmailFragment>(LOGIN) {
                label = ""
            }
            fragment<BondAuthWaitEmailFragment>(WAITING) {
                label = ""
            }
            fragment<EmailErrorFragment>(ERROR) {
                label = ""
            }
            fragment<BondAuthLinkCompleteFragment>(LINK_COMPLETED) {
                label = ""
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Light appearance is turned off for both system bars so their icons are drawn light over
        // the edge-to-edge content.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        super.onCreate(savedInstanceState)

        binding = NavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.requestApplyInsets()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            // While the keyboard is visible, its bottom inset replaces the system-bar one. For
            // example, a 48 px nav bar and an 800 px IME inset give 800 px of bottom padding.
            val bottomPadding = if (!windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                insets.bottom
            } else {
                windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            }

            // Apply the insets as padding to the view.
            v.updatePadding(
                top = insets.top,
                bottom = bottomPadding,
            )

            // Return CONSUMED if you don't want want the window insets to keep being
            // passed down to descendant views.
            WindowInsetsCompat.CONSUMED
        }

        // If this finishes the activity, the rest of onCreate still runs.
        checkEmailAuthIntent(intent)

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and is launched again
            // when it restarts.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Trigger the flow and start listening for values.
                    viewModel.uiState.collect(UiStateCollector())
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A link delivered to an already running instance goes through the same check as the
        // launch intent.
        checkEmailAuthIntent(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        createNavGraph()
    }


    /**
     * Applies each LoginUiState to the views; a null navigate only updates the progress view.
     */
    inner class UiStateCollector : FlowCollector<LoginUiState> {
        override suspend fun emit(value: LoginUiState) {
            if (value.isLoading)
                binding.progressView.show()
            else
                binding.progressView.hide()

            when (val navigate = value.navigate) {
                LoginNavigation.Done -> {
                    startActivity(
                        Intent(this@LoginActivity, KickoffActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    )
                    // finishAffinity closes this activity and those below it in the task, and the
                    // return skips onNavigateDone.
                    finishAffinity()

                    return
                }

                LoginNavigation.EnterEmail -> {
                    val navHostFragment = binding.navHost
                    val navController = navHostFragment.findNavController()
                    // Pops back to the existing LOGIN entry and keeps it, which removes WAITING or
                    // ERROR above it.
                    navController.popBackStack(LOGIN, false)
                }

                LoginNavigation.CheckEmail -> {
                    val navHostFragment = binding.navHost
                    val navController = navHostFragment.findNavController()
                    navController.navigate(WAITING)
                }

                LoginNavigation.Error -> {
                    val navHostFragment = binding.navHost
                    val navController = navHostFragment.findNavController()
                    // Entries above LOGIN are popped before ERROR is pushed, leaving LOGIN then
                    // ERROR on the stack.
                    navController.navigate(ERROR) {
                        popUpTo(LOGIN) {
                            inclusive = false
                        }
                    }
                }

                LoginNavigation.LinkCompleted -> {
                    val navHostFragment = binding.navHost
                    val navController = navHostFragment.findNavController()
                    // The inclusive pop removes LOGIN too, so back cannot return to email entry
                    // from LINK_COMPLETED.
                    navController.navigate(LINK_COMPLETED) {
                        popUpTo(LOGIN) {
                            inclusive = true
                        }
                    }
                }

                null -> {}
            }

            // Called for every state that reaches here, including one with a null navigate.
            viewModel.onNavigateDone()
        }
    }

    companion object {
        private const val LOGIN = "login"
        private const val WAITING = "waiting"
        private const val ERROR = "error"
        private const val LINK_COMPLETED = "link_completed"
    }
}
