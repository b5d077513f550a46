/*
 * Because it implements Provider<HeartStateManager>, an instance can be passed as
 * heartAppPrefsProvider to HeartbeatRepositoryFactory; a null return from the module becomes a
 * NullPointerException.
 */
package app.di;

import android.app.Application;

import com.quabenor.heart.utils.HeartStateManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies HeartStateManager through HeartAppProviderModule.provideHeartAppPrefs, fetching the Application
 * from appProvider on each get().
 */
public final class HeartAppPrefsFactory implements Provider<HeartStateManager> {
  private final HeartAppProviderModule module;

  private final Provider<Application> appProvider;

  public HeartAppPrefsFactory(HeartAppProviderModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public HeartStateManager get() {
    // Nothing is cached, so each call reaches the module again and returns whatever it gives that
    // time.
    return provideHeartAppPrefs(module, appProvider.get());
  }

  public static HeartAppPrefsFactory create(HeartAppProviderModule module,
      Provider<Application> appProvider) {
    return new HeartAppPrefsFactory(module, appProvider);
  }

  /**
   * Static so a caller already holding the Application needs no Provider.
   */
  public static HeartStateManager provideHeartAppPrefs(HeartAppProviderModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeartAppPrefs(app));
  }
}
