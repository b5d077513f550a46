/*
 * Hosts one settings fragment chosen by the SettingsCategory passed in the intent extra, and
 * titles the screen from a string array indexed by that category's ordinal. The activity also
 * serves as the ProgressListener for the partner and user fragments, so those fragments show and
 * hide its shared progress view. Back presses are checked with the partner fragment, found by tag,
 * before the default handling. Every finish plays a slide animation.
 */
package com.quabenor.solvera

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.quabenor.solvera.databinding.ActivitySettingsCategoryBinding
import com.quabenor.solvera.fragments.SettingsBraceletNotificationsFragment
import com.quabenor.solvera.fragments.SettingsDNDFragment
import com.quabenor.solvera.fragments.SettingsDeviceFragment
import com.quabenor.solvera.fragments.SettingsHelpFragment
import com.quabenor.solvera.fragments.SettingsPartnerFragment
import com.quabenor.solvera.fragments.SettingsPrivateSpaceFragment
import com.quabenor.solvera.fragments.SettingsUserFragment
import com.quabenor.solvera.helpers.SettingsCategory
import timber.log.Timber

class SettingsCategoryActivity : BaseBindingActivity<ActivitySettingsCategoryBinding>(), ProgressListener {

    override fun getViewBinding(): ActivitySettingsCategoryBinding =
        ActivitySettingsCategoryBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category is read only when the extra is a SettingsCategory; otherwise no fragment or
        // title is set. On recreation this runs again and replaces the restored fragment with a
        // new instance.
        setSupportActionBar(binding.toolbar)
        (intent.getSerializableExtra(SETTINGS_CATEGORY_ARG) as? SettingsCategory)?.let { category ->
            setCategoryFragment(category)
            setTitle(category)
        }
    }

    // Don't allow to click back, unless allowed in SettingsPartnerFragment
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(SettingsPartnerFragment.TAG) as? SettingsPartnerFragment)?.let { fragment ->
            if (!fragment.allowBackButton()) {
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Called for each fragment attached to this activity; only these two receive the progress
     * listener, so other fragments cannot drive the progress view.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when(fragment) {
            is SettingsPartnerFragment -> fragment.setProgressListener(this)
            is SettingsUserFragment -> fragment.setProgressListener(this)
        }
    }

    private fun setCategoryFragment(category: SettingsCategory) {
        when (category) {
            SettingsCategory.PERSONAL_DETAILS -> createFragment(SettingsUserFragment(), SettingsUserFragment.TAG)
            SettingsCategory.MY_BRACELET -> createFragment(SettingsDeviceFragment(), SettingsDeviceFragment.TAG)
            SettingsCategory.BRACELET_NOTIFICATIONS ->
                createFragment(SettingsBraceletNotificationsFragment(), SettingsBraceletNotificationsFragment.TAG)
            SettingsCategory.DND -> createFragment(SettingsDNDFragment(), SettingsDNDFragment.TAG)
            SettingsCategory.PARTNER -> createFragment(SettingsPartnerFragment(), SettingsPartnerFragment.TAG)
            SettingsCategory.PRIVATE_SPACE -> createFragment(SettingsPrivateSpaceFragment(), SettingsPrivateSpaceFragment.TAG)
            SettingsCategory.HELP -> createFragment(SettingsHelpFragment(), SettingsHelpFragment.TAG)
            // MY_PEOPLE only logs, leaving the container empty.
            SettingsCategory.MY_PEOPLE -> Timber.d("$category, do nothing.")
        }
    }

    /**
     * The tag passed here is what onBackPressed uses to find the partner fragment.
     */
    private fun createFragment(fragment: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .replace(binding.containerFragmentSettingsCategory.id, fragment, tag)
            .commit()
    }

    /**
     * An ordinal of 2 picks the third array entry; getOrNull skips setting a title when the array
     * is shorter than the ordinal.
     */
    private fun setTitle(category: SettingsCategory) {
        resources.getStringArray(R.array.settings_categories)
            .getOrNull(category.ordinal)?.let(::setTitle)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide transition applies to this closing, whichever
        // path calls finish.
        overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showProgressView() {
        binding.progressView.show()
    }

    override fun hideProgressView() {
        binding.progressView.hide()
    }

    companion object {
        const val SETTINGS_CATEGORY_ARG = "SETTINGS_CATEGORY_ARG"
        val TAG = SettingsCategoryActivity::class.simpleName
    }

}
