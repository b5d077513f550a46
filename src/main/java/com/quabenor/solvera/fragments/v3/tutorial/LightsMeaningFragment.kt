/*
 * Hosts a swipeable pager with one tutorial page per LightsMeaningPage value, linked to a tab
 * strip. onViewCreated builds an adapter over the pages and attaches a TabLayoutMediator.
 * LightsMeaningPagerAdapter creates each LightsMeaningBatteryFragment from the enum's declaration
 * order. The binding exists only between onCreateView and onDestroyView.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.quabenor.solvera.fragments.v3.tutorial.LightsMeaningFragment.Companion.LightsMeaningPage
import app.ui.binding.LightsMeaningBinding

/**
 * Displays information explaining what the lights and battery light represent on the Bond device
 *
 */
class LightsMeaningFragment : LightsMeaningOverlayFragmentBase() {

  private var _binding: LightsMeaningBinding? = null
  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = LightsMeaningBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Builds one fragment per enum value in declaration order; the adapter reads only this list's
    // size.
    val childFragmentList = LightsMeaningPage.values().map {
      LightsMeaningBatteryFragment.newInstance(it)
    }.toCollection(ArrayList())

    binding.lightsMeaningViewPager.adapter = LightsMeaningPagerAdapter(this,
      childFragmentList)
    // This must come after the adapter is set, since the mediator needs one when attached; the
    // callback sets no text or icon on the tabs.
    TabLayoutMediator(binding.lightsMeaningTabLayout, binding.lightsMeaningViewPager) {
        _, _ ->
      // no-op
    }.attach()
  }

  companion object {
    val TAG = LightsMeaningFragment::class.java.simpleName

    /**
     * Declaration order fixes page order, so CONNECT_USERS is position 0 and BATTERY is position
     * 1.
     */
    enum class LightsMeaningPage {
      CONNECT_USERS,
      BATTERY
    }
  }

  /**
   * A simple view pager adapter hosted by the given [Fragment]
   */
  class LightsMeaningPagerAdapter(
    fragment: Fragment,
    val childFragmentList: ArrayList<Fragment>,
  ) : FragmentStateAdapter(fragment) {

    /**
     * Page count equals the list size, which is two for the current enum.
     */
    override fun getItemCount(): Int {
      return childFragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
      // Builds a new page for this position, in the same order as in onViewCreated.
      return LightsMeaningBatteryFragment.newInstance(LightsMeaningPage.values()[position])
    }
  }
}
