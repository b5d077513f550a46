/*
 * Declares the one method that fills the injected members of a given ConnectBuyBondActivity.
 */
package com.quabenor.solvera;

// Injector for com.quabenor.solvera.ConnectBuyBondActivity
public interface ConnectBuyBondInjector {
  void injectConnectBuyBondActivity(ConnectBuyBondActivity connectBuyBondActivity);
}
