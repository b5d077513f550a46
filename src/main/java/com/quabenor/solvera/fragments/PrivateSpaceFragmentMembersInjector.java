/*
 * Dagger members injector that sets the privateSpaceHelper field of a PrivateSpaceSettingsFragment
 * to a PasscodeManager taken from a provider.
 */
package com.quabenor.solvera.fragments;

import dagger.internal.Provider;
import com.quabenor.solvera.helpers.PasscodeManager;
import dagger.MembersInjector;

public final class PrivateSpaceFragmentMembersInjector implements MembersInjector<PrivateSpaceSettingsFragment> {
    /**
     * Asked again on every injectMembers call, so whether each fragment gets the same
     * PasscodeManager depends on how the provider is bound.
     */
    private final Provider<PasscodeManager> privateSpaceHelperProvider;

    public PrivateSpaceFragmentMembersInjector(Provider<PasscodeManager> privateSpaceHelperProvider2) {
        this.privateSpaceHelperProvider = privateSpaceHelperProvider2;
    }

    public static MembersInjector<PrivateSpaceSettingsFragment> create(Provider<PasscodeManager> privateSpaceHelperProvider2) {
        return new PrivateSpaceFragmentMembersInjector(privateSpaceHelperProvider2);
    }

    public void injectMembers(PrivateSpaceSettingsFragment instance) {
        injectPrivateSpaceHelper(instance, this.privateSpaceHelperProvider.get());
    }

    /**
     * Plain field write with no null check, so a null helper is stored as is.
     */
    public static void injectPrivateSpaceHelper(PrivateSpaceSettingsFragment instance, PasscodeManager privateSpaceHelper) {
        instance.privateSpaceHelper = privateSpaceHelper;
    }
}
