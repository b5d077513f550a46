/*
 * Hosts a two-tab pager whose tabs take their titles from the library and pending strings. The
 * selected tab's text is drawn bold and the other's normal. The pending tab's title follows a live
 * count from the view model. The view model's isToPendingPage flag decides whether the view opens
 * on the second page, and the add menu navigates to another pager destination. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.quabenor.heart.ui.library

import app.heart.ui.HeartbeatsPagerAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quabenor.solvera.heartcommon.extensions.addAddMenu
import com.quabenor.heart.R
import com.quabenor.heart.ui.library.viewmodels.PendingLibraryViewModel
import app.ui.binding.TabPagerBinding
import kotlinx.coroutines.launch

class HeartbeatsFragment : HeartbeatsFragmentHiltBase() {

    private var _binding: TabPagerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only used from view
     * callbacks.
     */
    private val binding get() = _binding!!
    private val args: HeartbeatsFragmentArgs by navArgs()

    internal val viewModel: PendingLibraryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copied from the navigation args on every onCreate; onViewCreated clears it once it has
        // shown the pending page, so a rebuilt view keeps the user's tab.
        viewModel.isToPendingPage = args.toPendingLibraryPage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pager = binding.viewPager
        val tabLayout = binding.tabLayout
        // Pages are hosted by the child fragment manager and tied to this fragment's lifecycle
        // rather than the view's.
        val pagerAdapter = HeartbeatsPagerAdapter(childFragmentManager, lifecycle)
        pager.adapter = pagerAdapter

        // Only positions 0 and 1 get titles, so any other page's tab would stay blank.
        TabLayoutMediator(
            tabLayout,
            pager
        ) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.library)
                1 -> tab.text = getString(R.string.pending_library_title)
            }
        }.attach()

        tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setTabTypeface(tab, Typeface.BOLD)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    setTabTypeface(tab, Typeface.NORMAL)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // No Operation
                }
            }
        )

        // Preset the first tab to bold typeface.
        setTabTypeface(tabLayout.getTabAt(0)!!, Typeface.BOLD)
        // Both tabs are styled directly because the listener only reacts to later selection
        // changes. The !! requires the mediator to have created at least two tabs.
        setTabTypeface(tabLayout.getTabAt(1)!!, Typeface.NORMAL)

        // Show pending page.
        if (viewModel.isToPendingPage) {
            // Passing false jumps straight to the pending page without a scroll animation.
            pager.setCurrentItem(1, false)
            viewModel.isToPendingPage = false
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted on start, and it ends before the binding is cleared.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pendingItemsCount.collect {
                    tabLayout.getTabAt(1)!!.apply {
                        // With a count of 3, the title is the with-count string formatted with 3;
                        // with 0 or less, it goes back to the plain title.
                        text = if (it > 0) getString(R.string.pending_library_title_with_count, it)
                        else getString(R.string.pending_library_title)
                    }
                }
            }
        }

        addAddMenu {
            findNavController().navigate(
                LibraryGlobalDirections.actionGlobalHeartbeatPagerFragment()
            )
        }
    }

    /**
     * Applies the typeface to the tab's text views after a short delay.
     */
    private fun setTabTypeface(tab: TabLayout.Tab, typeface: Int) {
        // Only TextView children of the tab's view are restyled. Other children are skipped.
        for (i in 0 until tab.view.childCount) {
            val tabViewChild = tab.view.getChildAt(i)
            if (tabViewChild is TextView) {
                // Each change is posted to the main looper and runs 100 ms later. The null
                // typeface keeps the default family with the given style.
                Handler(Looper.getMainLooper()).postDelayed({ tabViewChild.setTypeface(null, typeface) }, 100)
            }
        }
    }
}
