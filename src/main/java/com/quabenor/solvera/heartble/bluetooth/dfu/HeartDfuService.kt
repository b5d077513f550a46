/*
 * Specializes the Nordic DFU library's background service so that its notifications open
 * DfuNotificationActivity, with the library's debug mode turned off.
 */
package com.quabenor.solvera.heartble.bluetooth.dfu

import android.app.Activity
import com.quabenor.solvera.DfuNotificationActivity
import no.nordicsemi.android.dfu.DfuBaseService

class HeartDfuService : DfuBaseService() {

    override fun getNotificationTarget(): Class<out Activity> {
        return DfuNotificationActivity::class.java
    }

    override fun isDebug(): Boolean {
        return false
    }
}
