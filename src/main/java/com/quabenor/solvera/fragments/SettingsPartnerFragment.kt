/*
 * Shows the current partner's email and profile name and lets the user unbond from them, or cancel
 * a pending bond, after a confirmation dialog. Screen state comes from
 * SettingsPartnerViewModel.uiState, collected while the fragment is started. Each emission
 * refreshes the partner views and then handles the unbond status. That status drives the
 * activity-wide loading indicator, an error snackbar, or popping back once the unbond succeeds. A
 * back-press callback registered in onCreate is enabled only during loading, which keeps the user
 * on this screen while an unbond is in flight.
 */
package com.quabenor.solvera.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.SettingsPartnerViewModel
import app.ui.binding.PartnerInfoBinding
import bond.BondStatus
import kotlinx.coroutines.launch
import app.ui.callbacks.CustomSnackbar
import timber.log.Timber
import com.google.android.material.transition.MaterialFadeThrough

class SettingsPartnerFragment : SettingsPartnerFragmentBase() {
    private var _binding: PartnerInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding: PartnerInfoBinding get() = _binding!!

    private val settingsPartnerViewModel: SettingsPartnerViewModel by viewModels()
    private val activityViewModel: DashboardActivityViewModel by activityViewModels()

    /**
     * Registered in onCreate with an empty handler, so while it is enabled it consumes back
     * presses and does nothing; onUnbondStatusUpdated toggles it.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * Runs for every uiState emission after the partner views are updated, so the loading
     * indicator and back handling always follow the latest status.
     */
    private fun onUnbondStatusUpdated(status: SettingsPartnerViewModel.UnbondStatus) {
        when (status) {
            SettingsPartnerViewModel.UnbondStatus.LOADING -> {
                activityViewModel.isLoading(true)
            }
            SettingsPartnerViewModel.UnbondStatus.ERROR -> {
                activityViewModel.isLoading(false)
                CustomSnackbar.create(binding.root, R.string.unbond_error, 0,
                        R.drawable.ic_warning_24).show()
            }
            SettingsPartnerViewModel.UnbondStatus.SUCCESS -> {
                activityViewModel.isLoading(false)
                findNavController().popBackStack()
            }
            SettingsPartnerViewModel.UnbondStatus.NONE -> { activityViewModel.isLoading(false) }
        }
        // Back navigation is blocked only during LOADING; ERROR, SUCCESS and NONE all restore
        // normal back handling.
        backPressedCallback.isEnabled = (status == SettingsPartnerViewModel.UnbondStatus.LOADING)
    }

    private fun showUnbondAlert() {
        // Without a loaded partner the click does nothing and no dialog appears.
        settingsPartnerViewModel.partner?.let {partner ->
            val builder = AlertDialog.Builder(requireActivity())
            // Falls back to the email when the profile name is empty or whitespace only, so the
            // title still names the partner.
            val userName = partner.userProfile.name.ifBlank { partner.email }
            val title = resources.getString(R.string.bond_alert_title, userName)
            var message: String
            var ok: Int
            // A bonded partner gets the unbond wording; any other status, such as a pending
            // request, gets the cancel-request wording.
            if (partner.invitationStatus == BondStatus.BONDED) {
                message = resources.getString(R.string.bond_alert_message, userName)
                ok = R.string.unbond
            } else {
                message = resources.getString(R.string.cancel_bond_alert_message)
                ok = R.string.cancel_bond
            }
            // Both dialog arguments are ignored; confirming only starts the unbond in the view
            // model, and its progress comes back through uiState.
            val onOkClick = { di: DialogInterface, i: Int-> unbond() }
            builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, onOkClick)
                .setNegativeButton(R.string.cancel, null)
            builder.createWithZoomAnimation().show()
        }
    }

    private fun unbond() {
        settingsPartnerViewModel.unbond()
    }

    private fun updatePartnerUi(partner: Partner?) {
        if (partner == null) {
            binding.buttonUnbond.isEnabled = false
            binding.textPartnerEmail.text = null
            binding.textPartnerProfileName.text = null
            // Only this branch sets visibility; the other branches leave it as it was.
            binding.textPartnerProfileName.visibility = View.VISIBLE
            Timber.w("Paired user is null!")
            return
        }
        // A pending request shows just the email and keeps the button disabled; statuses other
        // than REQUESTED and BONDED leave the views unchanged.
        if (partner.invitationStatus == BondStatus.REQUESTED) {
            binding.buttonUnbond.isEnabled = false
            binding.textPartnerEmail.text = partner.email
            binding.textPartnerProfileName.text = null
        }
        if (partner.invitationStatus == BondStatus.BONDED) {
            binding.buttonUnbond.isEnabled = true
            binding.textPartnerEmail.text = partner.email
            binding.textPartnerProfileName.text = partner.userProfile.name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply { duration = 300L }
        returnTransition = MaterialFadeThrough().apply { duration = 100L }
        // While enabled, the callback swallows back presses
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) { }
        // Starts disabled so back presses work normally until an unbond begins loading.
        backPressedCallback.isEnabled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = PartnerInfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment itself can
        // stay on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the fragment is at least STARTED, is cancelled when it stops,
            // and starts a fresh collect on each restart.
            this@SettingsPartnerFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                settingsPartnerViewModel.uiState.collect { state ->
                    updatePartnerUi(state.partner)
                    onUnbondStatusUpdated(state.status)
                }
            }
        }
        binding.buttonUnbond.setOnClickListener { showUnbondAlert() }
    }

    companion object {
        val TAG = SettingsPartnerFragment::class.simpleName
    }
}
