/*
 * Non-instantiable class whose static provide() returns true every time.
 */
package com.quabenor.solvera.viewmodels;

public final class PrivateSpaceSessionPartnerViewModelKeyProvider {
	private PrivateSpaceSessionPartnerViewModelKeyProvider() {}
	public static boolean provide() {
		return true;
	}
}
