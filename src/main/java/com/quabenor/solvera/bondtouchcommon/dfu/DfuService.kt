/*
 * Runs the Nordic DFU library's update service with debug mode off. Its notification opens
 * DfuNotificationActivity.
 */
package com.quabenor.solvera.bondtouchcommon.dfu

import android.app.Activity
import com.quabenor.solvera.DfuNotificationActivity
import no.nordicsemi.android.dfu.DfuBaseService

class DfuService : DfuBaseService() {
    override fun isDebug(): Boolean {
        return false
    }

    override fun getNotificationTarget(): Class<out Activity> {
        return DfuNotificationActivity::class.java
    }
}
