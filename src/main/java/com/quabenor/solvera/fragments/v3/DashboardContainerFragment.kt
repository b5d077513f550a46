/*
 * Fills the dashboard pager with one page per partner, or a single placeholder page when there are
 * none. The base class supplies the partner list through onPartners, and this class turns it into
 * adapter items for PartnersAdapter. Each partner page is keyed by a numeric id built from the
 * digits of the partner's phone number.
 */
package com.quabenor.solvera.fragments.v3

import analytics.BondAnalytics
import android.os.Bundle
import android.view.View
import com.quabenor.solvera.adapters.AdapterItem
import com.quabenor.solvera.adapters.PartnersAdapter
import com.quabenor.solvera.models.Partner
import javax.inject.Inject

class DashboardContainerFragment : BasePartnersFragment<PartnersAdapter, AdapterItem>() {

    companion object {
        val TAG: String = DashboardContainerFragment::class.java.simpleName
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Properties: Inject Dependencies
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Inject
    lateinit var bondAnalytics: BondAnalytics

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Abstract methods implementation
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun initAdapter(): PartnersAdapter {
        // The adapter is bound to the view lifecycle rather than the fragment's, so its child
        // pages follow the view as it is created and destroyed.
        return PartnersAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    }

    override fun setAdapterItems(list: List<AdapterItem>) {
        adapter.setItems(list)
    }

    override fun onPartners(partners: List<Partner>) {
        if (partners.isEmpty()) {
            // The id -1 cannot clash with a partner id, because a number parsed from digits alone
            // is never negative.
            setAdapterItems(listOf(AdapterItem.BondGeneration(-1, bleBondPrefs.getBondGeneration())))
            return
        }

        val adapterItems: List<AdapterItem> = partners.map { partner ->
            val partnerId = partner.phoneNumber.filter { it.isDigit() }.toLong()
            AdapterItem.PartnerItem(partnerId, partner.phoneNumber)
        }

        setAdapterItems(adapterItems)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarPlaceholder(false)
    }
}
