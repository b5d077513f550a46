/*
 * Declares the single method through which a CampaignDialogFragment receives injection.
 */
package com.quabenor.solvera.fragments;

public interface CampaignDialogFragmentInjector {
    void injectCampaignDialogFragment(CampaignDialogFragment fragment);
}
