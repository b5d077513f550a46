/*
 * Supplies the two pages of a ViewPager2, building a new HeartbeatsLibraryFragment for position 0
 * and a HeartbeatsPendingFragment for position 1 whenever the adapter asks for that page.
 */
package app.heart.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quabenor.heart.ui.library.HeartbeatsLibraryFragment
import com.quabenor.heart.ui.library.HeartbeatsPendingFragment

class HeartbeatsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = 2

    /**
     * Positions outside 0..1 fall back to the library page rather than failing.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HeartbeatsLibraryFragment()
        1 -> HeartbeatsPendingFragment()
        else -> HeartbeatsLibraryFragment()
    }
}
