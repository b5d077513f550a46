/*
 * Supplies BondAppPrefs by calling AppModule.provideBondAppPrefs with the Application from
 * appProvider. Nothing is cached: each get() resolves the Application and invokes the module
 * again. A null return from the module is turned into a NullPointerException by the check in
 * provideBondAppPrefs.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.quabenor.solvera.helpers.BondAppPrefs;

public final class BondAppPrefsFactory implements Provider<BondAppPrefs> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public BondAppPrefsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public BondAppPrefs get() {
    return provideBondAppPrefs(module, appProvider.get());
  }

  public static BondAppPrefsFactory create(AppModule module, Provider<Application> appProvider) {
    return new BondAppPrefsFactory(module, appProvider);
  }

  public static BondAppPrefs provideBondAppPrefs(AppModule instance, Application app) {
    BondAppPrefs bondAppPrefs = instance.provideBondAppPrefs(app);
    Preconditions.checkNotNull(bondAppPrefs);
    return bondAppPrefs;
  }
}
