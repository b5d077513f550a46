/*
 * Shows a five-page swipeable tutorial in a ViewPager with matching tabs, drawn edge to edge
 * behind the system bars. onCreate wires the window insets handling on the app bar, the fragment
 * adapter, a page listener, the tab strip and the toolbar. Back presses step the pager back one
 * page until the first page, where the activity closes with a left-to-right slide. The listener
 * remembers the furthest page the user has reached.
 */
package com.quabenor.solvera

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quabenor.solvera.fragments.TutorialPageFragment
import timber.log.Timber
import androidx.core.view.ViewGroupCompat
import androidx.activity.enableEdgeToEdge

class LightsTutorialActivity : LightsTutorialActivityBase() {
  private lateinit var pager: ViewPager
  private var pageListener: PageChangeListener? = null

  override fun finish() {
    super.finish()
    // Setting the transition after finishing gives every close, including the toolbar arrow, the
    // same slide-out animation.
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
  }

  override fun onBackPressed() {
    // On the first page back keeps its default behaviour; on any later page it only moves one page
    // back, e.g. from page 3 to page 2.
    if (pager.currentItem == 0) {
      // User is on tutorial slide one
      super.onBackPressed()
      overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    } else {
      // otherwise, select the previous step.
      pager.currentItem = pager.currentItem - 1
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Edge-to-edge and bar appearance are set before super.onCreate; false requests light bar
    // icons for a dark background.
    enableEdgeToEdge()
    val windowInsetsController =
      WindowInsetsControllerCompat(this.window, this.window.decorView)
    windowInsetsController.isAppearanceLightStatusBars = false
    windowInsetsController.isAppearanceLightNavigationBars = false

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_lights_tutorial)

    val appBarLayout = findViewById<View>(R.id.appBar)
    // Compat dispatch lets the listener below receive insets the same way across API levels.
    ViewGroupCompat.installCompatInsetsDispatch(appBarLayout)
    ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { view, insets ->
      onApplyWindowInsets(view, insets)
    }

    pager = findViewById(R.id.lights_tutorial_pager)

    val pagerAdapter = TutorialPagerAdapter(supportFragmentManager)
    pager.adapter = pagerAdapter

    pageListener = PageChangeListener()
    // Kept in a field so the visited-page count can be read later.
    pager.addOnPageChangeListener(pageListener!!)

    val tabLayout: TabLayout = findViewById(R.id.tabLayout)
    // false turns off auto refresh, so the tabs are not rebuilt when the adapter's data changes.
    tabLayout.setupWithViewPager(pager, false)

    // Use the toolbar as the action bar, with a back arrow that closes the tutorial.
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    toolbar.setNavigationOnClickListener { finish() }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
    /**
     * Highest index selected so far; it starts at 0 because the first page is shown before any
     * selection event.
     */
    private var maxPosition: Int = 0

    override fun onPageSelected(position: Int) {
      maxPosition = Math.max(maxPosition, position)
    }

    fun getNumberVisitedPages(): Int {
      // Going back never lowers the count: reaching page 3 and returning to page 1 still gives 4.
      return maxPosition + 1
    }
  }

  // Only the current fragment is resumed.
  class TutorialPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
      return NUMBER_OF_PAGES
    }

    override fun getItem(position: Int): Fragment {
      Timber.d("getItemFragment = $position")
      // Positions follow the enum order; any index past 4 falls back to CHARGED.
      return when (position) {
        0 -> getPageFragment(TutorialStep.INTRO)
        1 -> getPageFragment(TutorialStep.LOW_BAT)
        2 -> getPageFragment(TutorialStep.NO_BAT)
        3 -> getPageFragment(TutorialStep.CHARGING)
        4 -> getPageFragment(TutorialStep.CHARGED)
        else -> getPageFragment(TutorialStep.CHARGED)
      }
    }

    private fun getPageFragment(tutorialStep: TutorialStep): Fragment =
      TutorialPageFragment.newInstance(tutorialStep)
  }

  companion object {
    val TAG = LightsTutorialActivity::class.java.simpleName
    /**
     * Must agree with the number of branches in getItem.
     */
    const val NUMBER_OF_PAGES = 5

    enum class TutorialStep {
      INTRO,
      LOW_BAT,
      NO_BAT,
      CHARGING,
      CHARGED
    }

    @JvmStatic
    private fun onApplyWindowInsets(
      view: View,
      insets: WindowInsetsCompat
    ): WindowInsetsCompat {
      // Top padding comes from bars and cutout; bottom uses the keyboard inset while it is shown,
      // e.g. 800 instead of a 48 bar. Returning CONSUMED keeps the insets from reaching the
      // children.
      val barInsets = insets.getInsets(
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
      )
      val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
      val imeBottomInsets =
        insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
      val bottom = if (imeVisible) imeBottomInsets else barInsets.bottom

      view.updatePadding(top = barInsets.top, bottom = bottom)
      return WindowInsetsCompat.CONSUMED
    }
  }
}
