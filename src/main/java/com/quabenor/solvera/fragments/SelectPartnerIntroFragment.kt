package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.binding.PartnerIntroPagerBinding

/**
 * Intro of the select-partner tutorial: two pages under a tab indicator; the second page's button
 * leads to the try step.
 */
class SelectPartnerIntroFragment : HiltTutorialSelectPartnerIntroFragmentBase() {

    companion object {
        /**
         * Must match the cases in getItem.
         */
        const val NUMBER_OF_PAGES = 2
    }

    private var _binding: PartnerIntroPagerBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PartnerIntroPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages are children of this fragment, so their lifecycle follows it.
        binding.viewPagerSelectPartnerIntro.adapter = PagerAdapter(childFragmentManager)
        binding.tabLayoutSelectPartnerIntro.setupWithViewPager(binding.viewPagerSelectPartnerIntro, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    class PagerAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = NUMBER_OF_PAGES

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> TutorialSelectPartnerIntroPage1Fragment()
                1 -> TutorialSelectPartnerIntroPage2Fragment()
                else -> throw IllegalArgumentException()
            }
        }
    }
}
