package com.quabenor.solvera.bondtouchble.bluetooth

import java.lang.ref.WeakReference
import logging.Logger2

class BleBondRetryRunnable(bleBondClient: BleBondClient) : Runnable {

    /**
     * Held weakly so a pending retry does not keep the client alive. If the client is gone, run
     * does nothing.
     */
    private val serviceRef: WeakReference<BleBondClient> = WeakReference(bleBondClient)

    override fun run() {
        Logger2.d("BleBondServiceConnectionRetry called")
        val bleBondService: BleBondClient? = serviceRef.get()
        if (bleBondService != null) {
            Logger2.d("Calling force connect to restart connection!")
            bleBondService.forceConnect()
        }
    }
}
