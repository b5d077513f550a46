/*
 * Abstract base for screens whose content is a navigation graph inside a fragment host under a
 * toolbar. Subclasses can use binding and navController only after super.onCreate has run. The
 * toolbar's navigation icon goes through onBackPressed, so both paths play the reverse slide. The
 * tutorial menu item opens the tutorials screen and finishes this activity.
 */
package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.quabenor.solvera.helpers.TutorialsIntentHelper
import app.ui.binding.TutorialBinding4

abstract class NavHostActivity : AppCompatActivity() {

    lateinit var binding: TutorialBinding4

    lateinit var navController: NavController

    /**
     * Plays the reverse slide after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.shared_axis_x_fade_in_left, R.anim.shared_axis_x_fade_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialBinding4.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.apply {
            setNavigationOnClickListener { this@NavHostActivity.onBackPressed() }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_tutorial_bond -> {
                        val intent = TutorialsIntentHelper.getTutorialsIntent(this@NavHostActivity).apply {
                            // If the tutorials activity is already in the task, the activities
                            // above it are cleared instead of stacking a new copy.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                        this@NavHostActivity.startActivity(intent)
                        this@NavHostActivity.finish()
                        @Suppress("DEPRECATION")
                        this@NavHostActivity.overridePendingTransition(R.anim.shared_axis_x_fade_in_left, R.anim.shared_axis_x_fade_out_right)
                        // True marks the item as handled; false lets other handlers see it.
                        true
                    }
                    else -> false
                }
            }
        }

        // The cast throws if the host view does not hold a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(binding.fragmentHost.id) as NavHostFragment).navController
    }
}
