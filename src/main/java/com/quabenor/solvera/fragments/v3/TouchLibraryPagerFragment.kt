/*
 * Lists partners in a pager through TouchLibraryAdapter. Each partner becomes an item holding its
 * phone number and invitation status, with NONE when the status is null. The bottom toolbar title
 * is shown only when there are two or more partners.
 */
package com.quabenor.solvera.fragments.v3

import android.os.Bundle
import android.view.View
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.TouchLibraryAdapter
import com.quabenor.solvera.models.InvitationStatus
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.models.TouchLibraryItem

class TouchLibraryPagerFragment : BasePartnersFragment() {

    companion object {
        val TAG: String = TouchLibraryPagerFragment::class.java.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarPlaceholder(true)
    }

    /**
     * The cast holds because initAdapter always builds a TouchLibraryAdapter.
     */
    override fun setAdapterItems(list: List<TouchLibraryItem>) {
        (adapter as TouchLibraryAdapter).setItems(list)
    }

    override fun initAdapter(): TouchLibraryAdapter = TouchLibraryAdapter(this)

    override fun onPartners(partners: List<Partner>) {
        setAdapterItems(partners.map { TouchLibraryItem(it.phoneNumber, it.invitationStatus ?: InvitationStatus.NONE) })
        showBottomToolbarTitle(
            partners.size > 1,
            getString(R.string.toolbar_title_touch_library)
        )
    }
}
