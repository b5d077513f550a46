/*
 * Shows the user's partners in two lists, bonded partners and pending invitations, and lets the
 * user change a partner's color or icon or end a bond. Partners come from the view model's
 * partners flow into onPartners, which maps each one to an adapter item, splits the items by
 * invitation status between the two adapters, and then sets which sections are visible. The
 * adapters are created once in onCreate, attached in onViewCreated and detached in onDestroyView.
 * Row actions return through one shared listener, which either navigates to an edit screen or asks
 * for confirmation before calling unbond.
 */
package com.quabenor.solvera.fragments.v3

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navGraphViewModels
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.PartnerListAdapter
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.databinding.FragmentMyPeopleBinding
import com.quabenor.solvera.fragments.BaseBindingFragment
import com.quabenor.solvera.models.InvitationStatus
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.viewmodels.MyPeopleViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class MyPeopleFragment : BaseBindingFragment<FragmentMyPeopleBinding>(R.layout.fragment_my_people) {
    companion object {
        val TAG: String = MyPeopleFragment::class.java.simpleName
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    // Scoped to the my_people navigation graph so it is shared with the edit screens
    private val myPeopleViewModel: MyPeopleViewModel by navGraphViewModels(R.id.my_people) { viewModelFactory }
    /**
     * Kept across view recreation; stays null if no activity was attached during onCreate.
     */
    private var bondedAdapter: PartnerListAdapter? = null
    private var waitingBondAdapter: PartnerListAdapter? = null

    /**
     * Both adapters share this listener, so a row behaves the same whichever list it is in.
     */
    private val myPeopleItemListener: PartnerListAdapter.PartnerItemListener = object : PartnerListAdapter.PartnerItemListener {
        override fun onColorChange(phoneNumber: String) {
            safeNavigate(MyPeopleFragmentDirections.actionMyPeopleFragmentToEditPartnerColorFragment(phoneNumber))
        }

        override fun onIconChange(phoneNumber: String) {
            safeNavigate(MyPeopleFragmentDirections.actionMyPeopleFragmentToEditPartnerIconFragment(phoneNumber))
        }

        override fun onUnbond(phoneNumber: String, partnerName: String) {
            showUnbondDialogWarning(phoneNumber, partnerName)
        }

        override fun onCancelBond(phoneNumber: String) {
            showCancelBondDialogWarning(phoneNumber)
        }
    }

    /**
     * A null adapter makes its comparison false, so that section is treated as non-empty: it is
     * shown and the empty-state group is hidden. For example, with 0 bonded and 2 waiting items,
     * the bonded group is gone, the waiting group is visible and noPartnersGroup is gone.
     */
    private fun checkAdaptersSize() {
        val isBondGroupsEmpty = bondedAdapter?.itemCount == 0
        val isWaitingBondGroupsEmpty = waitingBondAdapter?.itemCount == 0
        binding.apply {
            bondedGroup.visibility = if (isBondGroupsEmpty) View.GONE else View.VISIBLE
            waitingBondGroup.visibility = if (isWaitingBondGroupsEmpty) View.GONE else View.VISIBLE
            noPartnersGroup.visibility = if (isBondGroupsEmpty && isWaitingBondGroupsEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null invitation status becomes NONE, and any item that is neither BONDED nor REQUESTED
     * appears in neither list.
     */
    private fun onPartners(partners: List<Partner>) {
        val partnerItems = partners.map {
            PartnerListAdapter.PartnerItem(
                it.phoneNumber,
                it.color,
                it.bondInfo?.partnerSettings?.bondIcon,
                it.userProfile.name,
                it.userProfile.hasImage,
                it.userProfile.version,
                it.photoUri,
                it.invitationStatus ?: InvitationStatus.NONE
            )
        }
        bondedAdapter?.update(partnerItems.filter { it.bondStatus == InvitationStatus.BONDED })
        waitingBondAdapter?.update(partnerItems.filter { it.bondStatus == InvitationStatus.REQUESTED })
        // Runs after both adapters are given their filtered lists, because visibility is decided
        // from their item counts.
        checkAdaptersSize()
    }

    /**
     * Confirming cancels a pending invitation through the same unbond call that ends an existing
     * bond; the title is formatted with the phone number.
     */
    private fun showCancelBondDialogWarning(phoneNumber: String) {
        activity?.let {
            createWithZoomAnimation(
                AlertDialog.Builder(it)
                    .setTitle(String.format(it.getString(R.string.dialog_cancel_invitation_message_title_number), phoneNumber))
                    .setMessage(R.string.dialog_cancel_invitation_message)
                    .setPositiveButton(R.string.yes_cancel) { _, _ ->
                        myPeopleViewModel.unbond(phoneNumber)
                    }
                    .setNegativeButton(R.string.no, null)
            ).show()
        }
    }

    /**
     * The title and message are both formatted with the partner's name, and only the positive
     * button calls unbond.
     */
    private fun showUnbondDialogWarning(phoneNumber: String, partnerName: String) {
        activity?.let {
            createWithZoomAnimation(
                AlertDialog.Builder(it)
                    .setTitle(
                        String.format(
                            it.getString(R.string.dialog_unbond_title),
                            partnerName
                        )
                    )
                    .setMessage(
                        String.format(
                            it.getString(R.string.dialog_unbond_message),
                            partnerName
                        )
                    )
                    .setPositiveButton(R.string.unbond) { _, _ ->
                        myPeopleViewModel.unbond(phoneNumber)
                    }
                    .setNegativeButton(R.string.cancel, null)
            ).show()
        }
    }

    /**
     * The adapters are created here rather than per view, so their items survive while the
     * fragment's view is destroyed and rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            bondedAdapter = PartnerListAdapter(it, myPeopleItemListener)
            waitingBondAdapter = PartnerListAdapter(it, myPeopleItemListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return,
            // so onPartners reapplies the latest list; it is cancelled with the view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                myPeopleViewModel.partners.collect{onPartners(it)
                }
            }
        }

        bondedAdapter?.let {
            binding.bondedRecyclerView.adapter = it
        }
        waitingBondAdapter?.let {
            binding.waitingBondRecyclerView.adapter = it
        }
    }

    /**
     * Adapters are detached while binding still refers to this view, so the longer-lived adapters
     * hold no reference to the destroyed RecyclerViews.
     */
    override fun onDestroyView() {
        binding.bondedRecyclerView.adapter = null
        binding.waitingBondRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Inflates without attaching to the container.
     */
    override fun getViewBinding(container: ViewGroup): FragmentMyPeopleBinding = FragmentMyPeopleBinding.inflate(layoutInflater, container, false)
}
