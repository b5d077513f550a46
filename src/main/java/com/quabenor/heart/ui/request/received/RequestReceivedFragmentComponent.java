/*
 * Declares the single method through which a component injects a RequestReceivedFragment.
 */
package com.quabenor.heart.ui.request.received;

public interface RequestReceivedFragmentComponent {

    void injectRequestReceivedFragment(RequestReceivedFragment fragment);
}
