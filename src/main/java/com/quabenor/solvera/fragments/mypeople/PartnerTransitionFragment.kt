/*
 * Shows a dashboard pager with one page per partner, or a single user page when there are none,
 * and fades through on entering and returning. The adapter is built on the child fragment manager
 * and the view's lifecycle.
 */
package com.quabenor.solvera.fragments.mypeople

import android.os.Bundle
import com.google.android.material.transition.MaterialFadeThrough
import com.quabenor.solvera.adapters.DashboardItem
import com.quabenor.solvera.adapters.DashboardPagerAdapter
import com.quabenor.solvera.models.Partner

class PartnerTransitionFragment :
    DashboardContainerFragmentBase<DashboardPagerAdapter, DashboardItem>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough().apply { duration = 300 }
        returnTransition = MaterialFadeThrough().apply { duration = 100 }
    }

    override fun onPartners(partners: List<Partner>) {
        // An empty list still gets one page, a user item with id -1, so the pager is not left
        // without pages.
        if (partners.isEmpty()) {
            setAdapterItems(listOf(DashboardItem.UserType(-1)))
            return
        }
        setAdapterItems(partners.map { DashboardItem.PartnerType(it.id.toLong(), it.bondId) })
    }

    override fun setAdapterItems(list: List<DashboardItem>) {
        adapter.setItems(list)
    }

    override fun initAdapter(): DashboardPagerAdapter {
        // viewLifecycleOwner is available only once the view exists, so this must be called from
        // onViewCreated or later.
        return DashboardPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    }

    companion object {
        val TAG = PartnerTransitionFragment::class.java.simpleName
    }

}
