package com.quabenor.solvera

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.quabenor.solvera.fragments.UpdateAppFragment

/**
 * Shown when the bracelet needs a newer app: UpdateAppFragment opens the store listing.
 */
class UpdateAppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, UpdateAppFragment())
            }
        }
    }
}
