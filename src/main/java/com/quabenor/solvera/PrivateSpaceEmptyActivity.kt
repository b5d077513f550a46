/*
 * Shows a private space screen. It sets up a toolbar whose back arrow finishes the activity, sets
 * the private space title, and passes a PrivateSpaceContainerFragment built for
 * ScreenType.PRIVATE_SPACE to the fragment manager for the container view.
 */
package com.quabenor.solvera

import android.os.Bundle
import com.quabenor.solvera.databinding.PrivateSpaceEmptyBinding
import com.quabenor.solvera.fragments.PrivateSpaceContainerFragment

class PrivateSpaceEmptyActivity : BaseBindingActivity<PrivateSpaceEmptyBinding>() {

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the closing transition, so the screen disappears
        // without sliding.
        overridePendingTransition(0, 0)
    }

    override fun getViewBinding() = PrivateSpaceEmptyBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.apply {
            // The toolbar's own title is blanked because toolbarTitle below shows the visible
            // title.
            title = ""
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_bond_nav_back)
            setNavigationOnClickListener { finish() }
        }

        binding.toolbarTitle.text = getString(R.string.toolbar_title_private_space)

        supportFragmentManager.p().t(
            binding.containerFragment.id,
            PrivateSpaceContainerFragment.newInstance(PrivateSpaceContainerFragment.ScreenType.PRIVATE_SPACE),
            PrivateSpaceContainerFragment.TAG
        ).j()
    }
}
