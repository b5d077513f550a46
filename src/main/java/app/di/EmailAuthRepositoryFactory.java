/*
 * Supplies an EmailAuthRepository by passing the Application to
 * AppModule.provideEmailAuthRepository. The factory caches nothing, so each get() asks the module
 * again, and any reuse of one repository instance depends on what the module returns. A null
 * return throws through checkNotNullFromProvides.
 */
package app.di;

import android.app.Application;

import com.quabenor.solvera.repository.EmailAuthRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EmailAuthRepositoryFactory implements Provider<EmailAuthRepository> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public EmailAuthRepositoryFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public EmailAuthRepository get() {
    return provideEmailAuthRepository(module, appProvider.get());
  }

  public static EmailAuthRepositoryFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new EmailAuthRepositoryFactory(module, appProvider);
  }

  /**
   * Callable without a factory instance when the Application is already at hand; it adds only the
   * null check to the module call.
   */
  public static EmailAuthRepository provideEmailAuthRepository(AppModule instance,
      Application app) {
    EmailAuthRepository repository = instance.provideEmailAuthRepository(app);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
