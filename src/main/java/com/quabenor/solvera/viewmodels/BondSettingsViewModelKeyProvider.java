/*
 * A non-instantiable holder whose static provide method always returns true.
 */
package com.quabenor.solvera.viewmodels;

public final class BondSettingsViewModelKeyProvider {
	private BondSettingsViewModelKeyProvider() {}
	public static boolean provide() {
		return true;
	}
}
