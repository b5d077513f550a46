/*
 * Forwards a PairingRequestDao, a HeartApi, a CoroutineScope and a UserRepository to
 * HeartAppProviderModule.provideRequestRepository. get() unwraps the stored providers and passes
 * the values to the static provideRequestRepository, which calls the module and rejects a null
 * result. Callers that already hold the four values can call that static method directly and skip
 * the providers.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.heart.entities.PairingRequestDao;
import com.quabenor.heart.network.HeartApi;
import com.quabenor.heart.repository.RequestRepository;
import com.quabenor.solvera.repository.UserRepository;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a RequestRepository from HeartAppProviderModule and four providers. No result is kept, so each get()
 * resolves fresh arguments and calls the module again.
 */
public final class RequestRepositoryFactory implements Provider<RequestRepository> {
  private final HeartAppProviderModule module;

  private final Provider<PairingRequestDao> requestDaoProvider;

  private final Provider<HeartApi> apiServiceProvider;

  /**
   * The scope is passed straight to the module; this factory neither starts nor cancels work in
   * it.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public RequestRepositoryFactory(HeartAppProviderModule module,
      Provider<PairingRequestDao> requestDaoProvider,
      Provider<HeartApi> apiServiceProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.requestDaoProvider = requestDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RequestRepository get() {
    // Providers are asked left to right: requestDao, apiService, externalScope, then
    // userRepository. If one throws, the module is not called.
    return provideRequestRepository(module, requestDaoProvider.get(), apiServiceProvider.get(), externalScopeProvider.get(), userRepositoryProvider.get());
  }

  public static RequestRepositoryFactory create(HeartAppProviderModule module,
      Provider<PairingRequestDao> requestDaoProvider,
      Provider<HeartApi> apiServiceProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RequestRepositoryFactory(module, requestDaoProvider, apiServiceProvider, externalScopeProvider, userRepositoryProvider);
  }

  public static RequestRepository provideRequestRepository(HeartAppProviderModule instance,
      PairingRequestDao requestDao, HeartApi apiService, CoroutineScope externalScope,
      UserRepository userRepository) {
    RequestRepository requestRepository = instance.provideRequestRepository(requestDao, apiService, externalScope, userRepository);
    // NullPointerException here when the module returns null, so get() never yields a null
    // repository.
    Preconditions.checkNotNull(requestRepository);
    return requestRepository;
  }
}
