/*
 * Supplies a ViewPager2 with one page per PrivateSpacePartnerItem and picks the page's fragment
 * from the item's sync status. setItems diffs the current list against the incoming one, replaces
 * the contents, then dispatches the diff so only changed pages are inserted, removed or moved.
 * Page ids come from item hash codes, and containsItem matches by the same rule so
 * FragmentStateAdapter can tell which kept fragments still belong to a listed item.
 */
package com.quabenor.solvera.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quabenor.solvera.fragments.ChatFragment
import com.quabenor.solvera.fragments.EmptyScreenFragment
import com.quabenor.solvera.fragments.BondRetryFragment
import com.quabenor.solvera.fragments.PrivateSpaceKeysAndSessionFragment
import com.quabenor.solvera.models.BondSyncState
import com.quabenor.solvera.models.PrivateSpacePartnerItem

class PartnerItemsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    val partnerItems = ArrayList<PrivateSpacePartnerItem>()

    fun setItems(newItems: List<PrivateSpacePartnerItem>) {
        val partnerDiff =
            PrivateSpacePartnerItem.PrivateSpacePartnerDiffCallback(
                this.partnerItems, newItems
            )
        // The diff is calculated before the list is replaced, because the callback was given
        // partnerItems itself and reads it during calculateDiff.
        val result = DiffUtil.calculateDiff(partnerDiff)
        partnerItems.clear()
        partnerItems.addAll(newItems)
        result.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int = partnerItems.size

    override fun createFragment(position: Int): Fragment {
        // Each BondSyncState gives one page type; only Created and Error pages carry the bond id.
        return when (partnerItems[position].status) {
            BondSyncState.Created -> {
                ChatFragment.newInstance(partnerItems[position].bondId)
            }

            BondSyncState.Error -> {
                BondRetryFragment.newInstance(partnerItems[position].bondId)
            }

            BondSyncState.NotReady -> {
                PrivateSpaceKeysAndSessionFragment()
            }

            BondSyncState.NotBonded -> {
                EmptyScreenFragment.newInstance(EmptyScreenFragment.EmptyScreenType.PRIVATE_SPACE)
            }
        }
    }

    /**
     * Must use the same rule as containsItem, or FragmentStateAdapter would drop or reuse the
     * wrong fragments.
     */
    override fun getItemId(position: Int): Long {
        return partnerItems[position].hashCode().toLong()
    }

    // Item ids are the items' hash codes.
    override fun containsItem(itemId: Long): Boolean {
        return partnerItems.any { it.hashCode().toLong() == itemId }
    }
}
