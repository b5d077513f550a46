/*
 * Fills SharedGalleryActivity's bondAppPrefs through Dagger's MembersInjector contract. The
 * component builds this injector through create with a provider, and injectMembers pulls one value
 * from that provider and hands it to the static setter.
 */
package com.quabenor.solvera;

import dagger.MembersInjector;
import dagger.internal.Provider;
import com.quabenor.solvera.helpers.BondAppPrefs;

/**
 * Sets bondAppPrefs on SharedGalleryActivity from its provider.
 */
public final class SharedGalleryActivityMembersInjector implements MembersInjector<SharedGalleryActivity> {
  private final Provider<BondAppPrefs> bondAppPrefsProvider;

  public SharedGalleryActivityMembersInjector(Provider<BondAppPrefs> bondAppPrefsProvider) {
    this.bondAppPrefsProvider = bondAppPrefsProvider;
  }

  public static MembersInjector<SharedGalleryActivity> create(Provider<BondAppPrefs> bondAppPrefsProvider) {
    return new SharedGalleryActivityMembersInjector(bondAppPrefsProvider);
  }

  @Override
  public void injectMembers(SharedGalleryActivity instance) {
    // get() runs on every injection, so whether instances are shared depends on the provider's
    // binding scope.
    injectBondAppPrefs(instance, bondAppPrefsProvider.get());
  }

  /**
   * Writes the field directly, so bondAppPrefs must not be private.
   */
  public static void injectBondAppPrefs(SharedGalleryActivity instance, BondAppPrefs bondAppPrefs) {
    instance.bondAppPrefs = bondAppPrefs;
  }
}
