/*
 * Feeds a ViewPager2 with one fragment per DashboardItem: a partner fragment built from the item's
 * bondId, or a plain user fragment. setItems diffs the incoming list against the current one by id
 * and by equality, swaps the stored list, then dispatches the changes, so pages are inserted,
 * removed or moved instead of all being rebuilt. getItemId and containsItem expose the same ids,
 * which FragmentStateAdapter uses to keep or discard saved fragment state.
 */
package com.quabenor.solvera.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quabenor.solvera.fragments.v3.dashboard.DashboardPartnerFragment
import com.quabenor.solvera.fragments.v3.dashboard.DashboardUserFragment

class DashboardPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val items = mutableListOf<DashboardItem>()

    /**
     * Linear scan for an item with a matching id; on an empty list it returns false.
     */
    override fun containsItem(itemId: Long): Boolean {
        if (items?.isEmpty() == false) {
            items?.forEach { item ->
                if (item.id == itemId) {
                    return true
                }
            }
        }

        return false
    }

    override fun createFragment(position: Int): Fragment {
        return when (val item = items[position]) {
            is DashboardItem.PartnerType -> {
                DashboardPartnerFragment.newInstance(item.bondId)
            }
            is DashboardItem.UserType -> {
                val fragment = DashboardUserFragment()
                fragment
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the item's own id rather than the position, so a page keeps its id when it is
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id
    }

    fun setItems(newItems: List<DashboardItem>) {
        // The diff is calculated before items is cleared, because its callbacks read the old list
        // from items.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].id == newItems[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].equals(newItems[newItemPosition])
            }
        })

        // The contents are replaced after the diff and before the dispatch, so getItemCount
        // already reports the new size when the notifications arrive.
        items.clear()
        items.addAll(newItems)

        diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }
}
