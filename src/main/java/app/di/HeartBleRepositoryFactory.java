/*
 * Wraps HeartAppProviderModule.provideHeartBleRepository in a Provider and has Dagger's
 * checkNotNullFromProvides throw a NullPointerException if the module returns null.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies HeartBleRepository from HeartAppProviderModule. Only the Application is needed, and it is fetched
 * from appProvider on each get().
 */
public final class HeartBleRepositoryFactory implements Provider<HeartBleRepository> {
  private final HeartAppProviderModule module;

  private final Provider<Application> appProvider;

  public HeartBleRepositoryFactory(HeartAppProviderModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public HeartBleRepository get() {
    // Each call reaches the module again; the factory keeps no instance between calls.
    return provideHeartBleRepository(module, appProvider.get());
  }

  public static HeartBleRepositoryFactory create(HeartAppProviderModule module,
      Provider<Application> appProvider) {
    return new HeartBleRepositoryFactory(module, appProvider);
  }

  /**
   * Static form for callers that already have both the module and the Application, with the same
   * null check.
   */
  public static HeartBleRepository provideHeartBleRepository(HeartAppProviderModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeartBleRepository(app));
  }
}
