package com.quabenor.solvera

import android.os.Bundle

/**
 * The v3 lesson "wake the bracelet": NavHostActivity hosts its graph (tutorial_v3_wake_up).
 */
class TutorialsV3WakeUpActivity : TutorialsV3WakeUpActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController.setGraph(R.navigation.tutorial_v3_wake_up)
    }

}
