/*
 * Opens one settings detail page chosen by the position extra from the launching intent, and
 * titles the toolbar from the settings_detail_items array at that position. For user color and
 * vibration, the generation stored in BleBondPrefs picks a generation-specific fragment, and each
 * of the other known positions maps to a single fragment. Every choice ends in
 * createSettingsFragment, which places the fragment in the detail container. Every finish, Up
 * included, plays the slide-right transition.
 */
package com.quabenor.solvera

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import bond.BondGeneration
import com.google.android.material.appbar.MaterialToolbar
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs
import com.quabenor.solvera.fragments.DefaultUserColorFragment
import com.quabenor.solvera.fragments.LegalV3Fragment
import com.quabenor.solvera.fragments.SecondGenUserColorFragment
import com.quabenor.solvera.fragments.SecondGenVibrationFragment
import com.quabenor.solvera.fragments.ThirdGenUserColorFragment
import com.quabenor.solvera.fragments.ThirdGenVibrationFragment
import com.quabenor.solvera.fragments.UsernameFragment
import dagger.android.support.DaggerAppCompatActivity
import timber.log.Timber

/**
 * Settings Detail activity view
 */

class SettingsDetailActivity : DaggerAppCompatActivity() {

    companion object {
        val TAG: String? = SettingsDetailActivity::class.simpleName

        /**
         * The position extra is compared against these; 1 and 4 have no constant, and UNKNOWN is
         * the default when the extra is absent.
         */
        const val UNKNOWN = 99
        const val USER_COLOR = 0
        const val USERNAME = 2
        const val VIBRATION = 3
        const val LEGAL_V3 = 5
    }

    /**
     * Overriding finish gives every way of closing, the Up button included, the same exit
     * animation, and overridePendingTransition only takes effect right after finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_detail)
        // A missing extra yields UNKNOWN (99), which lies outside the string array, so the title
        // becomes null.
        val selectedItemPosition = intent.getIntExtra("com.quabenor.solvera.EXTRA_SETTINGS_SELECTED_ITEM_POSITION", UNKNOWN)

        val selectedItemArray = resources.getStringArray(R.array.settings_detail_items)
        val toolbar: MaterialToolbar = findViewById(R.id.toolbar)
        // The position is used as the array index before any branch is chosen, so the title comes
        // from the array whenever the position lies within it.
        toolbar.title = selectedItemArray.getOrNull(selectedItemPosition)
        setSupportActionBar(toolbar)

        // Positions with no branch, e.g. 1 or 4, match nothing, and the container stays empty.
        when (selectedItemPosition) {

            USER_COLOR -> {
                // The generation is read from preferences on each create; second and third
                // generation get their own fragment, and any other value gets the default one.
                val bondGeneration = BleBondPrefs(this).getBondGeneration()
                when(bondGeneration) {
                    BondGeneration.SECOND_GENERATION -> {
                        createSettingsFragment(SecondGenUserColorFragment(), SecondGenUserColorFragment.TAG)
                    }
                    BondGeneration.THIRD_GENERATION -> {
                        createSettingsFragment(ThirdGenUserColorFragment(), ThirdGenUserColorFragment.TAG)
                    }
                    else -> {
                        createSettingsFragment(DefaultUserColorFragment(), DefaultUserColorFragment.TAG)
                    }
                }
            }

            USERNAME -> {
                createSettingsFragment(UsernameFragment(), UsernameFragment.TAG)
            }

            VIBRATION -> {
                val bondGeneration = BleBondPrefs(this).getBondGeneration()
                when (bondGeneration) {
                    BondGeneration.SECOND_GENERATION -> {
                        createSettingsFragment(SecondGenVibrationFragment(), SecondGenVibrationFragment.TAG)
                    }
                    BondGeneration.THIRD_GENERATION -> {
                        createSettingsFragment(ThirdGenVibrationFragment(), ThirdGenVibrationFragment.TAG)
                    }
                    else -> {
                        // Any generation other than third, an unknown one included, gets the
                        // second-generation vibration page, since there is no default vibration
                        // fragment.
                        createSettingsFragment(SecondGenVibrationFragment(), SecondGenVibrationFragment.TAG)
                    }
                }
            }

            LEGAL_V3 -> {
                createSettingsFragment(LegalV3Fragment(), LegalV3Fragment.TAG)
            }

            UNKNOWN -> {
                Timber.c("Unknown Settings selection")
            }
        }


    }

    /**
     * The branch taken calls this once per onCreate with the fragment's own TAG, so all detail
     * pages share the one container.
     */
    private fun createSettingsFragment(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction()
            .t(
                R.id.container_fragment_settings_detail,
                fragment,
                tag
            ).j()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // Goes through the overridden finish, so the slide transition plays here too.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
