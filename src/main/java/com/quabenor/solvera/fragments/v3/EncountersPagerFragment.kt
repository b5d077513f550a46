/*
 * Builds one encounter page per partner for the EncountersAdapter pager. It also shows the bottom
 * toolbar title only when there are several partners.
 */
package com.quabenor.solvera.fragments.v3

import android.os.Bundle
import android.view.View
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.EncountersAdapter
import com.quabenor.solvera.models.EncounterItem
import bond.BondStatus
import com.quabenor.solvera.models.Partner

class EncountersPagerFragment : BasePartnersFragment<EncountersAdapter, EncounterItem>() {

    companion object {
        val TAG: String = EncountersPagerFragment::class.java.simpleName
    }

    override fun initAdapter(): EncountersAdapter {
        return EncountersAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    }

    override fun setAdapterItems(list: List<EncounterItem>) {
        adapter.setItems(list)
    }

    override fun onPartners(partners: List<Partner>) {
        val adapterItems: List<EncounterItem> = partners.map {
            // A partner with no invitation status yet is treated as BondStatus.NONE.
            val invitationStatus = it.invitationStatus ?: BondStatus.NONE
            // The last argument is true for every item when more than one partner exists, so one
            // partner gives false and three give true on all three pages.
            EncounterItem(it.phoneNumber, invitationStatus,partners.size > 1)
        }

        setAdapterItems(adapterItems)
        val isTitleVisible = partners.size > 1
        showBottomToolbarTitle(isTitleVisible, getString(R.string.toolbar_title_encounters))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarPlaceholder(true)
    }
}
