/*
 * Declares one method through which a component fills a ResetPasscodeErrorFragment's dependencies.
 */
package com.quabenor.solvera.fragments;

public interface ResetPasscodeErrorComponent {
  void injectResetPasscodeErrorFragment(ResetPasscodeErrorFragment fragment);
}
