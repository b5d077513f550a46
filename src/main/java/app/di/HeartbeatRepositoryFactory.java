/*
 * The Provider inputs are resolved only inside get(), in constructor order, and the static
 * provideHeartbeatRepository passes them to the module positionally and rejects a null result.
 * HeartbeatDaoFactory and HeartAppPrefsFactory implement Provider<DeviceRecordDao> and
 * Provider<HeartStateManager>, so they can fill two of these slots.
 */
package app.di;

import android.app.Application;

import app.analytics.HeartAnalytics;
import com.quabenor.heart.entities.DeviceRecordDao;
import com.quabenor.heart.network.HeartApi;
import com.quabenor.heart.repository.HeartbeatItemRepository;
import com.quabenor.heart.repository.RequestRepository;
import com.quabenor.heart.utils.HeartStateManager;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies HeartbeatItemRepository from HeartAppProviderModule. It combines the DeviceRecordDao, HeartApi,
 * RequestRepository, a CoroutineScope, analytics and HeartStateManager.
 */
public final class HeartbeatRepositoryFactory implements Provider<HeartbeatItemRepository> {
  /**
   * Held as a plain instance and passed through untouched; it is the only field that is not a
   * Provider.
   */
  private final HeartAppProviderModule module;

  private final Provider<Application> appProvider;

  private final Provider<DeviceRecordDao> heartbeatDaoProvider;

  private final Provider<HeartApi> apiServiceProvider;

  private final Provider<RequestRepository> requestRepositoryProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<HeartAnalytics> heartAnalyticsProvider;

  private final Provider<HeartStateManager> heartAppPrefsProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public HeartbeatRepositoryFactory(HeartAppProviderModule module, Provider<Application> appProvider,
      Provider<DeviceRecordDao> heartbeatDaoProvider,
      Provider<HeartApi> apiServiceProvider,
      Provider<RequestRepository> requestRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<HeartAnalytics> heartAnalyticsProvider,
      Provider<HeartStateManager> heartAppPrefsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.heartbeatDaoProvider = heartbeatDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.heartAnalyticsProvider = heartAnalyticsProvider;
    this.heartAppPrefsProvider = heartAppPrefsProvider;
  }

  @Override
  public HeartbeatItemRepository get() {
    // Arguments are evaluated left to right, so the seven providers are called in this order
    // before one module call; if one throws, the later ones are skipped and no repository is
    // built. With heartbeatDaoProvider being a HeartbeatDaoFactory, that slot makes one further
    // database lookup, so a single call makes at least eight provider calls, and a second call
    // repeats them all.
    return provideHeartbeatRepository(module, appProvider.get(), heartbeatDaoProvider.get(), apiServiceProvider.get(), requestRepositoryProvider.get(), externalScopeProvider.get(), heartAnalyticsProvider.get(), heartAppPrefsProvider.get());
  }

  /**
   * Equivalent to the constructor, with the same eight arguments in the same order.
   */
  public static HeartbeatRepositoryFactory create(HeartAppProviderModule module,
      Provider<Application> appProvider, Provider<DeviceRecordDao> heartbeatDaoProvider,
      Provider<HeartApi> apiServiceProvider,
      Provider<RequestRepository> requestRepositoryProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<HeartAnalytics> heartAnalyticsProvider,
      Provider<HeartStateManager> heartAppPrefsProvider) {
    return new HeartbeatRepositoryFactory(module, appProvider, heartbeatDaoProvider, apiServiceProvider, requestRepositoryProvider, externalScopeProvider, heartAnalyticsProvider, heartAppPrefsProvider);
  }

  /**
   * The seven non-module parameter types all differ, so swapping two arguments fails to compile
   * rather than miswiring the repository.
   */
  public static HeartbeatItemRepository provideHeartbeatRepository(HeartAppProviderModule instance,
      Application app, DeviceRecordDao heartbeatDao, HeartApi apiService,
      RequestRepository requestRepository, CoroutineScope externalScope,
      HeartAnalytics heartAnalytics, HeartStateManager heartAppPrefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeartbeatRepository(app, heartbeatDao, apiService, requestRepository, externalScope, heartAnalytics, heartAppPrefs));
  }
}
