/*
 * Supplies BluetoothLiveData by passing the Application from appProvider to
 * AppModule.provideBluetoothLiveData and rejecting a null result. get() asks for the Application
 * again on every call and keeps nothing. Whether callers share one instance therefore depends on
 * the module and on how this factory is wrapped.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.solvera.bondtouchble.bluetooth.BluetoothLiveData;

public final class BluetoothLiveDataFactory implements Provider<BluetoothLiveData> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public BluetoothLiveDataFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public BluetoothLiveData get() {
    return provideBluetoothLiveData(module, appProvider.get());
  }

  public static BluetoothLiveDataFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new BluetoothLiveDataFactory(module, appProvider);
  }

  public static BluetoothLiveData provideBluetoothLiveData(AppModule instance, Application app) {
    BluetoothLiveData bluetoothLiveData = instance.provideBluetoothLiveData(app);
    // A null from the module becomes a NullPointerException here instead of reaching the code that
    // asked for the live data.
    Preconditions.checkNotNull(bluetoothLiveData);
    return bluetoothLiveData;
  }
}
