/*
 * Feeds ViewPager2 one fragment per partner item and picks the fragment type from the bond status.
 * Each page id is the item's hashCode, and containsItem checks ids the same way, so
 * FragmentStateAdapter can match its saved fragments to the current list. setItems diffs the old
 * list against the new one, swaps the contents, and then dispatches the change events to this
 * adapter.
 */
package com.quabenor.solvera.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quabenor.solvera.fragments.EmptyScreenFragment
import com.quabenor.solvera.fragments.EncounterSetFragment
import com.quabenor.solvera.fragments.TutorialIntroFragment
import com.quabenor.solvera.models.EncounterPartnerItem
import bond.BondStatus

class EncountersPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val partnerItems = ArrayList<EncounterPartnerItem>()
    /**
     * This must agree with getItemId: an id whose item has left the list returns false, which lets
     * the stored fragment for it be discarded.
     */
    override fun containsItem(itemId: Long): Boolean {
        return if (partnerItems.isEmpty()) {
            false
        } else partnerItems.any { item ->
                    item.hashCode().toLong() == itemId
                }
    }

    override fun createFragment(position: Int): Fragment {
        // Unbonded items show the tutorial when they have multiple partners and the empty screen
        // otherwise; bonded items open the set for their bondId.
        return if (partnerItems[position].status != BondStatus.BONDED) {
            if (partnerItems[position].hasMultiplePartners)
                TutorialIntroFragment()
            else
                EmptyScreenFragment.newInstance(EmptyScreenFragment.EmptyScreenType.ENCOUNTER)
        } else {
            EncounterSetFragment.newInstance(partnerItems[position].bondId)
        }
    }

    override fun getItemCount(): Int {
        return partnerItems.size
    }

    /**
     * An item whose hashCode changes gets a new id, so the pager treats it as a different page.
     */
    override fun getItemId(position: Int): Long {
        return partnerItems[position].hashCode().toLong()
    }

    fun setItems(newItems: List<EncounterPartnerItem>) {
        // The diff runs synchronously before the list is cleared, because the callback compares
        // against the current partnerItems.
        val result =
            DiffUtil.calculateDiff(
                EncounterPartnerItem.EncounterPartnerDiffCallback(partnerItems, newItems)
            )
        partnerItems.clear()
        partnerItems.addAll(newItems)
        result.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }
}
