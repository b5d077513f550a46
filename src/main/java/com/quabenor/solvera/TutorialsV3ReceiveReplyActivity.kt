package com.quabenor.solvera

import android.os.Bundle

/**
 * The v3 lesson "receive a reply": NavHostActivity hosts its graph (tutorial_v3_receive_reply).
 */
class TutorialsV3ReceiveReplyActivity : TutorialsV3ReceiveReplyActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController.setGraph(R.navigation.tutorial_v3_receive_reply)
    }

}
