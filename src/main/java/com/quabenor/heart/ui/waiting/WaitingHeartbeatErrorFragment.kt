/*
 * Error screen for a failed heartbeat request. Try again asks the nav-graph-scoped
 * WaitingHeartbeatViewModel to resend, and Get help opens the help URL with an ACTION_VIEW intent.
 * The fragment collects that view model's state, copies its loading flag into the activity-wide
 * view model, and handles the resend result.
 */
package com.quabenor.heart.ui.waiting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quabenor.heart.R
import com.quabenor.heart.ui.dashboard.viewmodels.HeartMainViewModel
import com.quabenor.heart.ui.waiting.viewmodels.WaitingHeartbeatViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RequestErrorBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WaitingHeartbeatErrorFragment : WaitingHeartbeatErrorFragmentBase(R.layout.request_error) {

    private var _binding: RequestErrorBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding
        get() = _binding!!

    /**
     * Scoped to heartbeat_nav_graph, so other destinations in that graph share this instance and
     * its resend state.
     */
    val viewModel: WaitingHeartbeatViewModel by hiltNavGraphViewModels(R.id.heartbeat_nav_graph)

    private val mainActivityViewModel: HeartMainViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held while the
        // fragment instance survives.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = RequestErrorBinding.bind(view)

        binding.btnTryAgain.setOnClickListener {
            viewModel.sendAgain()
        }

        binding.btnGetHelp.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.help_url))
                )
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStateFlow
                .flowWithLifecycle(lifecycle)
                .collect {
                    mainActivityViewModel.isLoading(it.loading)

                    // resendResult is a nullable Boolean, and null means no result yet, so neither
                    // branch runs.
                    if (it.resendResult == true) {
                        val navController = findNavController()
                        // With inclusive false, onButtonFragment stays and everything above it is
                        // removed before the library destination is pushed.
                        navController.popBackStack(R.id.onButtonFragment, false)
                        navController.navigate(
                            WaitingHeartbeatFragmentDirections.actionGlobalLibraryFragment()
                        )
                    } else if (it.resendResult == false) {
                        // Tells the view model the failure was seen; this screen does nothing else
                        // on false.
                        viewModel.resendResultSeen()
                    }
                }
        }
    }

}
