/*
 * Opens the AppDatabase from the Application alone via AppModule.provideDb; unlike CryptoDbFactory
 * it takes no cipher. Each get() reads the Application provider and calls the module afresh, and a
 * null database throws.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.database.AppDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DbFactory implements Provider<AppDatabase> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public DbFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDb(module, appProvider.get());
  }

  public static DbFactory create(AppModule module, Provider<Application> appProvider) {
    return new DbFactory(module, appProvider);
  }

  /**
   * A null return from the module throws here rather than being handed out.
   */
  public static AppDatabase provideDb(AppModule instance, Application app) {
    AppDatabase database = instance.provideDb(app);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
