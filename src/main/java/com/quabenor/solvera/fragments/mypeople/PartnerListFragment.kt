/*
 * Pages through the partners as bond items, one per partner, each built from the partner's bond id
 * and invitation status. Each list passed to onPartners replaces the adapter's items, and the
 * bottom toolbar title shows only when there is more than one partner.
 */
package com.quabenor.solvera.fragments.mypeople

import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.PartnerPagerAdapter
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.PartnerBondItem
import bond.BondStatus

class PartnerListFragment :
    TouchLibraryPagerFragmentBase<PartnerPagerAdapter, PartnerBondItem>() {

    override fun onPartners(partners: List<Partner>) {
        setAdapterItems(partners.map {
            // A partner with no invitation status is shown as BondStatus.NONE.
            val ibStatus = it.invitationStatus ?: BondStatus.NONE
            PartnerBondItem(it.bondId, ibStatus)
        })
        showBottomToolbarTitle(partners.size > 1, getString(R.string.mypeople_list_toolbar_title))
    }

    override fun setAdapterItems(list: List<PartnerBondItem>) {
        adapter.setItems(list)
    }

    override fun initAdapter(): PartnerPagerAdapter {
        return PartnerPagerAdapter(this)
    }

    companion object {
        val TAG = PartnerListFragment::class.java.simpleName
    }
}
