/*
 * Declares the single injection entry point that inject() in BasePreparationChargeFragment calls
 * after casting the component.
 */
package com.quabenor.solvera.heartcommon.ui.connecting;

public interface PreparationChargeFragmentInjector {
  void injectPreparationChargeFragment(PreparationChargeFragment preparationChargeFragment);
}
