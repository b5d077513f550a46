/*
 * Declares the one method that fills the injected members of a given BleBondService.
 */
package com.quabenor.solvera.bluetooth;

// Injector for com.quabenor.solvera.bluetooth.BleBondService
public interface BleBondServiceInjector {
  void injectBleBondService(BleBondService bleBondService);
}
