/*
 * Runs a four-page onboarding walkthrough in a ViewPager2, with a TabLayout acting as the page
 * indicator. The adapter has no data list: the page position alone chooses each page's image and
 * text in PageViewHolder.bind. A page-change callback enables the start button only on the last
 * page. Pressing that button tells WalkthroughViewModel the walkthrough is finished, then pops
 * this fragment off the navigation back stack. The item count of 4, the four bind cases and the
 * last-page check against 3 must all agree.
 */
package com.quabenor.heart.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quabenor.heart.ui.dashboard.viewmodels.WalkthroughViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WalkthroughPageBinding
import app.databinding.WalkthroughPagerBinding

@AndroidEntryPoint
class WalkthroughPagerFragment : WalkthroughPagerFragmentBase() {
    private var _binding: WalkthroughPagerBinding? = null
    private val binding: WalkthroughPagerBinding
        get() = _binding!!

    private val viewModel: WalkthroughViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = WalkthroughPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the view hierarchy while the fragment object can still
        // be kept.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside run, this is the binding, so the fragment has to be named as
        // this@WalkthroughPagerFragment.
        binding.run {
            btnStart.setOnClickListener {
                onStartClicked(this@WalkthroughPagerFragment, it)
            }

            // The adapter is set before TabLayoutMediator.attach, which throws if the pager has no
            // adapter yet.
            viewPager.adapter = WalkthroughPagerAdapter()
            viewPager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // With four pages, positions 0, 1 and 2 leave the button disabled and
                        // position 3 enables it. Swiping back from 3 to 2 disables it again.
                        binding.btnStart.isEnabled = position == 3
                    }
                },
            )
            // The mediator creates one tab per adapter item and keeps the selected tab in step
            // with the current page.
            TabLayoutMediator(tabIndicator, viewPager, ::onTabConfigured).attach()
        }
    }

    class WalkthroughPagerAdapter : RecyclerView.Adapter<PageViewHolder>() {
        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = WalkthroughPageBinding.inflate(inflater, parent, false)
            return PageViewHolder(binding)
        }

        /**
         * This count must match the cases in PageViewHolder.bind, because any other position
         * throws there.
         */
        override fun getItemCount(): Int {
            return 4
        }
    }

    class PageViewHolder(private val binding: WalkthroughPageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled between pages, so every branch sets both views' visibility, the
         * image and the body text. This way nothing from a previously bound page is left behind.
         */
        fun bind(position: Int) {
            when (position) {
                0 -> {
                    binding.animationView.visibility = View.INVISIBLE
                    binding.imageView.visibility = View.VISIBLE
                    binding.imageView.setImageResource(R.drawable.nfc_tap)
                    binding.body.setText(R.string.walkthrough_page_0_body)
                }
                1 -> {
                    binding.animationView.visibility = View.INVISIBLE
                    binding.imageView.visibility = View.VISIBLE
                    binding.imageView.setImageResource(R.drawable.fill_heart)
                    binding.body.setText(R.string.walkthrough_page_1_body)
                }
                2 -> {
                    binding.animationView.visibility = View.INVISIBLE
                    binding.imageView.visibility = View.VISIBLE
                    binding.imageView.setImageResource(R.drawable.buzz)
                    binding.body.setText(R.string.walkthrough_page_2_body)
                }
                3 -> {
                    binding.animationView.visibility = View.INVISIBLE
                    binding.imageView.visibility = View.VISIBLE
                    binding.imageView.setImageResource(R.drawable.read_the_room)
                    binding.body.setText(R.string.walkthrough_page_3_body)
                }
                else -> {
                    // Reached only if the adapter reports more items than there are cases above.
                    throw IllegalStateException("Invalid position: $position")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        private fun onStartClicked(fragment: WalkthroughPagerFragment, view: View) {
            // The view model is told first, while the fragment is still current. popBackStack then
            // returns to whichever destination was below this one.
            fragment.viewModel.walkthroughCompleted()
            fragment.findNavController().popBackStack()
        }

        /**
         * Tabs keep their default look, with no text or icon.
         */
        private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
            // No setting necessary
        }
    }
}
