package com.quabenor.solvera.fragments;

import com.quabenor.solvera.repository.TutorialPreferencesRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TutorialSendTouchCompletedFragmentMembersInjector implements q7.b_2<TutorialSendTouchCompletedFragment> {
  private final C7.e_2<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider;

  public TutorialSendTouchCompletedFragmentMembersInjector(
      C7.e_2<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider) {
    this.tutorialPreferencesRepositoryProvider = tutorialPreferencesRepositoryProvider;
  }

  public static q7.b_2<TutorialSendTouchCompletedFragment> create(
      C7.e_2<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider) {
    return new TutorialSendTouchCompletedFragmentMembersInjector(tutorialPreferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(TutorialSendTouchCompletedFragment instance) {
    // get() runs on every injectMembers call, so each fragment gets whatever the provider returns
    // at that moment.
    injectTutorialPreferencesRepository(instance, tutorialPreferencesRepositoryProvider.get());
  }

  public static void injectTutorialPreferencesRepository(
      TutorialSendTouchCompletedFragment instance,
      TutorialPreferencesRepository tutorialPreferencesRepository) {
    // Direct field write, so the field must not be private. A null argument is stored unchanged.
    instance.tutorialPreferencesRepository = tutorialPreferencesRepository;
  }
}
