/*
 * Turns partners into pager pages. onPartners maps each partner to an EncounterPartnerItem holding
 * its bond id, its invitation status (or NONE when absent), and whether more than one partner
 * exists. It then passes the list to the adapter built by initAdapter.
 */
package com.quabenor.solvera.fragments.mypeople

import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.EncountersPagerAdapter
import com.quabenor.solvera.models.EncounterPartnerItem
import com.quabenor.solvera.models.Partner
import bond.BondStatus

class EncountersPagerFragment : EncountersPagerFragmentBase() {

    override fun initAdapter() = EncountersPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

    override fun setAdapterItems(list: List<EncounterPartnerItem>) {
        (adapter as EncountersPagerAdapter).setItems(list)
    }

    override fun onPartners(partners: List<Partner>) {
        val list = partners.map {
            val invitationStatus = it.invitationStatus
            EncounterPartnerItem(
                it.bondId,
                invitationStatus ?: BondStatus.NONE,
                partners.size > 1
            )
        }
        setAdapterItems(list)
        // Gets true only for two or more partners, so a single partner yields false here and in
        // each item's flag.
        showBottomToolbarTitle(partners.size > 1, getString(R.string.use_vibration))
    }

    companion object {

        val TAG: String = EncountersPagerFragment::class.java.simpleName
    }
}
