package com.quabenor.solvera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.quabenor.solvera.fragments.BirthDateFragment

/**
 * Asks for the birth date (BirthDateFragment), which finishes this screen with the date under
 * "birthdayDate" (see BirthdayDateContract).
 */
class BirthdayActivity : HiltBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, BirthDateFragment(), BirthDateFragment.TAG)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, BirthdayActivity::class.java)
    }
}
