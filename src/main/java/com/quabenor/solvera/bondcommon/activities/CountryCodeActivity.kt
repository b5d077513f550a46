/*
 * Hosts the country-code picker fragment under a toolbar, using an optional theme that getIntent
 * puts in the intent. onCreate sets the theme, inflates the layout, installs the toolbar as the
 * action bar and adds the fragment. The toolbar's up arrow behaves like back.
 */
package com.quabenor.solvera.bondcommon.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.quabenor.solvera.bondcommon.R
import com.quabenor.solvera.bondcommon.fragments.CountryCodeFragment

class CountryCodeActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView, since a theme only affects views inflated after it is
        // set.
        intent.extras?.getInt("ARG_THEME_ID")?.apply {
            setTheme(this)
        }
        setContentView(R.layout.activity_country_code)
        toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // Added only on first creation, so a restored fragment is kept as it
        // was.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_fragment, CountryCodeFragment(), CountryCodeFragment.TAG)
                .commit()
        }
    }

    /**
     * Hands up navigation to back handling, which closes the screen unless something intercepts
     * it, then returns true to mark the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        const val COUNTRY = "COUNTRY"

        fun getIntent(context: Context, themeId: Int?): Intent {
            return Intent(context, CountryCodeActivity::class.java).apply {
                themeId?.apply {
                    putExtra("ARG_THEME_ID", this)
                }
            }
        }
    }
}
