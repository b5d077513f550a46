/*
 * Shows one tip page of the lights-meaning pager, with a title, a description and an animation
 * chosen by the LightsMeaningPage it is given. newInstance puts the page into the arguments
 * Bundle. onViewCreated reads it back after onCreateView has inflated the binding, so setupLayout
 * only runs while a view exists. onDestroyView then clears the binding.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quabenor.solvera.R
import com.quabenor.solvera.fragments.v3.tutorial.LightsMeaningFragment.Companion.LightsMeaningPage
import app.ui.binding.BondV3AnimationBinding

/**
 * A fragment used to render a tip's layout
 *
 */
class LightsMeaningBatteryFragment : LightsMeaningPageFragmentBase() {
  private var _binding: BondV3AnimationBinding? = null
  /**
   * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView.
   */
  private val binding get() = _binding!!

  /**
   * Each branch sets the same three views from its page's string and raw resources.
   */
  private fun setupLayout(tipsPage: LightsMeaningPage) {
    when (tipsPage) {
      LightsMeaningPage.BATTERY -> {
        binding.textTitle.text = getString(R.string.my_people_tutorial_v3_tips_battery_title)
        binding.textDescription.text = getString(R.string.my_people_tutorial_v3_tips_battery_description)
        binding.animationV3Battery.setAnimation(R.raw.bond_tips_battery_v3)
      }
      LightsMeaningPage.CONNECT_USERS -> {
        binding.textTitle.text = getString(R.string.my_people_tutorial_v3_tips_connect_users_title)
        binding.textDescription.text = getString(R.string.my_people_tutorial_v3_tips_connect_users_description)
        binding.animationV3Battery.setAnimation(R.raw.bond_tips_connect_users_v3)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = BondV3AnimationBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared here because the fragment can outlive its view, and keeping the binding would hold
    // the old view hierarchy.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (arguments?.getSerializable(ARG_LIGHTS_MEANING_PAGE) as? LightsMeaningPage)?.run {
      setupLayout(this)
    }
  }

  companion object {
    const val ARG_LIGHTS_MEANING_PAGE = "ARG_LIGHTS_MEANING_PAGE"

    /**
     * Return a LightsMeaningBatteryFragment instance
     * @param page  type of page to create
     */
    fun newInstance(page: LightsMeaningPage): Fragment = LightsMeaningBatteryFragment().apply {
      arguments = Bundle().apply {
        putSerializable(ARG_LIGHTS_MEANING_PAGE, page)
      }
    }
  }
}
