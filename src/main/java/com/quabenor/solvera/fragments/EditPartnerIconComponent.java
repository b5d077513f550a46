/*
 * Injection entry point that receives an EditPartnerIconFragment to fill.
 */
package com.quabenor.solvera.fragments;

public interface EditPartnerIconComponent {
    void injectEditPartnerIconFragment(EditPartnerIconFragment editPartnerIconFragment);
}
