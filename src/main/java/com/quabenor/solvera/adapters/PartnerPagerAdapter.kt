/*
 * Supplies a ViewPager2 with one page per PartnerBondItem, showing either that bond's
 * touch-meaning library or an empty touch-language screen. setItems diffs the current list against
 * the new one before replacing it and dispatches only the changes to the pager. Ids are item hash
 * codes, and containsItem matches by the same rule.
 */
package com.quabenor.solvera.adapters

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import bond.BondStatus
import com.quabenor.solvera.fragments.EmptyScreenFragment
import com.quabenor.solvera.fragments.TouchMeaningLibraryFragment
import com.quabenor.solvera.models.PartnerBondItem

class PartnerPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val partnerItems = mutableListOf<PartnerBondItem>()

    fun setItems(newItems: List<PartnerBondItem>) {
        val partnerDiff = PartnerBondItem.PartnerBondDiffCallback(this.partnerItems, newItems)
        val result = DiffUtil.calculateDiff(partnerDiff)
        partnerItems.clear()
        partnerItems.addAll(newItems)
        result.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int = partnerItems.size

    override fun createFragment(position: Int): Fragment {
        // With a single item that is not BONDED, the empty screen is shown; once there are two or
        // more items, every page shows the library, including unbonded ones.
        return if (partnerItems[position].bondStatus == BondStatus.BONDED || partnerItems.size > 1) {
            TouchMeaningLibraryFragment.newInstance(partnerItems[position].bondId)
        } else {
            EmptyScreenFragment.newInstance(EmptyScreenFragment.EmptyScreenType.TOUCH_LANGUAGE)
        }
    }

    override fun getItemId(position: Int): Long {
        return partnerItems[position].hashCode().toLong()
    }

    // Item ids are the items' hash codes.
    override fun containsItem(itemId: Long): Boolean {
        return partnerItems.any { it.hashCode().toLong() == itemId }
    }
}
