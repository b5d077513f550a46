/*
 * Hosts a two-page tutorial in a ViewPager with a linked TabLayout. onCreateView inflates the
 * layout. onViewCreated then attaches a PagerAdapter built on the child fragment manager and links
 * the tabs to the pager. The adapter supplies a page fragment for each position it is asked for.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quabenor.solvera.R

class TutorialSendTouchIntroFragment : TutorialSendTouchIntroFragmentBase() {

    companion object {
        /**
         * Must match the cases in getItem. A larger count would make getItem throw for the extra
         * positions.
         */
        const val NUMBER_OF_PAGES = 2
    }

    private lateinit var pager: ViewPager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tutorial_send_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pager = view.findViewById(R.id.pager)
        // The child fragment manager makes the page fragments belong to this fragment, so they
        // follow its lifecycle.
        pager.adapter = PagerAdapter(childFragmentManager)

        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        // Passing false stops the TabLayout from refreshing its tabs when the adapter's data
        // changes.
        tabLayout.setupWithViewPager(pager, false)
    }

    class PagerAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = NUMBER_OF_PAGES

        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return PlaceholderFragment()
                1 -> return TutorialSendTouchIntroPage2Fragment()
                else -> throw IllegalArgumentException()
            }
        }
    }
}
