/*
 * Exposes only provide(), which returns true every time it is called.
 */
package com.quabenor.solvera.viewmodels;

public final class WelcomeScreenViewModelKeyProvider {
	private WelcomeScreenViewModelKeyProvider() {}
	public static boolean provide() {
		return true;
	}
}
