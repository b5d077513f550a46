/*
 * Renders one tutorial tip page, choosing its title, description and visual from the TipStep it is
 * given. newInstance stores the step in the arguments Bundle under ARG_TIP_PAGE. onViewCreated
 * reads it back once the binding is inflated and calls setupLayout. Three steps play a raw
 * animation, while WHITE_LIGHT hides the animation and drives the bondModuleV3 view instead. The
 * binding is valid only from onCreateView to onDestroyView.
 */
package com.quabenor.solvera.fragments.v3.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsV3TipsActivity.TipsCompanion.TipStep
import app.ui.binding.AllSetBinding

/**
 * A fragment used to render a tip's layout
 *
 */
class TutorialTipFragment : TutorialTipBaseFragment() {

  private var _binding: AllSetBinding? = null
  /**
   * Throws if read outside the view's lifetime, when _binding is null.
   */
  private val binding get() = _binding!!

  private fun setupLayout(tipsPage: TipStep) {
    when (tipsPage) {
      TipStep.CONNECT_USERS -> {
        binding.textTitle.text = getString(R.string.my_people_tutorial_v3_tips_connect_users_title)
        binding.textDescription.text = getString(R.string.my_people_tutorial_v3_tips_connect_users_description)
        binding.animationV3.setAnimation(R.raw.bond_tips_connect_users_v3)
      }
      TipStep.BATTERY -> {
        binding.textTitle.text = getString(R.string.my_people_tutorial_v3_tips_battery_title)
        binding.textDescription.text = getString(R.string.my_people_tutorial_v3_tips_battery_description)
        binding.animationV3.setAnimation(R.raw.bond_tips_battery_v3)
      }
      TipStep.WHITE_LIGHT -> {
        binding.textTitle.text = getString(R.string.my_people_tutorial_v3_tips_white_title)
        binding.textDescription.text = getString(R.string.my_people_tutorial_v3_tips_white_description)
        // INVISIBLE rather than GONE keeps the animation's space in the layout.
        binding.animationV3.visibility = View.INVISIBLE
        // Resets any lit state, then turns on the glow and the tap image for this step.
        binding.bondModuleV3.apply {
          visibility = View.VISIBLE
          clearAllLights()
          showGlow(show = true)
          showTapImage(show = true)
        }
      }
      TipStep.CANCEL -> {
        binding.textTitle.text = getString(R.string.my_people_tutorial_v3_tips_cancel_title)
        binding.textDescription.text = getString(R.string.my_people_tutorial_v3_tips_cancel_description)
        binding.animationV3.setAnimation(R.raw.bond_tips_cancel_v3)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = AllSetBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Released because the fragment can outlive its view.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (arguments?.getSerializable(ARG_TIP_PAGE) as? TipStep)?.run {
      setupLayout(this)
    }
  }

  companion object {
    val TAG = TutorialTipFragment::class.java.simpleName
    const val ARG_TIP_PAGE = "ARG_TIP_PAGE"

    /**
     * Return a TutorialTipFragment instance
     * @param page  type of page to create
     */
    fun newInstance(page: TipStep): Fragment = TutorialTipFragment().apply {
      arguments = Bundle().apply {
        putSerializable(ARG_TIP_PAGE, page)
      }
    }
  }
}
