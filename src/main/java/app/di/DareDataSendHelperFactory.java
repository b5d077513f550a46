/*
 * Creates a DareDataSendHelper from a DareDataApiService and a CoroutineScope via
 * AppModule.provideDareDataSendHelper. HeartAnalyticsFactory takes a provider of this same helper
 * type, so the helper is an upstream input to the analytics object. Nothing is cached in this
 * class; every get() obtains both inputs and asks the module for a helper.
 */
package app.di;

import com.quabenor.solvera.analytics.daredata.DareDataApiService;
import com.quabenor.solvera.analytics.daredata.DareDataSendHelper;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DareDataSendHelperFactory implements Provider<DareDataSendHelper> {
  private final AppModule module;

  private final Provider<DareDataApiService> dareDataApiServiceProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public DareDataSendHelperFactory(AppModule module,
      Provider<DareDataApiService> dareDataApiServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.dareDataApiServiceProvider = dareDataApiServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public DareDataSendHelper get() {
    // The API service is obtained first and the scope second; a failure in either provider stops
    // the call before the module is reached.
    return provideDareDataSendHelper(module, dareDataApiServiceProvider.get(), coroutineScopeProvider.get());
  }

  public static DareDataSendHelperFactory create(AppModule module,
      Provider<DareDataApiService> dareDataApiServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new DareDataSendHelperFactory(module, dareDataApiServiceProvider, coroutineScopeProvider);
  }

  /**
   * Only forwards its arguments and rejects a null result with an exception, so it can also be
   * used with inputs the caller already has.
   */
  public static DareDataSendHelper provideDareDataSendHelper(AppModule instance,
      DareDataApiService dareDataApiService, CoroutineScope coroutineScope) {
    DareDataSendHelper sendHelper = instance.provideDareDataSendHelper(dareDataApiService, coroutineScope);
    Preconditions.checkNotNullFromProvides(sendHelper);
    return sendHelper;
  }
}
