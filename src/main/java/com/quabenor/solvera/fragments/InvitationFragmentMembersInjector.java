package com.quabenor.solvera.fragments;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Injects {@link BleBondPrefs} into {@link InvitationFragment}, which reads the bracelet generation
 * to choose between the colour step and sending at once.
 */
public final class InvitationFragmentMembersInjector implements MembersInjector<InvitationFragment> {
  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  public InvitationFragmentMembersInjector(Provider<BleBondPrefs> bleBondPrefsProvider) {
    this.bleBondPrefsProvider = bleBondPrefsProvider;
  }

  public static MembersInjector<InvitationFragment> create(
      Provider<BleBondPrefs> bleBondPrefsProvider) {
    return new InvitationFragmentMembersInjector(bleBondPrefsProvider);
  }

  @Override
  public void injectMembers(InvitationFragment instance) {
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
  }

  public static void injectBleBondPrefs(InvitationFragment instance, BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }
}
