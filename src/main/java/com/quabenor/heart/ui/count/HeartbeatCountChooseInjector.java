/*
 * Component contract used by inject() to field-inject a HeartbeatCountChooseFragment.
 */
package com.quabenor.heart.ui.count;

public interface HeartbeatCountChooseInjector {
    public abstract void injectHeartbeatCountChooseFragment(HeartbeatCountChooseFragment heartbeatCountChoose);
}
