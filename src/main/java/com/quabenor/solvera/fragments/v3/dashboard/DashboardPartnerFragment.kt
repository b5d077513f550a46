/*
 * Shows the dashboard for one bond, identified by a bond id read from this fragment's arguments.
 * In onCreate the id goes to the view model, and onViewCreated embeds a history child fragment for
 * it. While the fragment is at least started, each uiState emission redraws the user/partner view.
 * Taps on that view open overlay dialogs, the message screen, or a confirmation that asks the view
 * model to cancel the bond. One-shot state fields (a failed cancel, an encounter animation) are
 * reported back to the view model after handling, and the binding exists only between onCreateView
 * and onDestroyView.
 */
package com.quabenor.solvera.fragments.v3.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quabenor.solvera.DashboardMessageActivity
import com.quabenor.solvera.R
import com.quabenor.solvera.components.DashboardUserPartnerView
import com.quabenor.solvera.fragments.LayoutInflateFragment
import com.quabenor.solvera.fragments.PartnerOverlayFragment
import com.quabenor.solvera.fragments.TouchHistoryFragment
import com.quabenor.solvera.fragments.UserOverlayFragment
import com.quabenor.solvera.viewmodels.DashboardPartnerState
import com.quabenor.solvera.viewmodels.DashboardPartnerViewModel
import app.ui.binding.DashboardHistoryBinding
import kotlinx.coroutines.launch
import bond.BondStatus
import com.google.android.material.transition.MaterialFadeThrough

class DashboardPartnerFragment : DashboardPartnerFragmentBase() {

    /**
     * Scoped to this fragment by viewModels(), so it and its state outlive view recreation and
     * configuration changes.
     */
    internal val viewModel: DashboardPartnerViewModel by viewModels()

    /**
     * Backing field for binding; null before onCreateView and after onDestroyView.
     */
    private var _binding: DashboardHistoryBinding? = null

    private fun cancelInvitation() {
        viewModel.cancelBond()
    }

    /**
     * Each photo or waiting-view listener opens its dialog fragment in the child fragment manager,
     * under that dialog's TAG.
     */
    private val userPhotoClickListener = View.OnClickListener {
        val dialogFragment = UserOverlayFragment()
        dialogFragment.show(childFragmentManager, UserOverlayFragment.TAG)
    }

    private val partnerUserPhotoClickListener = View.OnClickListener {
        val dialogFragment = PartnerOverlayFragment()
        dialogFragment.show(childFragmentManager, PartnerOverlayFragment.TAG)
    }

    private val waitingForPartnerViewClickListener = View.OnClickListener {
        val dialogFragment = LayoutInflateFragment()
        dialogFragment.show(childFragmentManager, LayoutInflateFragment.TAG)
    }

    private val dashboardMessageListener = object: DashboardUserPartnerView.MessageListener {
        override fun onMessageClicked() {
            // Does nothing if the fragment is detached or has no bond id argument; the id is
            // forwarded to the message activity under the same key.
            activity?.let { act ->
                arguments?.getString(KEY_BOND_ID)?.let { bondId ->
                    val intent = Intent(act, DashboardMessageActivity::class.java)
                    intent.putExtra(KEY_BOND_ID, bondId)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Throws if read outside the view lifecycle, so only use it between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply {
            duration = 300L
        }
        returnTransition = MaterialFadeThrough().apply {
            duration = 100L
        }

        // Runs on every creation, including recreation, and reaches the same view model before any
        // view-side collection starts.
        arguments?.getString(KEY_BOND_ID)?.let { bondId ->
            viewModel.setPartnerBondId(bondId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DashboardHistoryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // replace, not add, so a repeated onViewCreated leaves one tagged history fragment in the
        // container rather than stacking another.
        arguments?.getString(KEY_BOND_ID)?.let { bondId ->
            childFragmentManager.commit {
                replace(
                    binding.containerHistory.id,
                    TouchHistoryFragment.newInstance(bondId),
                    TouchHistoryFragment.TAG
                )
            }
        }

        binding.dashboardUserPartnerView.apply {
            addUserPhotoClickListener(userPhotoClickListener)
            setPartnerPhotoClickListener(partnerUserPhotoClickListener)
            setWaitingBondPartnerClickListener(waitingForPartnerViewClickListener)
            setMessageClickListener(dashboardMessageListener)
            setCancelInvitationClickListener { view ->
                showCancelInvitationConfirmationDialog()
            }
        }

        // The inner collector is cancelled when the lifecycle drops below STARTED and relaunched
        // on restart; the outer job ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            this@DashboardPartnerFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        onStateChanged(state)
                    }
                }
            }
        }
    }

    private fun onStateChanged(state: DashboardPartnerState) {
        val partner = state.partner
        val user = state.user

        // Until both profiles are present nothing is drawn, and pending one-shot flags stay
        // unacknowledged.
        if (partner == null || user == null) {
            return
        }

        // null means no pending result; true shows the alert, and false or true is then reported
        // as seen.
        state.cancelBondFailed?.let { hasFailed ->
            if (hasFailed) {
                showUnbondFailedAlert()
            }
            viewModel.cancelBondFailedSeen()
        }

        // For example, equal user and partner colors pass true to updateUserProfile.
        val haloColorsEqual = user.color == partner.color

        binding.dashboardUserPartnerView.apply {
            updateUserProfile(user, haloColorsEqual)
            updateUserConnectionStatus(state.userStatus)
            updatePartnerProfile(partner)
            updatePartnerConnectionStatus(state.partnerStatus)

            // Played once per non-null value, then reported as handled.
            state.encounterAnimation?.let { type ->
                updateEncounterAndMessage(type)
                viewModel.onEncounterAndMessageHandled()
            }
            // The history shows only for BONDED; every other invitation status hides it.
            binding.containerHistory.visibility = if (partner.invitationStatus != BondStatus.BONDED) {
                View.GONE
            } else View.VISIBLE
        }
    }

    /**
     * Not cancelable, so only Yes or No closes it; Yes calls cancelBond, and a failure comes back
     * later as cancelBondFailed in uiState.
     */
    private fun showCancelInvitationConfirmationDialog() {
        activity?.let { act ->
            val builder = AlertDialog.Builder(act)

            builder.setTitle(R.string.dashboard_alert_partner_pending_cancel_header)
                .setMessage(R.string.dashboard_alert_partner_pending_cancel_message)
                .setPositiveButton(R.string.yes) { _, _ ->
                    cancelInvitation()
                }
                .setNegativeButton(R.string.no, null)
                .setCancelable(false)

            val dialog = builder.create()
            // Set after create() and before show(); skipped if the dialog has no window.
            dialog.window?.attributes?.windowAnimations = R.style.BondingTogetherSlideDialogAnimation
            dialog.show()
        }
    }

    private fun showUnbondFailedAlert() {
        val act = activity ?: return

        val builder = AlertDialog.Builder(act)
            .setMessage(R.string.unbond_failed)
            .setPositiveButton(R.string.open_settings) { _, _ ->
                startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
            }

        val dialog = builder.create()
        dialog.window?.attributes?.windowAnimations = R.style.BondingTogetherSlideDialogAnimation
        dialog.show()
    }

    companion object {
        /**
         * One key serves both the fragment arguments and the message activity extra.
         */
        private const val KEY_BOND_ID = "bondId"

        val TAG = DashboardPartnerFragment::class.java.simpleName

        /**
         * Without this factory the arguments lack a bond id, so no id reaches the view model, no
         * history is embedded and the message tap does nothing.
         */
        fun newInstance(bondId: String): DashboardPartnerFragment =
            DashboardPartnerFragment().apply {
                val args = Bundle().apply {
                    putString(KEY_BOND_ID, bondId)
                }
                arguments = args
            }
    }
}
