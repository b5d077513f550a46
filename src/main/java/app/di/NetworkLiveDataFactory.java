/*
 * Dagger provider for ConnectivityLiveData. get() takes the Application from appProvider and hands
 * it through the static provideNetworkLiveData to AppModule.provideNetworkLiveData, rejecting null
 * results.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.network.ConnectivityLiveData;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkLiveDataFactory implements Provider<ConnectivityLiveData> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public NetworkLiveDataFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ConnectivityLiveData get() {
    // Nothing is cached, so each get() calls the module again. Whether consumers share one
    // instance depends on the module or on whatever wraps this provider.
    return provideNetworkLiveData(module, appProvider.get());
  }

  public static NetworkLiveDataFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new NetworkLiveDataFactory(module, appProvider);
  }

  public static ConnectivityLiveData provideNetworkLiveData(AppModule instance,
      Application app) {
    ConnectivityLiveData networkLiveData = instance.provideNetworkLiveData(app);
    Preconditions.checkNotNullFromProvides(networkLiveData);
    return networkLiveData;
  }
}
