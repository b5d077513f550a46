/*
 * Shows the private space setup screen and drives it from a view model's UI state. While the
 * activity is at least started, it collects each state and shows or hides a status view from the
 * loading flag. It also reacts to the passcode-done flag and to errors. A done passcode clears the
 * application's chat authentication flag, opens the partner selection screen and finishes this
 * one, and a Dismiss error just finishes. Back navigation from the toolbar or the system is
 * ignored while the current state is loading.
 */
package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.databinding.ActivityPrivateSpaceSetupBinding
import com.quabenor.solvera.viewmodels.PrivateSpaceSetupViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class PrivateSpaceSetupActivity : BaseBindingActivity<ActivityPrivateSpaceSetupBinding>() {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var privateSpaceSetupViewModel: PrivateSpaceSetupViewModel

    override fun getViewBinding(): ActivityPrivateSpaceSetupBinding =
        ActivityPrivateSpaceSetupBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.apply {
            title = null
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { onBackPressed() }
        }

        // The view model comes from the injected factory and is scoped to this activity, so it
        // keeps its state across recreation; it must be set before the collector below or
        // onBackPressed read it.
        privateSpaceSetupViewModel = ViewModelProvider(this, viewModelFactory)[PrivateSpaceSetupViewModel::class.java]

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and begins again on
            // the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                privateSpaceSetupViewModel.uiState.collect { uiState ->

                    if (uiState.isPasscodeDone) {
                        // The rest of the handler still runs for this same state after navigation
                        // has started.
                        onPasscodeSetup()
                    }

                    onLoading(uiState.loading)

                    uiState.error?.let { errorState ->
                        onError(errorState)
                    }
                }
            }

        }
    }

    private fun onPasscodeSetup() {
        val intent = Intent(this, PrivateSpaceChoosePartnerActivity::class.java)
        (application as SolveRaApplication).setChatAuthenticationNeeded(false)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Reads the latest state directly, so a back press during loading does nothing at all.
        if ((privateSpaceSetupViewModel.uiState.value as PrivateSpaceSetupViewModel.PrivateSpaceSetupUiState).loading) {
            return // do not go away while loading
        }
        super.onBackPressed()
    }

    private fun onLoading(loading: Boolean) = with(binding) {
        updateStatusView.let { view ->
            if (loading) view.show() else view.hide()
        }
    }

    private fun onError(errorState: PrivateSpaceSetupViewModel.ErrorState) {
        if (errorState == PrivateSpaceSetupViewModel.ErrorState.Dismiss) {
            finish()
        }
    }

    companion object {
        val TAG = PrivateSpaceSetupActivity::class.java.simpleName
    }
}
