/*
 * Has one static method, provide, which unconditionally yields true.
 */
package com.quabenor.solvera.viewmodels;

public final class PartnerOverlayViewModelKeyProvider {
	private PartnerOverlayViewModelKeyProvider() {}
	public static boolean provide() {
		return true;
	}
}
