package com.quabenor.solvera.bluetooth;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.helpers.NotificationHelper;

// Fills the injected fields of BleBondService from their providers
public final class BleBondServiceMembersInjector implements q7.b_2<BleBondService> {
  private final C7.e_2<NotificationHelper> notificationHelperProvider;

  private final C7.e_2<BleBondPrefs> bleBondPrefsProvider;

  private final C7.e_2<BleBondClient> bleBondClientProvider;

  public BleBondServiceMembersInjector(C7.e_2<NotificationHelper> notificationHelperProvider,
      C7.e_2<BleBondPrefs> bleBondPrefsProvider, C7.e_2<BleBondClient> bleBondClientProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
    this.bleBondClientProvider = bleBondClientProvider;
  }

  /**
   * Providers are stored without null checks, so a null provider fails only when injectMembers
   * runs.
   */
  public static q7.b_2<BleBondService> create(
      C7.e_2<NotificationHelper> notificationHelperProvider,
      C7.e_2<BleBondPrefs> bleBondPrefsProvider,
      C7.e_2<BleBondClient> bleBondClientProvider) {
    return new BleBondServiceMembersInjector(notificationHelperProvider, bleBondPrefsProvider, bleBondClientProvider);
  }

  public void injectMembers(BleBondService instance) {
    // Each get() is called once per injectMembers call, in this order. If one throws, the fields
    // before it stay set and the later ones remain unassigned.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectBleBondPrefs(instance, bleBondPrefsProvider.get());
    injectBleBondClient(instance, bleBondClientProvider.get());
  }

  /**
   * These static setters assign a single field directly, which lets a caller inject one value
   * without the providers.
   */
  public static void injectNotificationHelper(BleBondService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectBleBondPrefs(BleBondService instance, BleBondPrefs bleBondPrefs) {
    instance.bleBondPrefs = bleBondPrefs;
  }

  public static void injectBleBondClient(BleBondService instance, BleBondClient bleBondClient) {
    instance.bleBondClient = bleBondClient;
  }
}
