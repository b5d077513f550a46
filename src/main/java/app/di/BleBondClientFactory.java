/*
 * Assembles a BleBondClient from four dependencies, the Application, a BleConnectionCompat,
 * BleBondPrefs and a CoroutineScope, each held as a Provider and resolved only when get() runs.
 * The static provideBleBondClient does the work by calling AppModule.provideBleBondClient and
 * throwing a NullPointerException if that returns null. BleConnectionCompatFactory and
 * BleBondPrefsFactory implement the matching Provider types, so they can be passed in as two of
 * these inputs.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.bondtouchble.bluetooth.BleBondClient;
import com.quabenor.solvera.bondtouchble.bluetooth.BleBondPrefs;
import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BleBondClientFactory implements Provider<BleBondClient> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<BleConnectionCompat> bleConnectionCompatProvider;

  private final Provider<BleBondPrefs> bleBondPrefsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Only stores the providers; none is called here, so every lookup is deferred to get().
   */
  public BleBondClientFactory(AppModule module, Provider<Application> appProvider,
      Provider<BleConnectionCompat> bleConnectionCompatProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.bleConnectionCompatProvider = bleConnectionCompatProvider;
    this.bleBondPrefsProvider = bleBondPrefsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public BleBondClient get() {
    // Java evaluates arguments left to right, so the providers are called in this order; if one
    // throws, the later ones are not called and no client is built.
    return provideBleBondClient(module, appProvider.get(), bleConnectionCompatProvider.get(), bleBondPrefsProvider.get(), coroutineScopeProvider.get());
  }

  public static BleBondClientFactory create(AppModule module,
      Provider<Application> appProvider,
      Provider<BleConnectionCompat> bleConnectionCompatProvider,
      Provider<BleBondPrefs> bleBondPrefsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new BleBondClientFactory(module, appProvider, bleConnectionCompatProvider, bleBondPrefsProvider, coroutineScopeProvider);
  }

  /**
   * The four non-module parameter types all differ, so passing them in the wrong order fails to
   * compile instead of miswiring the client.
   */
  public static BleBondClient provideBleBondClient(AppModule instance, Application app,
      BleConnectionCompat bleConnectionCompat, BleBondPrefs bleBondPrefs,
      CoroutineScope coroutineScope) {
    return Preconditions.checkNotNullFromProvides(instance.provideBleBondClient(app, bleConnectionCompat, bleBondPrefs, coroutineScope));
  }
}
