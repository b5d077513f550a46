package app.di;

import android.app.Application;

import com.quabenor.solvera.database.AppDatabase;

public final class DbFactory implements C7.e_2<AppDatabase> {
  private final AppModule module;

  private final C7.e_2<Application> appProvider;

  public DbFactory(AppModule module, C7.e_2<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Unlike CryptoDbFactory, no cipher is passed. Only the Application reaches the module.
   */
  @Override
  public AppDatabase get() {
    return provideDb(module, appProvider.get());
  }

  public static DbFactory create(AppModule module, C7.e_2<Application> appProvider) {
    return new DbFactory(module, appProvider);
  }

  /**
   * This static entry point takes an already resolved Application and needs no factory instance.
   */
  public static AppDatabase provideDb(AppModule instance, Application app) {
    AppDatabase database = instance.provideDb(app);
    C7.d_2.f(database);
    return database;
  }
}
