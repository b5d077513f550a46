package com.quabenor.solvera.fragments;

/**
 * Implemented by HiltFragmentInjector, which redeclares this method as abstract.
 */
public interface CampaignDialogFragment_GeneratedInjector {
    void injectCampaignDialogFragment(CampaignDialogFragment campaignDialogFragment);
}
