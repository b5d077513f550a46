/*
 * Component contract used by inject() to field-inject a HeartMainActivity instance.
 */
package com.quabenor.heart.ui.dashboard;

public interface HeartMainActivityInjector {
    public abstract void injectHeartMainActivity(HeartMainActivity heartMainActivity);
}
