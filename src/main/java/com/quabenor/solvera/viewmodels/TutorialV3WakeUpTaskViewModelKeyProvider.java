/*
 * Static-only class: provide() returns true on every call.
 */
package com.quabenor.solvera.viewmodels;

public final class TutorialV3WakeUpTaskViewModelKeyProvider {
	private TutorialV3WakeUpTaskViewModelKeyProvider() {}
	public static boolean provide() {
		return true;
	}
}
