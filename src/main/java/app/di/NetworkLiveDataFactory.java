package app.di;

import android.app.Application;

import C7.d_2;
import C7.e_2;
import com.quabenor.solvera.network.ConnectivityLiveData;

/**
 * Builds the connectivity live data from the Application alone, asking the module afresh on each
 * get().
 */
public final class NetworkLiveDataFactory implements e_2<ConnectivityLiveData> {
  private final AppModule module;

  private final e_2<Application> appProvider;

  public NetworkLiveDataFactory(AppModule module, e_2<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ConnectivityLiveData get() {
    return provideNetworkLiveData(module, appProvider.get());
  }

  public static NetworkLiveDataFactory create(AppModule module,
      e_2<Application> appProvider) {
    return new NetworkLiveDataFactory(module, appProvider);
  }

  /**
   * Static form so the live data can be built without a factory instance.
   */
  public static ConnectivityLiveData provideNetworkLiveData(AppModule instance,
      Application app) {
    ConnectivityLiveData networkLiveData = instance.provideNetworkLiveData(app);
    d_2.f(networkLiveData);
    return networkLiveData;
  }
}
