package com.quabenor.solvera.fragments;

import com.quabenor.solvera.repository.TutorialPreferencesRepository;

/**
 * Sets the tutorial preferences repository on TutorialSendTouchIntroPage2Fragment.
 */
public final class TutorialPreferencesMembersInjector implements q7.b_2<TutorialSendTouchIntroPage2Fragment> {
    private final C7.e_2<TutorialPreferencesRepository> tutorialPreferencesRepositoryProvider;

    public TutorialPreferencesMembersInjector(C7.e_2<TutorialPreferencesRepository> tutorialPreferencesRepository) {
        this.tutorialPreferencesRepositoryProvider = tutorialPreferencesRepository;
    }

    public static q7.b_2<TutorialSendTouchIntroPage2Fragment> create(
            C7.e_2<TutorialPreferencesRepository> repository) {
        return new TutorialPreferencesMembersInjector(repository);
    }

    @Override
    public void injectMembers(TutorialSendTouchIntroPage2Fragment instance) {
        // The provider is read on every injectMembers call, not when the injector is built.
        injectTutorialPreferencesRepository(instance, tutorialPreferencesRepositoryProvider.get());
    }

    /**
     * Static and writes the field directly, so tutorialPreferencesRepository must stay non-private
     * and visible from this package.
     */
    public static void injectTutorialPreferencesRepository(TutorialSendTouchIntroPage2Fragment instance,
                                                           TutorialPreferencesRepository repository) {
        instance.tutorialPreferencesRepository = repository;
    }

}
