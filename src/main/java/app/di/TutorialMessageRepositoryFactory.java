/*
 * Supplies a TutorialMessagesRepository straight from AppModule.provideTutorialMessageRepository.
 * No other dependency is involved, so get() only forwards the stored module.
 */
package app.di;

import com.quabenor.solvera.repository.TutorialMessagesRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TutorialMessageRepositoryFactory implements Provider<TutorialMessagesRepository> {
  private final AppModule module;

  public TutorialMessageRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TutorialMessagesRepository get() {
    return provideTutorialMessageRepository(module);
  }

  public static TutorialMessageRepositoryFactory create(AppModule module) {
    return new TutorialMessageRepositoryFactory(module);
  }

  public static TutorialMessagesRepository provideTutorialMessageRepository(AppModule module) {
    // A null from the module ends in a NullPointerException rather than a null repository.
    return Preconditions.checkNotNullFromProvides(module.provideTutorialMessageRepository());
  }
}
