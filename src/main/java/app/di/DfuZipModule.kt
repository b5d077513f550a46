/*
 * Supplies the DFU initiator configurer, building a fresh DfuZipFileProviderImpl on every call.
 */
package app.di

import com.quabenor.solvera.bondtouchble.bluetooth.DfuInitiatorConfigurer
import com.quabenor.solvera.bondtouchble.bluetooth.DfuZipFileProviderImpl

class DfuZipModule {
    fun provideDfuZipFileProvider(): DfuInitiatorConfigurer {
        return DfuZipFileProviderImpl()
    }
}
