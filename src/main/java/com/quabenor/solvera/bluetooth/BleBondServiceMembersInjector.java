/*
 * Holds three providers and copies one value from each into a BleBondService's fields whenever
 * injectMembers is called. Each call asks every provider anew, so whether repeated injections
 * share instances depends on how those providers are scoped. The static per-field setters write
 * directly into the service's fields and can also be used without the providers.
 */
package com.quabenor.solvera.bluetooth;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.helpers.NotificationHelper;
import dagger.MembersInjector;
import dagger.internal.Provider;

// Fills the injected fields of BleBondService from their providers
public final class BleBondServiceMembersInjector implements MembersInjector<BleBondService> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  private final Provider<BleBondClient> bleBondClientProvider;

  public BleBondServiceMembersInjector(Provider<NotificationHelper> notificationHelperProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider, Provider<BleBondClient> bleBondClientProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
    this.bleBondClientProvider = bleBondClientProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, returned through the
   * MembersInjector interface.
   */
  public static MembersInjector<BleBondService> create(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider,
      Provider<BleBondClient> bleBondClientProvider) {
    return new BleBondServiceMembersInjector(notificationHelperProvider, bleBondPrefsProvider, bleBondClientProvider);
  }

  /**
   * Fields are filled in a fixed order: notification helper, then prefs, then client. A provider
   * that throws leaves the fields set before it filled and the rest untouched.
   */
  public void injectMembers(BleBondService instance) {
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
    injectBleBondClient(instance, bleBondClientProvider.get());
  }

  public static void injectNotificationHelper(BleBondService instance,
      NotificationHelper notificationHelper) {
    // Direct field assignment works because the service and this injector share a package, so the
    // field cannot be private.
    instance.notificationHelper = notificationHelper;
  }

  public static void injectBleBondPrefs(BleBondService instance, BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }

  public static void injectBleBondClient(BleBondService instance, BleBondClient bleBondClient) {
    instance.bleBondClient = bleBondClient;
  }
}
