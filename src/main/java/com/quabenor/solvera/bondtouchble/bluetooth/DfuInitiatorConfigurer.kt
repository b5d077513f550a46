package com.quabenor.solvera.bondtouchble.bluetooth

import no.nordicsemi.android.dfu.DfuServiceInitiator

/**
 * Attaches the bundled firmware package to a DFU start; DfuZipModule binds DfuZipFileProviderImpl.
 */
interface DfuInitiatorConfigurer {
    fun setZipFile(initiator: DfuServiceInitiator, rawResId: Int): DfuServiceInitiator
}
