package com.quabenor.solvera

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * The v3 lesson "send a touch (three tasks)": NavHostActivity hosts its graph (tutorial_v3_send_touch).
 */
class TutorialsV3SendTouchActivity : TutorialsV3SendTouchActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController.setGraph(R.navigation.tutorial_v3_send_touch)
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(this, controller, destination, arguments)
        }
    }

    companion object {
        /**
         * The toolbar shows the label of the lesson's current screen.
         */
        @JvmStatic
        fun onDestinationChanged(activity: TutorialsV3SendTouchActivity, navController: NavController, destination: NavDestination, arguments: Bundle?) {
            activity.binding.toolbar.title = destination.label
        }
    }
}
