/*
 * Contract for filling a ProfileSetupPairedActivity's fields; ActivityInjectorComponent implements
 * it.
 */
package com.quabenor.solvera;

public interface ProfileSetupPairedActivityInjector {
    void injectProfileSetupPairedActivity(ProfileSetupPairedActivity profileSetupPairedActivity);
}
