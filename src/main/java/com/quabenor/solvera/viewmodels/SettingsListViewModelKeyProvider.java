/*
 * A private constructor blocks instances; the static provide() always returns true.
 */
package com.quabenor.solvera.viewmodels;

public final class SettingsListViewModelKeyProvider {
	private SettingsListViewModelKeyProvider() {}
	public static boolean provide() {
		return true;
	}
}
