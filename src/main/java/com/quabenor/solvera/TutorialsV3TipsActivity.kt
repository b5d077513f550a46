/*
 * Sets up a pager whose pages follow TipStep's declaration order, tabs that mirror those pages,
 * and a progress bar that counts pages from one. The page-change callback keeps the bar in step
 * with swipes and tab taps.
 */
package com.quabenor.solvera

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.TipsBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.quabenor.solvera.fragments.v3.tutorial.TutorialTipFragment

/**
 * The v3 tips, one TutorialTipFragment page per TipStep.
 */
class TutorialsV3TipsActivity : TutorialsV3TipsActivityBase() {

    private lateinit var binding: TipsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TipsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val steps = TipStep.values()
        binding.tipsPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = steps.size

            override fun createFragment(position: Int): Fragment = TutorialTipFragment.newInstance(steps[position])
        }
        // The empty configure lambda leaves every tab without text or icon.
        TabLayoutMediator(binding.tipsTabLayout, binding.tipsPager) { _, _ -> }.attach()
        binding.progressBar.max = steps.size
        // Progress starts at 1 because the pager opens on page 0 and the bar counts from 1. With
        // four steps, the last page shows 4 of 4.
        binding.progressBar.progress = 1
        binding.tipsPager.registerOnPageChangeCallback(
            object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.progressBar.progress = position + 1
                }
            },
        )
    }

    companion object TipsCompanion {
        /**
         * Adding a constant adds a page and raises the bar's max, since both read values().size.
         */
        enum class TipStep {
            CONNECT_USERS, BATTERY, WHITE_LIGHT, CANCEL
        }
    }
}
