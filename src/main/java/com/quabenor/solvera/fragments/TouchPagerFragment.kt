/*
 * Shows a two-page swipeable pager with a tab strip linked to it. onCreateView inflates the
 * layout, and onViewCreated finds the ViewPager and TabLayout in it, attaches a PagerAdapter and
 * binds the tabs to the pager. The adapter builds InflatedFragment for page 0 and
 * TutorialWakeUpFragment for page 1.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quabenor.solvera.R

class TouchPagerFragment : TutorialWakeUpIntroBaseFragment() {

    companion object {

        /**
         * Must equal the number of positions getItem handles; raising it without adding a branch
         * makes getItem throw for the new position.
         */
        const val NUMBER_OF_PAGES = 2
    }

    private lateinit var pager: androidx.viewpager.widget.ViewPager

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pager = view.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        val adapter = PagerAdapter(childFragmentManager)
        pager.adapter = adapter

        val tab = view.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab)
        // Passing false means the tabs are not rebuilt automatically when the adapter's data
        // changes.
        tab.setupWithViewPager(pager, false)

    }

    class PagerAdapter constructor(
            fm: androidx.fragment.app.FragmentManager
    ) : androidx.fragment.app.FragmentPagerAdapter(
            fm,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for a position and
         * reuses the existing fragment otherwise.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> InflatedFragment()
                1 -> TutorialWakeUpFragment()
                else -> throw IllegalArgumentException()
            }
        }

        override fun getCount(): Int {
            return NUMBER_OF_PAGES
        }
    }
}
