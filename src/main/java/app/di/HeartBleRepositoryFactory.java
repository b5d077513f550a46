package app.di;

import android.app.Application;

import com.quabenor.solvera.heartble.bluetooth.HeartBleRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies HeartBleRepository from AppModule2. Only the Application is needed, and it is fetched
 * from appProvider on each get().
 */
public final class HeartBleRepositoryFactory implements Provider<HeartBleRepository> {
  private final AppModule2 module;

  private final Provider<Application> appProvider;

  public HeartBleRepositoryFactory(AppModule2 module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public HeartBleRepository get() {
    return provideHeartBleRepository(module, appProvider.get());
  }

  public static HeartBleRepositoryFactory create(AppModule2 module,
      Provider<Application> appProvider) {
    return new HeartBleRepositoryFactory(module, appProvider);
  }

  public static HeartBleRepository provideHeartBleRepository(AppModule2 instance, Application app) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHeartBleRepository(app));
  }
}
