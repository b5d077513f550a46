/*
 * Base for fragments that page through partners in a ViewPager2 and keep the pager and the view
 * model's active partner in step. Once the view exists, the subclass supplies the adapter, and
 * each partner list collected while started goes to onPartners before the pager scrolls to the
 * active entry. When a swipe settles, the partner at the settled page becomes active. The binding
 * lives only from onCreateView to onDestroyView, and the page callback is registered only from
 * onStart to onStop.
 */
package com.quabenor.solvera.fragments.mypeople

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quabenor.solvera.models.Partner
import com.quabenor.solvera.viewmodels.BaseNavigationViewModel
import app.ui.binding.ViewPagerSnackbarBinding
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseViewPager2NavigationFragment<FA : FragmentStateAdapter,AI> : Fragment() {

  private var _binding: ViewPagerSnackbarBinding? = null

  private val viewModel: BaseNavigationViewModel by viewModels()
  /**
   * Throws if read outside the view's lifetime, because _binding is null before onCreateView and
   * after onDestroyView.
   */
  val binding: ViewPagerSnackbarBinding get() = _binding!!

  lateinit var adapter: FA

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = ViewPagerSnackbarBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onStart() {
    super.onStart()
    binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
  }

  override fun onStop() {
    super.onStop()
    binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Assigned before the collector and the pager use it, so subclasses' onPartners and
    // setAdapterItems can rely on it being initialized.
    adapter = initAdapter()

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collected only while the view is at least STARTED, so collection is cancelled on stop
        // and restarted on the next start.
        viewModel.partnersFlow
          .collect { partners ->
            var activeIndex = partners.indexOfFirst { it.isActive }
            // indexOfFirst gives -1 when no partner is active, which clamps to page 0; for [A,
            // B(active)] the index is 1.
            activeIndex = maxOf(0, activeIndex)
            // Swiping is turned off when there are zero or one partners.
            binding.viewPager.isUserInputEnabled = partners.size > 1
            when {
              // Without multi-partner mode only the first partner is handed on, so the pager gets
              // at most one page.
              partners.isNotEmpty() && !viewModel.isMultiPartner ->
                onPartners(partners.subList(0, 1))
              else -> onPartners(partners)
            }
            updatePagerPosition(activeIndex)
          }
      }
    }

    binding.viewPager.apply {
      // Keeps up to four pages on each side of the current one alive.
      offscreenPageLimit = 4
      adapter = this@BaseViewPager2NavigationFragment.adapter
    }
  }

  abstract fun onPartners(partners: List<Partner>)

  abstract fun setAdapterItems(list: List<AI>)

  abstract fun initAdapter(): FA

  open fun showBottomToolbarTitle(
    show: Boolean,
    title: String = ""
  ) {
    val bottomToolbarTitle = binding.bottomToolbarTitle
    if (show) {
      bottomToolbarTitle.text = title
      bottomToolbarTitle.isVisible = true
    } else {
      bottomToolbarTitle.isGone = true
    }
  }

  fun updatePagerPosition(position: Int) {
    binding.run {
      val pager = viewPager
      // Posted so the scroll runs on a later pass of the main loop rather than inside the caller;
      // the check skips scrolling to the page already shown.
      pager.post {
        if (pager.currentItem != position) {
          pager.setCurrentItem(position, true)
        }
      }
    }
  }


  /**
   * Registered in onStart and removed in onStop, so page changes are acted on only while the
   * fragment is started.
   */
  private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
      super.onPageScrollStateChanged(state)

      // Acts only once a drag or fling has come to rest, so pages passed mid-scroll are not made
      // active.
      if (state == ViewPager2.SCROLL_STATE_IDLE) {
        binding.run {
          val position = viewPager.currentItem
          viewLifecycleOwner.lifecycleScope.launch {
            // getOrNull skips a position that has no partner, such as any position in an empty
            // list.
            viewModel.getPartners()
              .getOrNull(position)
              ?.let {
                viewModel.setActivePartner(it.bondId)
              }
          }
        }
      }
    }

    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      Timber.d("onPageSelected: $position")
    }
  }
}
