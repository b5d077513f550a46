package com.quabenor.solvera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quabenor.solvera.fragments.BirthDateFragment

/**
 * Hosts BirthDateFragment, which answers this activity's caller with the chosen date under
 * "birthdayDate" (see BirthdayDateContract).
 */
class BirthdayActivity : HiltBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BirthDateFragment(), BirthDateFragment.TAG)
                .commit()
        }
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, BirthdayActivity::class.java)
    }
}
