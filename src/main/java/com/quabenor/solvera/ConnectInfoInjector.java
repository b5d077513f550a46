/*
 * Declares the one method that fills the injected members of a given ConnectInfoActivity.
 */
package com.quabenor.solvera;

// Injector for com.quabenor.solvera.ConnectInfoActivity
public interface ConnectInfoInjector {
  void injectConnectInfoActivity(ConnectInfoActivity connectInfoActivity);
}
