package com.quabenor.solvera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AbortBroadcastReceiver : BroadcastReceiver() {

    // Stops the broadcast from reaching lower-priority receivers.
    override fun onReceive(context: Context, intent: Intent) {
        abortBroadcast()
    }
}
