/*
 * Dagger members injector that sets
 * TutorialSendTouchCompletedFragment.tutorialPreferencesRepository. The provider is stored at
 * construction, either directly or through create, and injectMembers pulls a repository from it on
 * every call before handing it to the static setter. That setter can also be called on its own to
 * place a chosen repository into a fragment.
 */
package com.quabenor.solvera.fragments;

import com.quabenor.solvera.repository.TutorialPreferencesRepository;
import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TutorialSendTouchCompletedFragmentMembersInjector implements MembersInjector<TutorialSendTouchCompletedFragment> {
  private final Provider<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider;

  public TutorialSendTouchCompletedFragmentMembersInjector(
      Provider<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider) {
    this.tutorialPreferencesRepositoryProvider = tutorialPreferencesRepositoryProvider;
  }

  public static MembersInjector<TutorialSendTouchCompletedFragment> create(
      Provider<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider) {
    return new TutorialSendTouchCompletedFragmentMembersInjector(tutorialPreferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(TutorialSendTouchCompletedFragment instance) {
    // Calls get() on each injection; whether instances are shared depends on how the provider is
    // bound.
    injectTutorialPreferencesRepository(instance, tutorialPreferencesRepositoryProvider.get());
  }

  public static void injectTutorialPreferencesRepository(
      TutorialSendTouchCompletedFragment instance,
      TutorialPreferencesRepository tutorialPreferencesRepository) {
    // Plain field write with no null check, so the field must be visible within this package.
    instance.tutorialPreferencesRepository = tutorialPreferencesRepository;
  }
}
