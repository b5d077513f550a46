/*
 * Declares one method that is handed a PrepareDfuUpdateFragment for injection.
 */
package com.quabenor.solvera.bondtouchcommon.dfu;

public interface PrepareDfuUpdateInjector {

    void injectPrepareDfuUpdateFragment(final PrepareDfuUpdateFragment fragment);

}
