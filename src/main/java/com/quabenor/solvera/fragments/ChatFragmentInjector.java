/*
 * Declares the one method a generated component uses to inject a ChatFragment.
 */
package com.quabenor.solvera.fragments;

public interface ChatFragmentInjector {
    void injectChatFragment(ChatFragment chatFragment);
}
