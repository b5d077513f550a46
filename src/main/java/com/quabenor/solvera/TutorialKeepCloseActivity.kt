/*
 * Hosts the keep-close tutorial fragment and moves on to TutorialLetsTrainActivity when the
 * fragment asks for the next lesson. Result code 1 means the whole tutorial is being closed. The
 * close menu item sets it here, and when the next screen returns it, this activity sets it too and
 * finishes, so the close passes back along the chain of tutorial screens. Back navigation and the
 * close item both finish with a slide to the right.
 */
package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import com.quabenor.solvera.fragments.TutorialKeepCloseFragment
import dagger.android.support.DaggerAppCompatActivity

class TutorialKeepCloseActivity : DaggerAppCompatActivity(), TutorialKeepCloseFragment.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tutorial_keep_close)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_close) {
                // 1 tells the caller to close as well, matching how activityResult handles the
                // same code from the next screen.
                setResult(1)
                finish()
                overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container_fragment_tutorial_keep_close,
                TutorialKeepCloseFragment(),
                TutorialKeepCloseFragment.TAG
            )
            .commit()
    }

    override fun onPlayNextLesson() {
        val intent =  Intent(this, TutorialLetsTrainActivity::class.java)
        val options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in_right_ease, R.anim.slide_out_left_ease)
        // Launched for a result so that a close on the next screen can also end this one.
        activityResult.launch(intent, options)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left_ease, R.anim.slide_out_right_ease)
    }

    private val activityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1) {
                setResult(1)
                finish()
            }
        }

}
