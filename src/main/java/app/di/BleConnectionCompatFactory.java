/*
 * Supplies BleConnectionCompat by fetching the Application and passing it to
 * AppModule.provideBleConnectionCompat, with the static helper rejecting a null result.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.bondtouchble.bluetooth.BleConnectionCompat;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BleConnectionCompatFactory implements Provider<BleConnectionCompat> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public BleConnectionCompatFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public BleConnectionCompat get() {
    // The Application is fetched per call and nothing is stored, so each get() calls the module
    // again.
    return provideBleConnectionCompat(module, appProvider.get());
  }

  public static BleConnectionCompatFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new BleConnectionCompatFactory(module, appProvider);
  }

  /**
   * Lets a caller holding an Application skip the factory, keeping the same null check.
   */
  public static BleConnectionCompat provideBleConnectionCompat(AppModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideBleConnectionCompat(app));
  }
}
