/*
 * Shows each partner session as a page in a pager and tells the activity-wide dashboard view model
 * whether the shown page's chat is ready. While the view is started, the session view model's
 * status flow is collected. Each emitted list becomes pager items, the pager moves to the active
 * partner, and readiness is reported. Page swipes report readiness again through a callback that
 * is attached only between onStart and onStop.
 */
package com.quabenor.solvera.fragments.mypeople

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import bond.BondStatus
import com.quabenor.solvera.adapters.PartnerItemsPagerAdapter
import com.quabenor.solvera.models.BondSyncState
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.PrivateSpacePartnerItem
import com.quabenor.solvera.viewmodels.DashboardActivityViewModel
import com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel
import com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel.PartnerSession
import com.quabenor.solvera.viewmodels.PrivateSpaceSessionPartnerViewModel.SessionStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.math.max

class PrivateSpacePagerFragment : PrivateSpacePagerFragmentBase() {

    private val dashboardViewModel: DashboardActivityViewModel by activityViewModels()

    internal val viewModel: PrivateSpaceSessionPartnerViewModel by viewModels()

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val adapter = this@PrivateSpacePagerFragment.adapter
            // With no items, any position would be out of range, so nothing is reported.
            if (adapter.partnerItems.isEmpty()) {
                return
            }
            // Only Created counts as ready; NotBonded, Error and NotReady all report false.
            val state = adapter.partnerItems[position].status == BondSyncState.Created
            dashboardViewModel.isActiveUserChatReady(state)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so swipes are not reported while the fragment is
        // stopped.
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomToolbarTitle(false)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and relaunched with a fresh collector on each
            // return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.status.collect(PartnerListCollector())
            }
        }
    }

    /**
     * Left empty, so pager items come only from the session flow.
     */
    override fun onPartners(partners: List<Partner>) {
    }

    // Maps each partner session to a pager item and moves the pager to the active partner
    inner class PartnerListCollector : FlowCollector<List<PartnerSession>> {
        override suspend fun emit(value: List<PartnerSession>) {
            // Bond status wins over session status: a partner that is not BONDED shows NotBonded
            // even with a Created session, while a BONDED partner in Preparing shows NotReady.
            setAdapterItems(value.map { PrivateSpacePartnerItem(it.partner.bondId,
                if (it.partner.bondStatus != BondStatus.BONDED) BondSyncState.NotBonded
                else when (it.sessionStatus) {
                    SessionStatus.Error -> BondSyncState.Error
                    SessionStatus.Preparing -> BondSyncState.NotReady
                    is SessionStatus.Created -> BondSyncState.Created
                }
            ) })

            // indexOfFirst gives -1 when no partner is active, so max(0, index) falls back to the
            // first page.
            val index = value.indexOfFirst { it.partner.isActive }
            updatePagerPosition(max(0, index))
            // A session that becomes ready changes no page, so its page's readiness is pushed here too.
            dashboardViewModel.isActiveUserChatReady(adapter.partnerItems.getOrNull(max(0, index))?.status == BondSyncState.Created)
        }
    }

    override fun setAdapterItems(list: List<PrivateSpacePartnerItem>) {
        adapter.setItems(list)
    }

    /**
     * Built on the child fragment manager and the view lifecycle, so page fragments live only as
     * long as this view.
     */
    override fun initAdapter(): PartnerItemsPagerAdapter {
        return PartnerItemsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    }
}
