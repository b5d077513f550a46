package com.quabenor.solvera.bondtouchble.bluetooth

import no.nordicsemi.android.dfu.DfuServiceInitiator

class DfuZipFileProviderImpl : DfuInitiatorConfigurer {
    /**
     * Returns the same initiator so calls can be chained. rawResId is expected to be a firmware
     * resource from solveRaFirmwareRawFileResId.
     */
    override fun setZipFile(initiator: DfuServiceInitiator, rawResId: Int): DfuServiceInitiator = initiator.setZip(rawResId)
}
