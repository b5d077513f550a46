/*
 * Shows the welcome screen: the setup button asks the activity-scoped view model to go to auth,
 * and the shop button opens the app URL string in an external viewer. The binding exists only
 * between onCreateView and onDestroyView, so the listeners set in onViewCreated rely on that
 * order.
 */
package com.quabenor.solvera.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.viewmodels.KickoffViewModel
import app.ui.binding.WelcomeScreenBinding

class OnboardingFragment : WelcomeScreenFragmentBase() {
    private var _binding: WelcomeScreenBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so this fragment and the activity share one KickoffViewModel
     * instance.
     */
    private val viewModel by activityViewModels<KickoffViewModel>()

    companion object {
        val TAG: String = OnboardingFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WelcomeScreenBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            buttonStartSetup.setOnClickListener { viewModel.goToAuth() }

            buttonShop.setOnClickListener {
                val url = getString(R.string.app_url)
                val webpage = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no view references while it outlives its view.
        _binding = null
    }
}
