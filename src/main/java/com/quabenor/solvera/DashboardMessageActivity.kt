/*
 * Shows a message screen whose content comes from a navigation graph in a host fragment, under a
 * toolbar with a close icon and a progress bar. onCreate pads the root for system bars and the
 * keyboard, loads the graph, passes any bondId extra to the view model, then collects its UI
 * state. Each state toggles the progress bar, and EditSuccess closes the activity with the same
 * slide-down exit as a back press.
 */
package com.quabenor.solvera

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.quabenor.solvera.viewmodels.DashboardMessageViewModel
import app.ui.binding.FragmentHostBinding
import kotlinx.coroutines.launch

class DashboardMessageActivity : DashboardMessageActivityBase() {

    val dashboardMessageViewModel: DashboardMessageViewModel by viewModels()
    private lateinit var binding: FragmentHostBinding
    private lateinit var navController : NavController
    private var partnerBondId: String? = null

    /**
     * Top padding follows status bars and cutouts, left and right padding are kept, and returning
     * CONSUMED stops these insets from reaching child views, which would otherwise pad again.
     */
    private fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                or WindowInsetsCompat.Type.displayCutout()
        )

        val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        // For example, a visible keyboard with a 900 px bottom inset and a 48 px bar inset gives a
        // bottom padding of 900, not 948.
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        // If keyboard is visible pad bottom with keyboard height, otherwise use system bars bottom
        val bottomPadding = if (imeVisible) imeInsets.bottom else systemBars.bottom

        view.updatePadding(
            left = view.paddingLeft,
            top = systemBars.top,
            right = view.paddingRight,
            bottom = bottomPadding
        )

        return WindowInsetsCompat.CONSUMED
    }

    fun showLoading(show: Boolean) {
        binding.progressBar.also { progressView ->
            when {
                show -> progressView.show()
                else -> progressView.hide()
            }
        }
    }

    private fun monitorForUIStateChange() {
        lifecycleScope.launch {
            // Collection stops when the activity falls below STARTED and restarts when it returns,
            // so no state is handled while the activity is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dashboardMessageViewModel.uiState.collect { uiState ->
                    showLoading(uiState is DashboardMessageViewModel.DashboardUiState.Loading)
                    when (uiState) {
                        is DashboardMessageViewModel.DashboardUiState.EditSuccess -> onMessageEditSuccess()
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        WindowCompat.getInsetsController(window, window.decorView).apply {
            // False makes the status and navigation bar icons light, which suits a dark
            // background.
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        super.onCreate(savedInstanceState)

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Dispatch window insets to child views the same way on all API levels
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets -> onApplyWindowInsets(view, insets) }

        // The extra is read only when the bondId key exists; otherwise the id stays null and the
        // view model is never given one.
        partnerBondId = intent?.extras?.takeIf { it.containsKey("bondId") }?.getString("bondId")

        val toolbar = binding.toolbar
        toolbar.title = ""
        toolbar.setNavigationIcon(R.drawable.ic_close)
        setSupportActionBar(toolbar)
        // Sending the close icon through onBackPressed gives it the same slide-down exit.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Getting reference to navHostFragment now:
        val navHostFragment = supportFragmentManager
            .findFragmentById(binding.fragmentHost.id) as NavHostFragment
        navController = navHostFragment.navController
        navController.setGraph(R.navigation.dashboard_message_nav_graph)
        
        // Pass partner bond ID to ViewModel
        val currentBondId = partnerBondId
        if (currentBondId != null) {
            dashboardMessageViewModel.setPartnerBondId(currentBondId)
        }
        // Collection starts last, after the bond id has reached the view model.
        monitorForUIStateChange()
    }

    fun onMessageEditSuccess() {
        finish()
        // Called after finish so the closing screen slides down while the screen below shows no
        // animation.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(R.anim.no_animation, R.anim.slide_down)
    }
}
