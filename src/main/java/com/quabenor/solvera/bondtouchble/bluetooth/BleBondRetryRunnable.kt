/*
 * Calls forceConnect on a BleBondClient held only weakly, so a pending post does not keep the
 * client alive and the call is skipped once it is gone.
 */
package com.quabenor.solvera.bondtouchble.bluetooth

import java.lang.ref.WeakReference
import timber.log.Timber

class BleBondRetryRunnable(bleBondClient: BleBondClient) : Runnable {

    private val serviceRef: WeakReference<BleBondClient> = WeakReference(bleBondClient)

    override fun run() {
        Timber.d("BleBondServiceConnectionRetry called")
        val bleBondService: BleBondClient? = serviceRef.get()
        if (bleBondService != null) {
            Timber.d("Calling force connect to restart connection!")
            bleBondService.forceConnect()
        }
    }
}
