/*
 * Shows the user's bonded partners and pending bond requests in two lists, filled from the view
 * model's partner stream. onCreate builds both adapters and a disabled back-press callback.
 * onViewCreated attaches the adapters and, while the view is at least STARTED, feeds partners into
 * onPartners and the UI state into the loading flag, back blocking and the error snackbar.
 * onPartners splits items by bond status, then checkAdaptersSize shows or hides the groups and may
 * leave the screen. Item actions navigate by bond id or open a confirm dialog whose positive
 * button calls unbond.
 */
package com.quabenor.solvera.fragments.mypeople

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.binding.PartnersBondingBinding
import app.ui.callbacks.CustomSnackbar
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.PeopleAdapter
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.helpers.TutorialsIntentHelper
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.ProfileImageStorageInfo
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.MyPeopleViewModel
import com.google.android.material.transition.MaterialFadeThrough
import bond.BondStatus
import kotlinx.coroutines.launch

internal class MyPeopleFragment : MyPeopleFragmentBase() {

    /**
     * Created in onCreate, so both adapters live as long as the fragment and survive view
     * recreation; onDestroyView only detaches them.
     */
    private var bondedAdapter: PeopleAdapter? = null
    private var waitingBondAdapter: PeopleAdapter? = null

    private val myPeopleViewModel: MyPeopleViewModel by viewModels()
    private val activityViewModel: DashboardActivityViewModel by activityViewModels()

    private var _binding: PartnersBondingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onCreate; the uiState collector in onViewCreated toggles it, which runs later in
     * the lifecycle.
     */
    lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * One listener is shared by both adapters, and every action is keyed by bondId.
     */
    private val myPeopleItemListener = object : PeopleAdapter.PeopleListener {
        override fun onColorChange(bondId: String) {
            findNavController().navigate(
                Destination.MyPeopleSelectColor(bondId),
            )
        }

        override fun onIconChange(bondId: String) {
            findNavController().navigate(
                Destination.MyPeopleSelectIcon(bondId),
            )
        }

        override fun onItemSelected(bondId: String) {
            findNavController().navigate(
                Destination.Partner(bondId),
            )
        }

        override fun onUnbond(bondId: String, partnerName: String) {
            showUnbondDialogWarning(bondId, partnerName)
        }

        override fun onCancelBond(bondId: String, email: String) {
            showCancelBondDialogWarning(bondId, email)
        }
    }

    private fun checkAdaptersSize() {
        // With a null adapter, null == 0 is false, so a missing adapter counts as non-empty and
        // its group stays shown.
        val isBondedEmpty = bondedAdapter?.itemCount == 0
        val isWaitingBondEmpty = waitingBondAdapter?.itemCount == 0

        // With no partners and no multi-partner support the screen closes itself, but the group
        // updates below still run on the current binding.
        if (isBondedEmpty && isWaitingBondEmpty && !myPeopleViewModel.supportsMultiPartner) {
            with(findNavController()) {
                popBackStack()
            }
        }

        with(binding) {
            bondedGroup.isGone = isBondedEmpty
            waitingBondGroup.isGone = isWaitingBondEmpty
            // The empty placeholder appears only in multi-partner mode, the one case where the
            // screen stays open with no partners.
            noPartnersGroup.isVisible =
                isBondedEmpty && isWaitingBondEmpty && myPeopleViewModel.supportsMultiPartner
        }
    }

    /**
     * A partner with a null invitationStatus becomes NONE and lands in neither list. For example,
     * statuses BONDED, REQUESTED and null give one bonded item, one waiting item, and one dropped
     * item.
     */
    private fun onPartners(partners: List<Partner>) {
        val partnersItems = partners.map {
            PeopleAdapter.MyPeopleItem(
                bondId = it.bondId,
                profileImageStorageInfo = ProfileImageStorageInfo(
                    firebaseId = it.firebaseId,
                    alternativeId = it.phoneNumber,
                    version = it.userProfile.version,
                    hasImage = it.userProfile.hasImage,
                ),
                email = it.email,
                color = it.color,
                bondIcon = it.bondInfo?.partnerSettings?.bondIcon,
                name = it.userProfile.name,
                bondStatus = it.invitationStatus ?: BondStatus.NONE,
            )
        }

        bondedAdapter?.update(partnersItems.filter { it.bondStatus == BondStatus.BONDED })
        waitingBondAdapter?.update(partnersItems.filter { it.bondStatus == BondStatus.REQUESTED })

        // Runs after both lists are updated, so the empty checks see the new data for both groups.
        checkAdaptersSize()
    }

    private fun showCancelBondDialogWarning(bondId: String, email: String) {
        // A pending request is named by the invitee's email rather than a profile name.
        val title = String.format(getString(R.string.timeline_request_new_bond_dialog_title), email)
        AlertDialog.Builder(requireContext()).apply {
            setTitle(title)
            setMessage(R.string.timeline_cancel_request_new_bond_dialog_msg)
            // Cancelling a pending request goes through the same unbond call as removing a bonded
            // partner.
            setPositiveButton(R.string.yes_text) { _, _ ->
                myPeopleViewModel.unbond(bondId)
            }
            // A null listener makes the negative button just dismiss the dialog.
            setNegativeButton(R.string.no_text, null)
        }.createWithZoomAnimation().show()
    }

    private fun showUnbondDialogWarning(bondId: String, partnerName: String) {
        val title = String.format(
            getString(R.string.timeline_remove_partner_dialog_title), partnerName,
        )
        val message = String.format(
            getString(R.string.timeline_remove_partner_dialog_msg), partnerName,
        )

        AlertDialog.Builder(requireContext()).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.timeline_confirm_remove_partner) { _, _ ->
                myPeopleViewModel.unbond(bondId)
            }
            setNegativeButton(R.string.cancel_word, null)
        }.createWithZoomAnimation().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Entering fades in over 300 ms, while returning fades out faster, in 100 ms.
        enterTransition = MaterialFadeThrough().apply {
            duration = 300L
        }
        returnTransition = MaterialFadeThrough().apply {
            duration = 100L
        }

        bondedAdapter =
            PeopleAdapter(requireContext(), myPeopleItemListener, myPeopleViewModel.isBtm())
        waitingBondAdapter =
            PeopleAdapter(requireContext(), myPeopleItemListener, myPeopleViewModel.isBtm())

        // Swallows back presses; enabled only while an unbond is in progress.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(
            owner = this,
        ) { }
        // Starts disabled so back works normally until the uiState collector reports a Loading
        // unbond.
        backPressedCallback.isEnabled = false

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = PartnersBondingBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching first keeps the fragment-scoped adapters from holding the recycler views of a
        // destroyed view.
        binding.bondedRecyclerView.adapter = null
        binding.waitingBondRecyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Both collectors are cancelled when the view stops and restarted on start, so
                // each flow is collected again after returning to the screen.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        myPeopleViewModel.partners.collect(::onPartners)
                    }

                    launch {
                        myPeopleViewModel.uiState.collect { uiState ->
                            activityViewModel.isLoading(uiState.unbondingState is MyPeopleViewModel.UnbondingState.Loading)
                            // Back presses are swallowed exactly while the unbond is Loading,
                            // matching the global loading flag set above.
                            backPressedCallback.isEnabled = uiState.unbondingState is MyPeopleViewModel.UnbondingState.Loading

                            if (uiState.unbondingState is MyPeopleViewModel.UnbondingState.Error) {
                                CustomSnackbar.create(
                                    binding.root,
                                    R.string.message_unbonding_error,
                                    0,
                                    R.drawable.ic_generic_error,
                                ).show()
                                // Reports to the view model that the error has been displayed.
                                myPeopleViewModel.errorShown()
                            }
                        }
                    }
                }
            }
        }

        // The tutorial button appears only in this mode; otherwise it is hidden.
        if (myPeopleViewModel.isBt4WithMultiBondingSupport()) {
            binding.howToMultiBondingButton.isVisible = true
            binding.howToMultiBondingButton.setOnClickListener {
                startActivity(TutorialsIntentHelper.getTutorialsIntent(requireContext()))
            }
        } else {
            binding.howToMultiBondingButton.isGone = true
        }

        // The adapters are attached after the collectors are launched, but collection only begins
        // once the view reaches STARTED, after this method returns.
        bondedAdapter?.let { binding.bondedRecyclerView.adapter = it }
        waitingBondAdapter?.let { binding.waitingBondRecyclerView.adapter = it }
    }
}
